/*
 * Spaces a two-column goods grid in a RecyclerView by adapter position. The constructor passes
 * both dp sizes through UiUtil.dip2px once, and getItemOffsets reads them for every item.
 */
package brabenor.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import utils.UiUtil;

public class GoodsGridDriver extends RecyclerView.ItemDecoration {

    //dp内里边距
    protected int mItemSize = 3;
    protected int mItemSizeFirst = 5;

    public GoodsGridDriver() {
        mItemSize = UiUtil.dip2px(mItemSize);
        mItemSizeFirst = UiUtil.dip2px(mItemSizeFirst);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int p = parent.getChildAdapterPosition(view);
        //设置加载更多监听区域
        if (view.getTag() != null && (int) view.getTag() == 3) {
            // Views whose tag is the integer 3 get zero offsets on every side.
            outRect.set(0, 0, 0, 0);
        } else {
            if (p == 0) {//左上
                outRect.set(0, mItemSizeFirst, mItemSize, mItemSize);
            } else if (p == 1) {//右上
                outRect.set(mItemSize, mItemSizeFirst, 0, mItemSize);
            } else if (p % 2 == 0) {//偶数位
                outRect.set(0, mItemSize, mItemSize, mItemSize);
            } else {//奇数位
                outRect.set(mItemSize, mItemSize, 0, mItemSize);
            }
        }
    }

}
