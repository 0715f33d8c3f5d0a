/*
 * Shows goods in pages, one page per first-level category, with a sort bar on top and a checkbox
 * that switches between linear and grid lists. On init it posts for the category list. On success
 * it builds a FragsAdapter whose pages are all created with the same GoodsRequestPublicParams
 * instance, then binds the tab strip to the pager. Sort-bar choices write into that instance and
 * then either move the pager to the chosen category or tell the current page to reload. A network
 * error swaps the content for a retry panel, which loads the categories again.
 */
package brabenor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanbetra.syb.R;

import brabenor.adapter.FragsAdapter;
import brabenor.view.SortProductView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.GoodsRequestPublicParams;

import newmodel.StoreGoods;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ListUtils;
import utils.NetWorkUtil;
import utils.StringUtil;

public class GoodsActivity extends LMFragmentActivity
									implements SortProductView.OnSortChangeListener ,CompoundButton.OnCheckedChangeListener{

	/**
	 * True only while a sort-bar tap is moving the pager, so the page callbacks keep the chosen
	 * label and dialog selection; the pager settling to idle clears it.
	 */
	private boolean isClickSortLableScroll = false;
	
	private TextView tv_title;
	private CheckBox cbLayoutSwitch;
	private SortProductView sortProductView;
	private SlidingTabLayout tlGoodsType;
	private ViewPager viewPager;
	private FragsAdapter pagerAdapter;
	private LinearLayout netIsNull, showPage;
	
	/**
	 * The instance is handed to every page fragment that FragsAdapter builds. The sort and page
	 * callbacks update it in place rather than replacing it.
	 */
	private GoodsRequestPublicParams goodsRequestPublicParams = new GoodsRequestPublicParams("","","");  //商品列表公用参数
	
	/**
	 * Re-applied in onPageSelected, so a page that was offscreen when the checkbox changed picks
	 * up the current layout once it is shown.
	 */
	private boolean  layoutState = false;  //布局加载方式   false 线性  true 网格
	
	@Override
	public Integer getContent() {
		return R.layout.activity_goods_discount;
	}

	protected void findViews(){
		
		tv_title = (TextView) findViewById(R.id.title_text);
		tv_title.setText("商品惠");
		
		cbLayoutSwitch = (CheckBox) findViewById(R.id.cb_layout_switch);
		cbLayoutSwitch.setOnCheckedChangeListener(this);
		
		tlGoodsType = (SlidingTabLayout) findViewById(R.id.tl_goods_type);
		sortProductView = (SortProductView) findViewById(R.id.spv_sort_bar);
		sortProductView.setOnSortChangeListener(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		netIsNull = (LinearLayout) findViewById(R.id.netIsNull);
		showPage = (LinearLayout) findViewById(R.id.showPage);
		
	}

	@Override
	protected void init() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// onPageScrolled fires throughout any scroll, so a user swipe drops the label
				// filter as soon as it starts. A sort-bar tap keeps the label it just set.
				if(!isClickSortLableScroll) 
					goodsRequestPublicParams.setLabelId("");
			}

			@Override
			public void onPageSelected(int position) {
				if(!isClickSortLableScroll)
					sortProductView.cancelDialogSelect();
				// currIndex must be updated first, because switchCurrencyFragmentLayout acts on
				// the fragment at currIndex.
				pagerAdapter.setCurrIndex(position);
				pagerAdapter.switchCurrencyFragmentLayout(layoutState);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The flag covers one tap-driven scroll, until the pager settles.
				if(state == ViewPager.SCROLL_STATE_IDLE)
					isClickSortLableScroll = false;
			}
		});
		
		findViewById(R.id.netRefresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads only when connectivity is back. The content is shown again before the
				// reply arrives.
				if(NetWorkUtil.isNetworkAvailable(LMApplication.getInstance())){
					lod_json_head();
					showPage.setVisibility(View.VISIBLE);
					netIsNull.setVisibility(View.GONE);
				}else{
					toast("网络无法连接，请检查您的网络");
				}
			}
		});
		
		viewPager.setOffscreenPageLimit(1);
		viewPager.setCurrentItem(0);
		viewPager.setPageMargin(4);
		// Categories arrive asynchronously, so pagerAdapter stays null until then; the sort and
		// checkbox handlers check for that.
		lod_json_head();
	}

	public void lod_json_head() {
		LMTool.ShowDialog();

		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("type", "");
		
		postString(Http_URL.StoreGoodsFirstLevelCats, paramsMap, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				LMTool.DismissDialog();
				try {
					if (code(jsonObject)) {
						JSONArray jsonArray = jsonObject.optJSONArray("result");
						List<StoreGoods> storeGoodses = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toString(), StoreGoods.class);

						if (!ListUtils.isListEmpty(storeGoodses)) {
							// Every successful load builds a new adapter, so a retry replaces all
							// page fragments.
							pagerAdapter = new FragsAdapter(getSupportFragmentManager(),storeGoodses,goodsRequestPublicParams);
							viewPager.setAdapter(pagerAdapter);
							tlGoodsType.setViewPager(viewPager);
						}
					} else {
						toast(mess(jsonObject));
					}
				} catch (Exception e) {
					toastERROR(e + "");
				}
			}
		},false);
	}

	@Override
	public void OnSortItemClick(String cardId,int priceSort,String isCoupon,String labelId) {  //排序点击事件
		// The parameters are stored before the null check, so a sort picked before the categories
		// load is still kept for the pages created later.
		goodsRequestPublicParams.setIsCoupon(isCoupon);
		goodsRequestPublicParams.setLabelId(labelId);
		goodsRequestPublicParams.setPriceSort(priceSort+"");
		
		if(pagerAdapter == null) {  //分类尚未加载
			return;
		}
		
		// oldIndex must be read before the lookup, because a matched lookup also sets currIndex.
		// Example: current page 0, cardId matches category 2, so oldIndex is 0 and toShowIndex is
		// 2; the pager moves and notifyData is skipped. An unmatched id returns currIndex, so the
		// current page is refreshed instead.
		int oldIndex = pagerAdapter.getCurrIndex();
		int toShowIndex = pagerAdapter.getCurrentIntePositionByTag(cardId);
		
		if(!StringUtil.isEmpty(cardId)) {
			if(toShowIndex!=viewPager.getCurrentItem()) {  //满足切换tab类型
				// Set only when the page actually changes, so the page callbacks that follow keep
				// the label and dialog selection just chosen.
				isClickSortLableScroll = true;
			}
			viewPager.setCurrentItem(toShowIndex);
		}
		
		if(toShowIndex==oldIndex){   //切换过程中 把当前显示的fragment执行刷新操作
			pagerAdapter.notifyData();
		}
	}

	@Override
	public void onNetWorkError() {
		super.onNetWorkError();
		// Swaps the content for the retry panel wired up in init.
		showPage.setVisibility(View.GONE);
		netIsNull.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored even when no adapter exists yet, so each page selected later gets the same
		// layout.
		layoutState = isChecked;
		if(pagerAdapter != null) {
			pagerAdapter.switchCurrencyFragmentLayout(isChecked);
		}
	}
}
