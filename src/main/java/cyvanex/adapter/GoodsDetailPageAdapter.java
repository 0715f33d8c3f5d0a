/*
 * Provides the pages of a goods detail pager, one per DetailPageSelModel. Each page model's flag
 * picks an intro or detail fragment, and both are built from the same goods model. getItem is
 * called when the pager needs a page's fragment, and titles come from the page models.
 */
package cyvanex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cyvanex.model.DetailPageSelModel;
import cyvanex.model.MallGoodsModel;
import cyvanex.view.GoodsDetailMallFragment;
import cyvanex.view.GoodsIntroMallFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPageAdapter extends FragmentStatePagerAdapter{

	/**
	 * The page models: their count sets the page count, and each supplies its page's flag and
	 * title.
	 */
	private List<DetailPageSelModel> mList;
	private MallGoodsModel mallGoodsModel;

	public GoodsDetailPageAdapter(FragmentManager fm, List<DetailPageSelModel> props,MallGoodsModel mallGoodsModel) {
		super(fm);
		this.mList = props;
		this.mallGoodsModel=mallGoodsModel;
	}

	/**
	 * Starts with no pages and a null goods model until setmList supplies both.
	 */
	public GoodsDetailPageAdapter(FragmentManager fm) {
		super(fm);
		mList = new ArrayList<>();
	}

	/**
	 * Replaces the pages and the goods model together, then tells the pager the data changed.
	 */
	public void setmList(List<DetailPageSelModel> props,MallGoodsModel mallGoodsModel){
		this.mList = props;
		this.mallGoodsModel=mallGoodsModel;
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		// flag 1 is the intro page, anything else the detail page
		return mList.get(position).getFlag()==1? GoodsIntroMallFragment.newInstance(mallGoodsModel):GoodsDetailMallFragment.newInstance(mallGoodsModel);
	}

	@Override
	public int getCount() {
		// The pager has one page per page model; an empty list gives no pages.
		return mList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mList.get(position).getTitle();
	}
}
