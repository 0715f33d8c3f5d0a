/*
 * Each StoreGoods entry becomes one page: a CouponListFragment built from its cat_id, titled with
 * its cat_name. The list is kept by reference, so the page count follows its current size.
 */
package newadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import newfragment.CouponListFragment;

import newmodel.StoreGoods;

/**
 * 切换优惠券适配器
 */

public class CouponFragAdapter extends FragmentStatePagerAdapter {

    private List<StoreGoods> storeGoods;

    public CouponFragAdapter(FragmentManager fm, List<StoreGoods> storeGoods) {
        super(fm);
        this.storeGoods = storeGoods;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment is created only when the pager asks for one. The state adapter may destroy
        // and recreate it from the same cat_id as pages move out of range.
        return CouponListFragment.newInstance(storeGoods.get(position).getCat_id());
    }

    @Override
    public int getCount() {
        return storeGoods.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return storeGoods.get(position).getCat_name();
    }
}
