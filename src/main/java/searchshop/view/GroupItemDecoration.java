package searchshop.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbetra.syb.R;

import java.util.Map;

import welderia.LMApplication;

import model.HotSearchGroupItem;

import utils.UiUtil;

/**
 * Subclasses map each adapter position to its group id through getGroupId.
 */
public abstract class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private int recycleViewSpanCount = 1;
    private int textSize = 16;//Text size, incoming unit sp
    private int decorationHeight = 1;//The default height of a common line is 1px
    private int decorationGroupHeight = 35;//The default height of the first line in a group,unit dp
    private int dceorationGroupLastLine = 6;//The default height of the last row in a group,unit dp
    /**
     * This is worked out in dp before conversion: (35 - 16) / 2 = 9 dp, because integer division
     * drops the half.
     */
    private int headPadding = (decorationGroupHeight - textSize) / 2;
    private int headGroupBitmapPadding = 0;
    private int headDrawablePadding = 8;
    private Bitmap bitmapGroup = null;
    private int bitmapVerticalPadding = 0;
    private Paint paintText;
    private Paint paintBg;
    private Map<Integer, HotSearchGroupItem> groupList;

    public GroupItemDecoration(int recycleViewSpanCount) {
        this.recycleViewSpanCount = recycleViewSpanCount;

        decorationGroupHeight = UiUtil.dip2px(decorationGroupHeight);
        dceorationGroupLastLine = UiUtil.dip2px(dceorationGroupLastLine);
        headPadding = UiUtil.dip2px(headPadding);
        headDrawablePadding = UiUtil.dip2px(headDrawablePadding);
        bitmapGroup = BitmapFactory.decodeResource(LMApplication.getInstance().getResources(), R.drawable.icon_hotsearch_groupsign);//小图标
        UiUtil.dip2px(bitmapGroup.getHeight());
        bitmapVerticalPadding = (decorationGroupHeight - bitmapGroup.getHeight()) / 2;
        // This is negative, so the icon is drawn up into the header gap above the child,
        // vertically centred in it.
        headGroupBitmapPadding = bitmapVerticalPadding - decorationGroupHeight;
        paintText = new Paint();
        paintText.setColor(ContextCompat.getColor(LMApplication.getInstance(), R.color.color_333333));
        paintText.setTextSize(UiUtil.sp2px(textSize));
        paintText.setFlags(Paint.ANTI_ALIAS_FLAG);//消除锯齿

        paintBg = new Paint(Paint.ANTI_ALIAS_FLAG);//消除锯齿
        paintBg.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int positionItem = parent.getChildLayoutPosition(view);
        if (isFistGroupLine(positionItem)) {//Judging the first line of the group
            if (isGroupLastLine(positionItem)) {//The judgment group has only one line
                // The 1 px right and bottom offsets leave gaps that show as separators between
                // cells.
                outRect.set(0, decorationGroupHeight, decorationHeight, dceorationGroupLastLine);//The other right is set to 1px, the bottom is set to decorationLastLine
            } else {
                outRect.set(0, decorationGroupHeight, decorationHeight, decorationHeight);//The right and bottom are set to 1px
            }
        } else {
            if (isGroupLastLine(positionItem)) {//The last line of the group
                outRect.set(0, 0, decorationHeight, dceorationGroupLastLine);//The other right is set to 1px, the bottom is set to decorationLastLine
            } else {
                outRect.set(0, 0, decorationHeight, decorationHeight);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The map is keyed by the position of each group's first item. Only those children get
            // a header drawn in their top offset.
            HotSearchGroupItem groupContent = groupList.get(parent.getChildLayoutPosition(parent.getChildAt(i)));
            if (groupContent != null) {
                View viewChild = parent.getChildAt(i);
                float y = viewChild.getY() - headPadding - 5;
                c.drawRect(0, viewChild.getY() - decorationGroupHeight, parent.getRight(), viewChild.getY() - decorationHeight, paintBg);
                c.drawBitmap(bitmapGroup, headPadding, viewChild.getY() + headGroupBitmapPadding, paintText);
                c.drawText(groupContent.getTitle(), headPadding + headDrawablePadding + bitmapGroup.getWidth(), y, paintText);
            }
        }


        View firstView = parent.getChildAt(0);
        int firstItemPosition = parent.getChildLayoutPosition(firstView);
        // With one item or none, no sticky header is drawn.
        if (parent.getAdapter().getItemCount() > 1) {//Only one item does not display the header area
            int headGroupTextHeight;//Group background and text top offset
            int headGroupDrawableHeight;//Top offset of group icon
            int firstViewBottom = firstView.getBottom();
            int headHeight;
            // The sticky header is pushed up only when the top child is its group's last line and
            // its bottom has risen to the group height minus the last-row gap or less. With 105 px
            // and 18 px, that starts at a bottom of 87.
            if (isGroupLastLine(firstItemPosition) && firstViewBottom <= decorationGroupHeight - dceorationGroupLastLine) {//The first view is the last line of its group and the next group pushes the header up
                // A bottom of 40 gives a 58 px header. The header shrinks as the next group's
                // header arrives, reaching 0 when the bottom is minus 18.
                headHeight = firstViewBottom + dceorationGroupLastLine;//Header bottom follows the bottom of the first view
                headGroupTextHeight = headHeight - headPadding;
                headGroupDrawableHeight = bitmapVerticalPadding - (decorationGroupHeight - dceorationGroupLastLine - firstViewBottom);//Icon adaptation to headGroupTextHeight change
            } else {
                headHeight = decorationGroupHeight;
                headGroupTextHeight = decorationGroupHeight - headPadding;
                headGroupDrawableHeight = bitmapVerticalPadding;
            }
            HotSearchGroupItem groupHeadContent;
            // Once the header is fully pushed out, the title comes from the row one span below,
            // which already belongs to the next group.
            if (headHeight <= 0) {//The header is pushed out completely, show the group of the next line
                groupHeadContent = groupList.get(getGroupId(firstItemPosition + recycleViewSpanCount));
            } else {
                groupHeadContent = groupList.get(getGroupId(firstItemPosition));
            }
            c.drawRect(0, 0, parent.getRight(), headHeight - decorationHeight, paintBg);
            c.drawBitmap(bitmapGroup, headPadding, headGroupDrawableHeight, paintText);
            c.drawText(groupHeadContent.getTitle(), headPadding + headDrawablePadding + bitmapGroup.getWidth(), headGroupTextHeight - 5, paintText);
        }


    }


    /**
     * 判断是位于组的第一行
     */
    private boolean isFistGroupLine(int childrenPosition) {
        int groupId = getGroupId(childrenPosition);
        // The group id is the position of the group's first item. The first line covers that
        // position and the next span count minus one positions.
        if (childrenPosition >= groupId && childrenPosition < groupId + recycleViewSpanCount) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 是否为组的最后一行
     */
    public boolean isGroupLastLine(int ItemtPosition) {
        int groupId = getGroupId(ItemtPosition);
        // This is the last line when the item one full row later has a different group id,
        // including positions past the end.
        int nextGroupId = getGroupId(ItemtPosition + recycleViewSpanCount);
        return groupId != nextGroupId;
    }

    /**
     * 获取分组中header
     */
    public abstract int getGroupId(int itemtPosition);


    public void setGroupList(Map<Integer, HotSearchGroupItem> groupList) {
        this.groupList = groupList;
    }


}
