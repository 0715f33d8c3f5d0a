// Small working replacement for android-wheel's WheelView (kankan.wheel.widget, not served), which the
// app keeps as a renamed copy in renmetia: a vertical picker showing the adapter's rows around the
// current one; dragging up or down moves the current item row by row and tells the listeners.
package renmetia;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import renmetia.adapters.AbstractWheelTextAdapter;

public class WheelView extends LinearLayout {
    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private float dragged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(observer);
        viewAdapter = adapter;
        if (viewAdapter != null) viewAdapter.registerDataSetObserver(observer);
        showItems();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out of range: wraps round on a cyclic wheel, else is ignored. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            showItems();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    /** The rows around the current one; the current one stands out. */
    private void showItems() {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) return;
        if (currentItem >= count) currentItem = count - 1;
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic ? ((i % count) + count) % count : i;
            View row;
            if (index >= 0 && index < count) {
                row = viewAdapter.getItem(index, null, this);
            } else {
                // an empty row above the first or below the last item keeps the current one centred
                row = viewAdapter.getItem(0, null, this);
                row.setVisibility(INVISIBLE);
            }
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                float rowHeight = Math.max(1, getHeight() / (float) Math.max(1, visibleItems));
                while (dragged >= rowHeight) {
                    dragged -= rowHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (dragged <= -rowHeight) {
                    dragged += rowHeight;
                    setCurrentItem(currentItem + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
