// Small working replacement for nice-spinner's NiceSpinner (org.angmarch.views, not served), which the
// app keeps as a modified copy in newwidget.spinner (setAdapterSun): a text showing the chosen entry;
// a click opens the entries in a drop-down list below it, and picking one shows it, closes the list
// and tells the item click listener.
package newwidget.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class NiceSpinner extends TextView {
    private NiceSpinnerAdapter<?> adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final ListView listView;
    private final PopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                dismissDropDown();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    dismissDropDown();
                } else {
                    showDropDown();
                }
            }
        });
    }

    /** The entries; the first one is shown until another is picked. */
    public void setAdapterSun(NiceSpinnerAdapter<?> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public NiceSpinnerAdapter<?> getAdapter() {
        return adapter;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void setSelectedIndex(int position) {
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            setText(String.valueOf(adapter.getItem(position)));
        }
    }

    private void showDropDown() {
        popupWindow.setWidth(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(this);
    }

    private void dismissDropDown() {
        popupWindow.dismiss();
    }
}
