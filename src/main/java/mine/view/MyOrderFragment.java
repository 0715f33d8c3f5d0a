package mine.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import mine.adapter.OrderPageAdapter;

import newfragment.SYBBaseFragment;

/**
 * 我的订单: one tab per order status, opened on the tab of the orderStatus argument.
 */
public class MyOrderFragment extends SYBBaseFragment {

    @BindView(R.id.tab_order_mine)
    TabLayout mTabLayout;
    @BindView(R.id.vp_order_mine)
    ViewPager mViewPager;
    @BindView(R.id.tv_houfufei)
    TextView houfufeiText;

    private int orderStatus;

    public static MyOrderFragment newInstance(int orderStatus) {
        Bundle args = new Bundle();
        args.putInt(MyOrderActivity.FLAG_STATUS_ORDER, orderStatus);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_order_mine;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderStatus = getArguments().getInt(MyOrderActivity.FLAG_STATUS_ORDER, -1);
        }
        int[] flagOrders = new int[]{MyOrderContentFragment.FLAG_ALL_ORDER, MyOrderContentFragment.FLAG_PAID_ORDER,
                MyOrderContentFragment.FLAG_SETTLED_ORDER, MyOrderContentFragment.FLAG_INVALID_ORDER};
        OrderPageAdapter orderPageAdapter = new OrderPageAdapter(getChildFragmentManager(), flagOrders, new String[]{"全部", "已付款", "已结算", "已失效"});
        mViewPager.setAdapter(orderPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < flagOrders.length; i++) {
            if (flagOrders[i] == orderStatus) mTabLayout.getTabAt(i).select();
        }
    }
}
