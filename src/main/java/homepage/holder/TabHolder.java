/*
 * Runs a four-tab strip that scrolls the shared home list to the section matching the chosen tab.
 * setUpViews adds the tabs and reads the scroll offsets once, while the TabLayout is still empty.
 * onTabSelected scans the adapter's data for the first item of that section's layout type, scrolls
 * the adapter's LinearLayoutManager to it with an offset, and reports the tab through changeTab.
 * tabChanged lets the adapter select a tab from code. It sets two flags before select() and
 * restores them afterwards, which can suppress the report back to the adapter and, optionally, the
 * scroll.
 */
package homepage.holder;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanbetra.syb.R;

import homepage.adapter.HomePageDataAdapter;
import homepage.holder.base.BaseViewHolder;
import homepage.model.TabModel;
import homepage.model.TitleModel;
import homepage.model.inter.Visitable;

import java.util.List;

import welderia.LMTool;

/**
 * Tab ViewHolder
 */
public class TabHolder extends BaseViewHolder<TabModel> implements TabLayout.OnTabSelectedListener {

    private final HomePageDataAdapter homePageDataAdapter;
    private final Context context;

    /**
     * These are offsets for scrollToPositionWithOffset. dimen_goods is negated, so the goods and
     * brand targets end up partly above the top edge of the list.
     */
    private int dimen_goods, dimen_daily, dimen_jh, dimen_jh_plu;   // 滑动的偏移量
    private boolean isNeedCallback = true;  // 选中Tab时是否回调adapter的changeTab
    private boolean tIsNeedScroll = true;   // 为false时本次选中Tab不滚动列表

    public TabHolder(View itemView, HomePageDataAdapter homePageDataAdapter, Context context) {
        super(itemView);
        this.homePageDataAdapter = homePageDataAdapter;
        this.context = context;
    }

    @Override
    public void setUpViews(TabModel mode, int position) {

        // A recycled holder gets bound again; this guard stops duplicate tabs and duplicate
        // listeners from being added.
        if (((TabLayout) itemView).getTabCount() <= 0) {
            ((TabLayout) itemView).addTab(((TabLayout) itemView).newTab().setText("聚惠时间"));
            ((TabLayout) itemView).addTab(((TabLayout) itemView).newTab().setText("商品惠"));
            ((TabLayout) itemView).addTab(((TabLayout) itemView).newTab().setText("品牌惠"));
            ((TabLayout) itemView).addTab(((TabLayout) itemView).newTab().setText("每日精选"));
            ((TabLayout) itemView).addOnTabSelectedListener(this);

            dimen_goods = -(int) context.getResources().getDimension(R.dimen.offset_goods_home);
            dimen_daily = (int) context.getResources().getDimension(R.dimen.offset_daily_home);
            dimen_jh = (int) context.getResources().getDimension(R.dimen.offset_jh_home);
            dimen_jh_plu = (int) context.getResources().getDimension(R.dimen.offset_jh_home_plu);
        }
    }


    /**
     * Called from the adapter side. The adapter already knows the tab, so the selection must not
     * call changeTab back.
     */
    public void tabChanged(int postion, boolean isNeedScroll) {
        changeTabWithoutCallback(postion,isNeedScroll);
    }

    private void changeTabWithoutCallback(int pos, boolean isNeedScroll) {
        // While this is false, onTabSelected can still scroll but skips changeTab, so a change
        // that started in the adapter is not echoed back to it.
        isNeedCallback = false;
        if (!isNeedScroll) {
            tIsNeedScroll = false;
        }
        ((TabLayout) itemView).getTabAt(pos).select();//当前TAB被选中的时候，执行onTabSelected(TabLayout.Tab tab)
        // Restores the defaults so that later user taps both scroll and notify the adapter.
        tIsNeedScroll = true;
        isNeedCallback = true;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The one-shot no-scroll flag is consumed here. In this case changeTab is also skipped,
        // whatever isNeedCallback says.
        if (!tIsNeedScroll){//false
            tIsNeedScroll = true;//置true
        } else {
            //true 则执行滚动操作
            List<Visitable> datas = homePageDataAdapter.getData();
            // Each case scans from the top and acts only on the first matching item. If nothing
            // matches, the list does not move and the adapter is not told.
            switch (tab.getPosition()) {
                case 0:
                    for (int i = 0; i < datas.size(); i++) {
                        Visitable v = datas.get(i);
                        if (R.layout.item_home_broadcast == v.getType(homePageDataAdapter.getTypeFactory())) {

                            // The target is the broadcast index plus 2, or plus 3 when item 3 or 4
                            // is an item_goods_cp. For example, with the broadcast at i=1 and
                            // datas[3] being goods_cp, the list scrolls to position 4. Reading
                            // indexes 3 and 4 requires the list to hold at least five items.
                            int offset = 2;
                            if (R.layout.item_goods_cp == datas.get(3).getType(homePageDataAdapter.getTypeFactory()) ||
                                    R.layout.item_goods_cp == datas.get(4).getType(homePageDataAdapter.getTypeFactory())) {
                                offset = 3;//第4或第5项是精品商品时多偏移一项
                            }

                            // Users whose is_dep is "1" get the dimen_jh_plu offset; all others
                            // get dimen_jh.
                            if ("1".equals(LMTool.user.getIs_dep()))
                                ((LinearLayoutManager) homePageDataAdapter.getLayoutManager()).scrollToPositionWithOffset(i + offset, dimen_jh_plu);
                            else
                                ((LinearLayoutManager) homePageDataAdapter.getLayoutManager()).scrollToPositionWithOffset(i + offset, dimen_jh);
                            if (isNeedCallback) homePageDataAdapter.changeTab(0);
                            break;
                        }
                    }
                    break;
                case 1:
                    for (int i = 0; i < datas.size(); i++) {
                        Visitable v = datas.get(i);
                        if (R.layout.item_home_goods == v.getType(homePageDataAdapter.getTypeFactory())) {
                            ((LinearLayoutManager) homePageDataAdapter.getLayoutManager()).scrollToPositionWithOffset(i - 1, dimen_goods);
                            if (isNeedCallback) homePageDataAdapter.changeTab(1);
                            break;
                        }
                    }
                    break;
                case 2:
                    for (int i = 0; i < datas.size(); i++) {
                        Visitable v = datas.get(i);
                        // The brand and daily sections share the item_home_title layout. They are
                        // told apart by the TitleModel flag, which equals the tab position (2 or
                        // 3).
                        if (R.layout.item_home_title == v.getType(homePageDataAdapter.getTypeFactory())) {
                            if (2 == ((TitleModel) v).getFlag()) {
                                ((LinearLayoutManager) homePageDataAdapter.getLayoutManager()).scrollToPositionWithOffset(i - 1, dimen_goods);
                                if (isNeedCallback) homePageDataAdapter.changeTab(2);
                                break;
                            }
                        }
                    }
                    break;

                case 3:
                    for (int i = 0; i < datas.size(); i++) {
                        Visitable v = datas.get(i);
                        if (R.layout.item_home_title == v.getType(homePageDataAdapter.getTypeFactory())) {
                            if (3 == ((TitleModel) v).getFlag()) {
                                ((LinearLayoutManager) homePageDataAdapter.getLayoutManager()).scrollToPositionWithOffset(i, dimen_daily);
                                if (isNeedCallback) homePageDataAdapter.changeTab(3);
                                break;
                            }
                        }
                    }
                    break;

            }
        }
    }



    /**
     * Only selection changes scroll the list; tapping the current tab again does nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
