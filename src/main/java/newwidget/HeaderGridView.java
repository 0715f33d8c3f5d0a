package newwidget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above the grid, each as wide as the grid (the filter drawer's
 * price range above its store names). A header takes the first cell of its row; the other cells
 * of that row stay empty.
 */
public class HeaderGridView extends GridView {
    private final List<View> headers = new ArrayList<>();
    private ListAdapter inner;
    private final HeaderAdapter wrapper = new HeaderAdapter();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View v) {
        FullWidthLayout holder = new FullWidthLayout(getContext());
        holder.addView(v);
        headers.add(holder);
        wrapper.notifyDataSetChanged();
        if (getAdapter() == null) {
            super.setAdapter(wrapper);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (inner != null) {
            inner.unregisterDataSetObserver(wrapper.observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerDataSetObserver(wrapper.observer);
        }
        super.setAdapter(wrapper);
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    private class HeaderAdapter extends BaseAdapter {
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        @Override
        public int getCount() {
            return headers.size() * columns() + (inner == null ? 0 : inner.getCount());
        }

        @Override
        public Object getItem(int position) {
            int h = headers.size() * columns();
            return position < h ? null : inner.getItem(position - h);
        }

        @Override
        public long getItemId(int position) {
            int h = headers.size() * columns();
            return position < h ? -1 : inner.getItemId(position - h);
        }

        @Override
        public boolean isEnabled(int position) {
            int h = headers.size() * columns();
            return position >= h && inner.isEnabled(position - h);
        }

        @Override
        public int getViewTypeCount() {
            return (inner == null ? 1 : inner.getViewTypeCount()) + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int h = headers.size() * columns();
            if (position < h) {
                // no recycling for headers and their empty cells
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return inner.getItemViewType(position - h);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int h = headers.size() * columns();
            if (position < h) {
                if (position % columns() == 0) {
                    return headers.get(position / columns());
                }
                View empty = new View(parent.getContext());
                empty.setVisibility(INVISIBLE);
                empty.setMinimumHeight(headers.get(position / columns()).getHeight());
                return empty;
            }
            return inner.getView(position - h, convertView, parent);
        }
    }

    /** Measures its header across the whole grid width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                // GridView lays a cell out at its measured width
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
