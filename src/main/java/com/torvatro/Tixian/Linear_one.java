/*
 * Builds a list page and fills it from the server with either withdrawal records or rebate orders,
 * chosen by the mode text in Mode_Public. The view builder attaches the matching adapter and a
 * refresh/load-more listener, then makes the first request through the dispatch method. Each
 * response appends rows to the shared list. page picks the server page and num, the last row
 * count, decides whether load-more goes on. An empty first response switches to the empty layout,
 * whose text the handler sets.
 */
package com.torvatro.Tixian;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.adaper.DingDan_Adaper;
import com.ixranor.adaper.FanXianChuLi_Adaper;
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

public class Linear_one {
	DingDan_Adaper dingDan_Adaper;
	FanXianChuLi_Adaper fanXianChuLi_Adaper;
	private LinearLayout fanxian_layout;
	private TextView fanxian_text;
	private XListView fanxian_listview;
	/**
	 * Rows for whichever adapter is active, each a map keyed by the names the fetch methods write.
	 * Refresh swaps in a new list instead of clearing, and an adapter sees it only when a later
	 * non-empty response assigns it.
	 */
	List<Map<String, String>> fanxian_list;
	private int page = 1;// 页数
	/**
	 * Row count of the last successful response; load-more reads it to decide whether another page
	 * exists.
	 */
	private int num = 0;

	/**
	 * Must run before any other method here, since it creates the list, adapters and views that
	 * the fetch callbacks write to. A mode text matching neither label leaves the list without an
	 * adapter, and the dispatch then sends nothing.
	 */
	public View Linear_one(final MSCActivity myActivity,
			final Mode_Public mode_Public) {
		fanXianChuLi_Adaper = new FanXianChuLi_Adaper(myActivity);
		dingDan_Adaper = new DingDan_Adaper(myActivity);
		fanxian_list = new ArrayList<Map<String, String>>();
		View vv = LinearLayout.inflate(myActivity, R.layout.layout1_tixian,
				null);

		fanxian_layout = (LinearLayout) vv.findViewById(R.id.fanxian_layout);
		fanxian_text = (TextView) vv.findViewById(R.id.fanxian_text);
		fanxian_listview = (XListView) vv.findViewById(R.id.fanxian_listview);
		if (mode_Public.info.equals("提现列表")) {
			fanxian_listview.setAdapter(fanXianChuLi_Adaper);
		} else if (mode_Public.info.equals("返利订单")) {
			fanxian_listview.setAdapter(dingDan_Adaper);
		}

		fanxian_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				fanxian_list = new ArrayList<Map<String, String>>();
				page = 1;

				panduan(myActivity, mode_Public);
				// onLoad runs as soon as the request is queued, not when its response arrives.
				fanxian_listview.onLoad();

			}

			@Override
			public void onLoadMore() {
				fanxian_listview.onLoad();
				// Fewer than ten rows last time counts as the final page. A 7-row response shows
				// the toast and turns pull-to-load off, while a 10-row response moves page from 1
				// to 2 and fetches again.
				if (num < 10) {
					myActivity.viewTool.toast("没有更多了");
					fanxian_listview.setPullLoadEnable(false);// 设为false
				} else {
					page += 1;
					panduan(myActivity, mode_Public);
				}
			}
		});
		panduan(myActivity, mode_Public);
		return vv;

	}

	/**
	 * Compares the same mode text the view builder used, so the fetch matches the adapter set
	 * there.
	 */
	public void panduan(MSCActivity myActivity, Mode_Public mode_Public) {
		if (mode_Public.info.equals("提现列表")) {
			shuju_url(myActivity);
		} else if (mode_Public.info.equals("返利订单")) {
			dingdan_url(myActivity);
		}
	}

	/**
	 * 可提现
	 * 
	 * @param myActivity
	 */
	public void shuju_url(MSCActivity myActivity) {
		MSCUrlManager url = new MSCUrlManager("tixian");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id)
				, new MSCUrlParam("type", 1),
                        new MSCUrlParam("page",page));
		System.out.println("提现url == " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("提现接口" + jsonObject);

				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					// num is set before the emptiness check, so an empty page makes it 0 and stops
					// further paging.
					num = array.length();

					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
                            map.put("shijian", object.optString("apply_time"));//申请时间
							map.put("jine", object.optString("apply_money"));//申请提现金额
							fanxian_list.add(map);
						}
						// Assigning on every non-empty page points the adapter at the list that
						// refresh last created.
						fanXianChuLi_Adaper.fanxian_list = fanxian_list;
						fanXianChuLi_Adaper.notifyDataSetChanged();
						fanxian_layout.setVisibility(View.GONE);
						fanxian_listview.setVisibility(View.VISIBLE);
					} else if (fanxian_list.isEmpty()) {
						// An empty response with no rows loaded hides the list and shows the empty
						// text.
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 1;
						// Only the text goes through mHandler, with code 1; the visibility changes
						// above run directly in this callback.
						mHandler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

	/***
	 * 返利订单
	 * 
	 * @param myActivity
	 */
	public void dingdan_url(MSCActivity myActivity) {
		final MSCUrlManager url = new MSCUrlManager("rebate_order_list");
		url.initshuapitype();
		// Rebate orders are requested with type 0, and their rows are read from order_list rather
		// than result.
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id),
                new MSCUrlParam("type", 0),
				new MSCUrlParam("page", page));
		System.out.println("订单url == " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {

			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("订单接口" + jsonObject);

				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("order_list");
					num = array.length();

					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("site_name",
									object.optString("site_name"));//购物平台名字
							map.put("rebate_val",
									object.optString("rebate_val"));//分享点数
							map.put("create_date",
									object.optString("create_date"));//返利时间
							map.put("order_total",
									object.optString("order_total"));//订单金额
							map.put("commision",
									object.optString("commision"));//预估佣金
							map.put("img_url",
									object.optString("img_url"));//图像地址
							map.put("url", object.optString("url")); // 链接

							fanxian_list.add(map);
						}
                        // Reverses only the rows of this page. Pages [a,b]
                        // then [c,d] give [b,a], then [b,a,d,c].
                        Collections.reverse(fanxian_list.subList(fanxian_list.size() - array.length(), fanxian_list.size())); // 倒序排列

                        dingDan_Adaper.fanxian_list = fanxian_list;
						dingDan_Adaper.notifyDataSetChanged();
						fanxian_layout.setVisibility(View.GONE);
						fanxian_listview.setVisibility(View.VISIBLE);
					} else if (fanxian_list.isEmpty()) {
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				}
			}

		});
	}

	/**
	 * A Handler built without a looper delivers on the thread that created this object. Code 1
	 * sets the withdrawal empty text, code 2 the order empty text, and other codes do nothing.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				fanxian_text.setText("亲，您暂时还没有提现记录哟！~~");
				break;
			case 2:
				fanxian_text.setText("亲，您还木有通过识用宝下单呢，快去【返利商城】和【聚实惠】抢返利吧！~");
				break;

			default:
				break;
			}
		};
	};
}
