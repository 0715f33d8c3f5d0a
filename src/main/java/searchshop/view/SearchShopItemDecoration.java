package searchshop.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbetra.syb.R;

import utils.UiUtil;

/**
 * The gap between two shops of the shop search list, drawn in the divider colour.
 */
public class SearchShopItemDecoration extends RecyclerView.ItemDecoration {
    private final int height = UiUtil.dip2px(8);
    private Paint paint;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(parent.getContext(), R.color.search_shop_divider));
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                c.drawRect(parent.getPaddingLeft(), child.getTop() - height,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }
}
