/*
 * Hosts the mall order screen: a ViewPager with one page per order status and a TabLayout, opened
 * on the tab for the status passed in. initView builds the page adapter from matching arrays of
 * flags and titles, links the tabs to the pager, and then selects the starting tab.
 */
package cyvanex.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanbetra.syb.R;

import mine.adapter.OrderPageAdapter;

import newfragment.SYBBaseFragment;

public class ExchangeOrderMallFragment extends SYBBaseFragment {

    @BindView(R.id.tab_order_mine)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order_mine)
    ViewPager mViewPager;

    /**
     * Stays 0 when there are no arguments. 0 matches no case in changeTab, so the first tab stays
     * selected.
     */
    private int orderStatus;

    public static ExchangeOrderMallFragment newInstance(int orderStatusId) {
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatusId);
        ExchangeOrderMallFragment exchangeOrderFragment = new ExchangeOrderMallFragment();
        exchangeOrderFragment.setArguments(args);
        return exchangeOrderFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_ex;
    }

    @Override
    protected void initView() {
        if(getArguments()!=null){
            orderStatus = getArguments().getInt("orderStatus",-1);
        }
        // The order must match both the titles array and the indexes in changeTab. For example, 30
        // sits at index 2 in all three places.
        int[] flagOrders = new int[]{99, 20, 30,40,-1};
        OrderPageAdapter orderPageAdapter = new OrderPageAdapter(getChildFragmentManager(), flagOrders,new String[]{"全部","待发货","待收货","已完成","已取消"});
        //设置积分商城订单的标志
        orderPageAdapter.setType(11);
        mViewPager.setAdapter(orderPageAdapter);
        // Creates the tabs from the adapter. This has to happen before changeTab, because getTabAt
        // returns null when no tab exists at that index.
        mTabLayout.setupWithViewPager(mViewPager);
        //根据orderStatus选中ViewPager中对应的tab
        changeTab();
    }

    private void changeTab() {
        // An unknown status falls to default and keeps the current tab.
        switch (orderStatus){
            case 99:
                mTabLayout.getTabAt(0).select();
                break;
            case 20:
                mTabLayout.getTabAt(1).select();
                break;
            case 30:
                mTabLayout.getTabAt(2).select();
                break;
            case 40:
                mTabLayout.getTabAt(3).select();
                break;
            case -1:
                mTabLayout.getTabAt(4).select();
                break;
            default:
                break;
        }
    }
}
