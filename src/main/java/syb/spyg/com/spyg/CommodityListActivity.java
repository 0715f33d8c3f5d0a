/*
 * Lists goods for one category, with a row of filter tabs above a pull-to-refresh list. init reads
 * the category id from the mode obtained through getLMMode, then requests the filter headers and
 * the first page. goodsmap holds the request parameters, and namemap records which tabs have an
 * active choice, keyed by tab index. Picking or clearing a choice edits both maps and reloads from
 * page 1. Each successful page response replaces goodsmap with the server's "para" object, and the
 * next request then writes cat_id, num and page back in.
 */
package syb.spyg.com.spyg;

import adapter.SearchGoods_adapter;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import welderia.GridePopup;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.LMViewHolder;

import model.Commodity_head_mode;
import model.Public_mode;
import model.SearchGoods_mode;

import org.json.JSONArray;
import org.json.JSONObject;

import pullableview.PullToRefreshLayout;
import pullableview.PullableListView;

public class CommodityListActivity extends LMFragmentActivity {

	@Override
	public Integer getContent() {
		return R.layout.commoditylist;
	}

	@Override
	protected void findViews() {
		ptrl = ((PullToRefreshLayout) findViewById(R.id.commoditylist_view));
		listView = (PullableListView) findViewById(R.id.commoditylist_list);
		commoditylist_hs = (HorizontalScrollView) findViewById(R.id.commoditylist_hs);
		commoditylist_addlay = (LinearLayout) findViewById(R.id.commoditylist_addlay);
	}

	private List<SearchGoods_mode> list_modes;

	@Override
	protected void init() {
		// public_mode.context is used as the category id for both the header request and the goods
		// request, so it must be set by the time these calls run.
		public_mode = (Public_mode) this.getLMMode(CommodityListActivity.class);
		
		setLMtiele("商品惠");
		ptrl.setOnRefreshListener(new MyListener());
		list_modes = new ArrayList<SearchGoods_mode>();
		searchGoods_adapter = new SearchGoods_adapter(this);
		listView.setAdapter(searchGoods_adapter);
		lod_json_head(public_mode.context);
		lod_json(page);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long id) {

				Public_mode modes = new Public_mode();
				if (list_modes.get(position).getGoods_click_url().equals("")) {
					toast("暂无连接！");
				}

			}
		});
	}

	/**
	 * Builds one tab per header but attaches it only when its condition list has at least one
	 * entry. The index i is still the header's position in headList, so namemap keys follow
	 * headList order even when tabs are skipped.
	 */
	public void addview_Lin(LinearLayout commoditylist_addlay,
			List<Commodity_head_mode> headList) {

		for (int i = 0; i < headList.size(); i++) {
			final Commodity_head_mode head_mode = headList.get(i);

			View view = LinearLayout
					.inflate(this, R.layout.one_text_drawable, null);

			final TextView one_text = (TextView) LMViewHolder.get(view,
					R.id.one_text_drawable);
			final int finalI = i;
			one_text.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ContextCompat.getDrawable(this, R.drawable.xia), null);
			one_text.setText(head_mode.getCond_name());

			one_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a tab toggles it. If namemap holds a key starting with this tab's
					// index, the choice is cleared: the label goes back to the header name, every
					// goodsmap key starting with cond_para is dropped and page 1 is reloaded.
					// Otherwise the popup of choices opens.
					boolean jjj = false;

					Iterator<String> iter = namemap.keySet().iterator();
					while (iter.hasNext()) {
						String key = iter.next();

						if (key.startsWith(String.valueOf(finalI))) {

							one_text.setText(namemap.get(key));
							iter.remove();
							namemap.remove(key);
							one_text		 .setCompoundDrawablesWithIntrinsicBounds(null, null,
									ContextCompat.getDrawable(CommodityListActivity.this, R.drawable.xia), null);
							jjj = true;

							Iterator<String> iter1 = goodsmap.keySet()
									.iterator();
							while (iter1.hasNext()) {
								String key1 = iter1.next();
								if (key1.startsWith(head_mode.getCond_para())) {
									iter1.remove();
									goodsmap.remove(key1);
								}

							}

							// Starting a fresh list before reloading keeps results from the old
							// filter out of the new one.
							list_modes = new ArrayList<>();
							page = 1;
							lod_json(1);

						}
					}
					if (!jjj) {
						pop(head_mode, one_text, finalI + "");

						gridePopup.show(v);

					}
				}
			});

			if (headList.get(i).getCond_list() != null
					&& headList.get(i).getCond_list().size() >= 1) {
				commoditylist_addlay.addView(view);
			}
		}

	}

	/**
	 * Creates a new popup on each call, filled with every entry of the header's condition list, so
	 * the choices match the tapped tab.
	 */
	public void pop(final Commodity_head_mode head_mode,
			final TextView _text, final String finalI) {
		gridePopup = new GridePopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < head_mode.getCond_list().size(); i++) {
			Commodity_head_mode.CondListEntity action = new Commodity_head_mode.CondListEntity();
			action = (Commodity_head_mode.CondListEntity) head_mode
					.getCond_list().get(i);
			gridePopup.addAction(action);
		}

		gridePopup
				.setItemOnClickListener(new GridePopup.OnItemOnClickListener() {
					@Override
					public void onItemClick(
							Commodity_head_mode.CondListEntity item,
							int position) {
						// Picking an entry marks the tab active under its index, shows the entry's
						// v as the label and sends its k under the header's cond_para. For
						// example, entry k "x" on a header whose cond_para is "p" puts p=x into
						// goodsmap.
						namemap.put(finalI + "", head_mode.getCond_name());
						_text.setText(((Commodity_head_mode.CondListEntity) head_mode.getCond_list().get(position)).getV());
						_text.setCompoundDrawablesWithIntrinsicBounds(null, null,
								ContextCompat.getDrawable(CommodityListActivity.this, R.drawable.xia), null);
						goodsmap.put(head_mode.getCond_para(), ((Commodity_head_mode.CondListEntity) head_mode.getCond_list().get(position)).getK());

						list_modes = new ArrayList<SearchGoods_mode>();
						page = 1;
						lod_json(1);

					}
				});

	}

	private GridePopup gridePopup;

	private HorizontalScrollView commoditylist_hs;
	private LinearLayout commoditylist_addlay;

	/**
	 * Loads the filter headers for a category. The "order" object becomes the first header, built
	 * by hand from order_name, order_para and the k/v pairs of order_list. Each "cond" entry is
	 * mapped by Gson and added after it, and the finished list goes to addview_Lin.
	 */
	public void lod_json_head(String cat_id) {
		LMTool.NowActivity = this;
		LMTool.ShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("cat_id", cat_id);
		postString("GetStoreGoodsByRootCatId", map, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {
				Log.d("JSON", "" + jsonObject);
				try {
					// The dialog is dismissed before parsing, so an exception in the parsing below
					// still leaves it closed.
					LMTool.DismissDialog();
					if (code(jsonObject)) {
						JSONObject jj = jsonObject.optJSONObject("result");
						JSONObject jsonObjectf = jj.optJSONObject("order");
						Commodity_head_mode head_mode = new Commodity_head_mode();
						head_mode.setCond_name(jsonObjectf
								.optString("order_name"));
						head_mode.setCond_para(jsonObjectf
								.optString("order_para"));
						JSONArray order_l = jsonObjectf
								.optJSONArray("order_list");
						List<Commodity_head_mode.CondListEntity> lst_head = new ArrayList<>();
						for (int i = 0; i < order_l.length(); i++) {
							JSONObject bb = order_l.optJSONObject(i);
							Commodity_head_mode.CondListEntity condListEntity = new Commodity_head_mode.CondListEntity();
							condListEntity.setK(bb.optString("k"));
							condListEntity.setV(bb.optString("v"));
							lst_head.add(condListEntity);
						}
						head_mode.setCond_list(lst_head);

						head_modeList.add(head_mode);

						JSONArray jsonArray = jj.optJSONArray("cond");

						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObject1 = jsonArray.optJSONObject(i);
							Commodity_head_mode head_mode1 = new Commodity_head_mode();
							Gson gson1 = new Gson();
							head_mode1 = gson1.fromJson(jsonObject1 + "",Commodity_head_mode.class);

							head_modeList.add(head_mode1);

						}

						addview_Lin(commoditylist_addlay, head_modeList);

					} else {
						toast(mess(jsonObject));
					}

				} catch (Exception e) {
					toastERROR(e + "");
				}
			}
		}, false);

	}

	private List<Commodity_head_mode> head_modeList = new ArrayList<Commodity_head_mode>();

	private SearchGoods_adapter searchGoods_adapter;

	int page = 1;

	Map<String, String> goodsmap = new HashMap<>();

	Map<String, String> namemap = new HashMap<>();

	/**
	 * The page argument, not the field, is sent. cat_id, num of 10 and page are written into
	 * goodsmap itself, so they are sent together with any filter values already there.
	 */
	public void lod_json(int page) {
		LMTool.NowActivity = this;
		LMTool.ShowDialog();
		goodsmap.put("cat_id", public_mode.context);
		goodsmap.put("num", "10");
		goodsmap.put("page", page + "");

		postString("ShopGoodsList", goodsmap, new LmCallback() {
			@Override
			public void onSucceed(JSONObject jsonObject) {

				Log.d("JSON1", "" + jsonObject);
				try {
					LMTool.DismissDialog();

					if (code(jsonObject)) {
						// A fresh map replaces the parameters on success, so only the keys of
						// result.para carry into the next request. Items are appended to
						// list_modes, so loading page 2 after page 1 adds to the first ten.
						goodsmap = new HashMap<>();
						JSONObject jb = jsonObject.optJSONObject("result");
						JSONArray jsonArray = jb.optJSONArray("data");
						for (int i = 0; i < jsonArray.length(); i++) {

							JSONObject jsonObject1 = jsonArray.optJSONObject(i);
							SearchGoods_mode mode = new SearchGoods_mode();
							Gson gson = new Gson();
							mode = gson.fromJson(jsonObject1 + "",
									SearchGoods_mode.class);

							list_modes.add(mode);

						}
						searchGoods_adapter.list_modes = list_modes;
						searchGoods_adapter.notifyDataSetChanged();

						// An empty page still updates the adapter and shows the R.string.message
						// text.
						if (jsonArray.length() < 1) {
							toast(getResources().getString(R.string.message));
						}

						JSONObject para = jb.optJSONObject("para");

						Iterator<String> keys = para.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							goodsmap.put(key, para.optString(key));

						}

					} else {
						toast(mess(jsonObject));
					}
				} catch (Exception e) {
					toastERROR(e + "");
				}
			}
		}, false);
	}

	private PullableListView listView;
	private PullToRefreshLayout ptrl;

	public class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

			// Pull-down resets to page 1 and keeps goodsmap only while some tab has a choice
			// recorded in namemap. The layout is told the refresh finished right away, without
			// waiting for the response.
			list_modes = new ArrayList<SearchGoods_mode>();
			page = 1;
			if (namemap.size() <= 0) {
				goodsmap = new HashMap<>();
			}
			lod_json(page);

			pullToRefreshLayout.refreshFinish(0);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			// Advances the page field and requests it, so after two load-mores from the start the
			// request carries page 3. The results are appended to the current list.
			page++;
			lod_json(page);
			pullToRefreshLayout.loadmoreFinish(0);
		}

	}

	private Public_mode public_mode;

}
