package brabenor.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import utils.UiUtil;

/**
 * Item gaps of the goods list in its one-column (linear) layout, the counterpart of
 * GoodsGridDriver: a divider under each row, and none around the empty filler rows (tag 3).
 */
public class GoodsListDriver extends RecyclerView.ItemDecoration {

    //dp行间距
    protected int mItemSize = 1;

    public GoodsListDriver() {
        mItemSize = UiUtil.dip2px(mItemSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getTag() != null && (int) view.getTag() == 3) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, mItemSize);
        }
    }
}
