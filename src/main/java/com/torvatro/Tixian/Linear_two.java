/*
 * Builds a paged list view that shows either withdrawal records or rebate orders, chosen by
 * whether mode_Public.info is "提现列表" or "返利订单". Linear_two inflates the layout, picks the matching
 * adapter, installs the pull-refresh and load-more listener, and starts the first load through
 * panduan, which dispatches to shuju_url or dingdan_url. Each request runs on the activity's
 * mythread pool with the current page, and its onControl appends string maps to the shared
 * fanxian_list, hands that list to the adapter and notifies it. The fields page and num are shared
 * by all callbacks: num holds the size of the last page and decides whether load-more asks for
 * another one. An empty page hides the list, shows fanxian_layout and posts a message so mHandler
 * writes the matching hint text.
 */
package com.torvatro.Tixian;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.adaper.DingDan_Adaper;
import com.ixranor.adaper.FanXianWanCheng_Adaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.xlistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 提现列表 / 返利订单 列表视图
 */
public class Linear_two {

	private LinearLayout fanxian_layout;
	private TextView fanxian_text;
	private XListView fanxian_listview;

	/**
	 * Rows from every loaded page. Refresh replaces it with an empty list, and both response
	 * handlers append to it.
	 */
	List<Map<String, String>> fanxian_list;
	/**
	 * Page to request next. It starts at 1, load-more increments it and refresh resets it.
	 */
	private int page = 1;
	/**
	 * Item count of the most recent response. Load-more treats fewer than 10 as the last page.
	 */
	private int num = 0;
	FanXianWanCheng_Adaper fanXianWanCheng_Adaper;// 返现完成
	DingDan_Adaper dingDan_Adaper;// 订单

	/**
	 * Message what 1 sets the empty-withdrawal hint and 2 sets the empty-order hint; any other
	 * value is ignored.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				fanxian_text.setText("亲，您还没有已完成的提现记录哟！~");
				break;
			case 2:
				fanxian_text.setText("亲，您还木有通过识用宝下单呢，快去【返利商城】和【聚实惠】抢返利吧！~");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * An ordinary method that returns the inflated view, not a constructor. It creates the list
	 * and both adapters that the response callbacks write into, so it must run before panduan or
	 * either request method.
	 */
	public View Linear_two(final MSCActivity myActivity, final Mode_Public mode_Public) {
		// 返现完成
		fanXianWanCheng_Adaper = new FanXianWanCheng_Adaper(myActivity);
		dingDan_Adaper = new DingDan_Adaper(myActivity);
		fanxian_list = new ArrayList<Map<String, String>>();
		View vv = LinearLayout.inflate(myActivity, R.layout.layout1_tixian, null);
		fanxian_layout = (LinearLayout) vv.findViewById(R.id.fanxian_layout);
		fanxian_text = (TextView) vv.findViewById(R.id.fanxian_text);
		fanxian_listview = (XListView) vv.findViewById(R.id.fanxian_listview);

		// If info matches neither label, no adapter is set and panduan sends no request.
		if (mode_Public.info.equals("提现列表")) {
			// 返现完成
			fanxian_listview.setAdapter(fanXianWanCheng_Adaper);
		} else if (mode_Public.info.equals("返利订单")) {
			// 订单
			fanxian_listview.setAdapter(dingDan_Adaper);
		}

		fanxian_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh starts from an empty list and a new order adapter, so page 1 is not
				// appended to the old rows. The withdrawal adapter is reused and receives the new
				// list when a non-empty response arrives.
				fanxian_list = new ArrayList<Map<String, String>>();
				dingDan_Adaper = new DingDan_Adaper(myActivity);
				if (mode_Public.info.equals("返利订单")) {
					fanxian_listview.setAdapter(dingDan_Adaper);
				}
				page = 1;
				panduan(myActivity, mode_Public);
				fanxian_listview.onLoad();
			}

			@Override
			public void onLoadMore() {
				fanxian_listview.onLoad();
				// Example: if the last response held 10 items, page 2 is requested; if it held 7,
				// a toast shows and pull-to-load is switched off.
				if (num < 10) {
					fanxian_listview.onLoad();
					myActivity.viewTool.toast("没有更多了");
					fanxian_listview.setPullLoadEnable(false);
				} else {
					page++;
					panduan(myActivity, mode_Public);
				}
			}
		});
		// Initial load, with page still 1.
		panduan(myActivity, mode_Public);
		return vv;
	}

	public void panduan(MSCActivity myActivity, Mode_Public mode_Public) {
		if (mode_Public.info.equals("提现列表")) {
			shuju_url(myActivity);
		} else if (mode_Public.info.equals("返利订单")) {
			dingdan_url(myActivity);
		}
	}

	/**
	 * Requests the "tixian" endpoint with type 0, the global user's id and the current page.
	 */
	public void shuju_url(final MSCActivity myActivity) {
		MSCUrlManager url = new MSCUrlManager("tixian");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id), new MSCUrlParam("type", 0), new MSCUrlParam(
				"page", page));
		System.out.println("提现url == " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("提现接口" + jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					// num is set before the emptiness check, so an empty response leaves it at 0
					// and load-more stops.
					num = array.length();
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("shijian", object.optString("apply_time"));
							map.put("jine", object.optString("apply_money"));
							map.put("bohuiTime", object.optString("change_time"));
							fanxian_list.add(map);
						}
						// The adapter shares this list object, so rows appended by later pages
						// reach it after notifyDataSetChanged.
						fanXianWanCheng_Adaper.fanxian_list = fanxian_list;
						fanXianWanCheng_Adaper.notifyDataSetChanged();
					} else {
						// Any empty response, including one for a later page, hides the list and
						// shows the empty-state layout.
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 1;
						mHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onStop(Exception error, MSCJSONObject jsonObject) {
				super.onStop(error, jsonObject);
			}
		});
	}

	/**
	 * 返利订单
	 */
	public void dingdan_url(final MSCActivity myActivity) {
		// Same flow as shuju_url, but it calls "rebate_order_list" with type 1 and reads the
		// "order_list" array.
		MSCUrlManager url = new MSCUrlManager("rebate_order_list");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id), new MSCUrlParam("type", 1), new MSCUrlParam(
				"page", page));
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("订单接口" + jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("order_list");
					// Index where this response's rows will begin in the shared list.
					int start = fanxian_list.size();
					num = array.length();
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("site_name", object.optString("site_name"));
							map.put("rebate_val", object.optString("rebate_val"));
							map.put("create_date", object.optString("create_date"));
							map.put("order_total", object.optString("order_total"));
							map.put("commision", object.optString("commision"));
							map.put("img_url", object.optString("img_url"));
							map.put("url", object.optString("url"));
							fanxian_list.add(map);
						}
						// Reverses only the rows just added. Example: with 10 rows already loaded
						// and a response of a, b, c at indexes 10–12, those become c, b, a, and
						// the first 10 stay as they were.
						Collections.reverse(fanxian_list.subList(start, fanxian_list.size()));
						dingDan_Adaper.fanxian_list = fanxian_list;
						dingDan_Adaper.notifyDataSetChanged();
					} else {
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onStop(Exception error, MSCJSONObject jsonObject) {
				super.onStop(error, jsonObject);
			}
		});
	}
}
