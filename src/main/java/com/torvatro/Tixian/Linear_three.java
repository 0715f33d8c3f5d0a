/*
 * Builds a list page and fills it from the server with either withdrawal records or rebate orders,
 * both requested with type 2 and chosen by the mode text in Mode_Public. The view builder attaches
 * the matching adapter and a refresh/load-more listener, then issues the first request through the
 * dispatch method. Responses append rows to the shared list. page selects the server page and num,
 * the last response's row count, decides whether load-more continues. An empty first response
 * shows the empty layout, whose text the handler sets.
 */
package com.torvatro.Tixian;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.adaper.DingDan_Adaper;
import com.ixranor.adaper.FanXianWuXiao_Adaper;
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

public class Linear_three {
	DingDan_Adaper dingDan_Adaper;
	FanXianWuXiao_Adaper fanXianWuXiao_Adaper;

	private LinearLayout fanxian_layout;
	private TextView fanxian_text;
	private XListView fanxian_listview;
	/**
	 * Rows for the active adapter. Refresh replaces this with a new list, which an adapter picks
	 * up only when a later response has rows.
	 */
	List<Map<String, String>> fanxian_list;
	private int page = 1;// 页数
	/**
	 * Row count of the latest successful response, which gates load-more.
	 */
	private int num = 0;

	/**
	 * Has to be called first, because the fetch callbacks use the list, adapters and views it
	 * creates. An unmatched mode text leaves the list with no adapter and no request.
	 */
	public View Linear_three(final MSCActivity myActivity, final Mode_Public mode_Public) {
		fanXianWuXiao_Adaper = new FanXianWuXiao_Adaper(myActivity);
		dingDan_Adaper = new DingDan_Adaper(myActivity);
		fanxian_list = new ArrayList<Map<String, String>>();
		View vv = LinearLayout.inflate(
				myActivity, R.layout.layout1_tixian, null);

		fanxian_layout = (LinearLayout) vv.findViewById(R.id.fanxian_layout);
		fanxian_text = (TextView) vv.findViewById(R.id.fanxian_text);
		fanxian_listview = (XListView) vv.findViewById(R.id.fanxian_listview);
		if (mode_Public.info.equals("提现列表")) {
			fanxian_listview.setAdapter(fanXianWuXiao_Adaper);
		} else if (mode_Public.info.equals("返利订单")) {
			fanxian_listview.setAdapter(dingDan_Adaper);
		}

		fanxian_listview.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// The list is replaced and page reset before the request, so the response fills an
				// empty list from page 1.
				fanxian_list = new ArrayList<Map<String, String>>();
				page = 1;

				panduan(myActivity, mode_Public);
				fanxian_listview.onLoad();
				
			}
			
			@Override
			public void onLoadMore() {
				fanxian_listview.onLoad();
				// Ten rows is the threshold. A 4-row last page shows the toast and disables
				// pull-to-load, while a full 10-row page advances page, for example from 2 to 3,
				// and fetches again.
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
	 * Uses the same mode comparison as the view builder, so the request type matches the adapter
	 * it set.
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
		// Withdrawal records with type 2. Besides time and amount, each row also stores
		// change_time and action_desc.
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id), new MSCUrlParam("type", 2),
				new MSCUrlParam("page", page) );
		System.out.println("提现url == "+url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("提现接口" + jsonObject);
				
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					// Stored before the emptiness check, so an empty page sets num to 0 and ends
					// paging.
					num=array.length();
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("shijian",
									object.optString("apply_time"));
							map.put("jine", object.optString("apply_money"));
							map.put("bohuiTime", object.optString("change_time"));
							map.put("bohuiLiyou", object.optString("action_desc"));
							fanxian_list.add(map);
						}
						// Handing over the whole list each time keeps the adapter on the list that
						// the latest refresh created.
						fanXianWuXiao_Adaper.fanxian_list = fanxian_list;
						fanXianWuXiao_Adaper.notifyDataSetChanged();
					} else if (fanxian_list.isEmpty()) {
						// Only an empty first page hides the list.
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 1;
						// Code 1 makes the handler set the empty text for withdrawal records.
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
		// The rebate request also uses type 2 and reads its rows from order_list.
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id),
				new MSCUrlParam("type", 2),
				new MSCUrlParam("page",page) );
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {

			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("订单接口" + jsonObject);
				
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("order_list");
					num=array.length();
					if (array.length() > 0) {
						// Marks where this page's rows begin in the list, so the reverse below
						// touches only them; with 10 earlier rows and 3 new ones it reverses
						// indices 10 to 12.
						int start = fanxian_list.size();
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("site_name",
									object.optString("site_name"));
							map.put("rebate_val",
									object.optString("rebate_val"));
							map.put("create_date",
									object.optString("create_date"));
							map.put("order_total",
									object.optString("order_total"));
							map.put("commision",
									object.optString("commision"));
							map.put("img_url",
									object.optString("img_url"));
                            map.put("url", object.optString("url"));//链接

							fanxian_list.add(map);
						}
                        // Reverses only the page just added. Pages [a,b] then [c,d] end as
                        // [b,a,d,c].
                        Collections.reverse(fanxian_list.subList(start, fanxian_list.size())); // 倒序排列


                        // The whole list goes to the adapter after this page has been reversed in
                        // place.
                        dingDan_Adaper.fanxian_list = fanxian_list;
						dingDan_Adaper.notifyDataSetChanged();
					} else if (fanxian_list.isEmpty()) {
						fanxian_layout.setVisibility(View.VISIBLE);
						fanxian_listview.setVisibility(View.GONE);
						Message msg = new Message();
						msg.what = 2;
						// Code 2 selects the empty text for orders.
						mHandler.sendMessage(msg);
					}
				}
			}

		});
	}

	/**
	 * Created without a looper, so messages run on the thread that built this object. Code 1 sets
	 * the record empty text, code 2 the order empty text, and any other code is ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				fanxian_text.setText("亲，您还没有相关记录哟~");
				break;
			case 2:
				fanxian_text.setText("亲，您还没有相关信息哟~~");
				break;

			default:
				break;
			}
		};
	};
}
