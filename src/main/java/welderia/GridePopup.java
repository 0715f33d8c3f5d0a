package welderia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.Commodity_head_mode;

/**
 * The choices of one filter of the goods list, as a grid below the filter's tab.
 */
public class GridePopup extends PopupWindow {
    public interface OnItemOnClickListener {
        void onItemClick(Commodity_head_mode.CondListEntity item, int position);
    }

    private final Context context;
    private final GridLayout grid;
    private final List<Commodity_head_mode.CondListEntity> actions = new ArrayList<>();
    private OnItemOnClickListener listener;

    public GridePopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.WHITE);
        setContentView(grid);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addAction(Commodity_head_mode.CondListEntity action) {
        final int position = actions.size();
        final Commodity_head_mode.CondListEntity item = action;
        actions.add(action);
        TextView cell = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(action.getV());
        cell.setTextColor(Color.parseColor("#333333"));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            }
        });
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        grid.addView(cell, lp);
    }

    public GridePopup setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
