/*
 * Pager adapter that builds one GoodsFragment per category up front, in list order, so page i is
 * category i and takes that category's name as its tab title. It also tracks currIndex, the page
 * the activity treats as current, and sends refresh and layout-switch requests to that one
 * fragment.
 */
package brabenor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import brabenor.fragment.GoodsFragment;

import java.util.ArrayList;
import java.util.List;

import model.GoodsRequestPublicParams;

import newmodel.StoreGoods;

public class FragsAdapter extends FragmentStatePagerAdapter {

	private List<StoreGoods> storeGoodses;
	private ArrayList<GoodsFragment> fragments;
	/**
	 * Set through setCurrIndex from onPageSelected, and by a matched category lookup.
	 */
	private int currIndex = 0;   //当前fragment下标

	public FragsAdapter(FragmentManager fm, List<StoreGoods> storeGoodses,GoodsRequestPublicParams goodsRequestPublicParams) {
		super(fm);
		this.storeGoodses = storeGoodses;

		fragments = new ArrayList<GoodsFragment>();

		for(int i=0; i<storeGoodses.size(); i++){
			fragments.add(GoodsFragment.getGoodsFragment(storeGoodses.get(i).getCat_id(),goodsRequestPublicParams));
		}

	}


	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return storeGoodses.get(position).getCat_name();
	}

	public void notifyData(){
		fragments.get(currIndex).notifyDataBySort();   //fragment局部刷新
	}

	public void setCurrIndex(int currIndex){
		this.currIndex = currIndex;
	}
	
	public int getCurrIndex(){
		return currIndex;
	}
	
	public int getCurrentIntePositionByTag(String cardId) {  //根据点击的topBar标签，返回该标签在列表中的位置(下标)
		
		// Linear search by category id. The first match wins, and it also becomes currIndex. With
		// no match, currIndex is returned unchanged.
		for(int i = 0,len = storeGoodses.size(); i < len; ++i){
			if(cardId.equals(storeGoodses.get(i).getCat_id())){
				setCurrIndex(i);
				return i;
			}
		}
		return currIndex;
	}

	/**
	 * 切换布局形式
	 * @param layoutState
	 */
	public void switchCurrencyFragmentLayout(boolean layoutState){
		fragments.get(currIndex).switchRecycleViewLayout(layoutState);
	}
}
