package mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cyvanex.view.ExchangeOrderContentMallFragment;
import mine.view.MyOrderContentFragment;

/**
 * 订单页切换适配器: one page per order status (flags), titled by titles. setType marks whose orders
 * the pages list: 11 is the points mall's (ExchangeOrderMallFragment sets it), else the shopping orders.
 */
public class OrderPageAdapter extends FragmentPagerAdapter {

    private int[] flags;
    private String[] titles;
    private int type;

    public OrderPageAdapter(FragmentManager fm, int[] flags, String[] titles) {
        super(fm);
        this.flags = flags;
        this.titles = titles;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        if (type == 11) return ExchangeOrderContentMallFragment.newInstance(flags[position]);
        return MyOrderContentFragment.newInstance(flags[position]);
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
