/*
 * Supplies looping ad-banner pages to a ViewPager. With more than one ad, the list is wrapped with
 * copies of its ends: for example, [A, B, C] becomes [C, A, B, C, A] and getCount returns 5. Pages
 * are ImageViews taken from a pool and returned to it in destroyItem. Each page stores its
 * position in a tag keyed by R.layout.layout_home_head, so a click can pass that item to
 * TransitUtil.transit.
 */
package homepage.adapter;

import android.content.Context;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanbetra.syb.R;

import homepage.model.HomePageGenModel;

import java.util.ArrayList;
import java.util.List;

import utils.ImageUtil;
import beldatia.TransitUtil;

public class AdsPageAdapter extends PagerAdapter implements View.OnClickListener{

    private List<HomePageGenModel> list;
    private Context context;
    private Pools.Pool<ImageView> pool;

    private boolean isIndex;


    public AdsPageAdapter(List<HomePageGenModel> list, Context context) {
        // Copies the caller's list so that adding the end copies leaves the caller's list
        // unchanged.
        this.list = new ArrayList<>(list);
        this.context = context;
        if(list.size()>1){
            this.list.add(0,list.get(list.size()-1));
            this.list.add(list.get(0));
        }

        //缓存池大小与原始页数相同
        pool = new Pools.SimplePool(list.size());
    }

    /**
     * isIndex chooses the ph_ad_index placeholder over ph_ads. The pool stays null here until
     * setList creates it, so setList must run before any pages are instantiated.
     */
    public AdsPageAdapter(Context context,boolean isIndex) {
        this.list = new ArrayList<>();
        this.context = context;
        this.isIndex = isIndex;
    }

    public void setList(List<HomePageGenModel> list) {
        this.list = new ArrayList<>(list);
        if(list.size()>1){
            this.list.add(0,list.get(list.size()-1));
            this.list.add(list.get(0));
        }
        // The pool is sized by the original ad count; when it is full, Pools.SimplePool.release
        // returns false and the extra view is not kept.
        pool = new Pools.SimplePool(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, which setList relies on
        // after it swaps the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        ImageView view = pool.acquire();
        // Only newly created views need the click listener; pooled views already have it.
        if (view == null) {
            view = new ImageView(context);
            view.setOnClickListener(this);
        }

        view.setTag(R.layout.layout_home_head,position);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.with(context).display(view, list.get(position).getImg_url(),isIndex?R.drawable.ph_ad_index:R.drawable.ph_ads);

        container.addView(view, layoutParams);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pool.release((ImageView) object);
    }

    /**
     * 点击跳转
     */
    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag(R.layout.layout_home_head);
        HomePageGenModel homePageGenMode = list.get(pos);
        TransitUtil.transit(homePageGenMode,context);
    }
}
