/*
 * Paged product list: shuju_url asks "getChannel" for the current page and appends one map per
 * result object to list_map, which the adapter shares. Pull-to-refresh swaps in an empty list and
 * resets page to 1. Load-more moves to the next page only when the last successful response had at
 * least 20 items. Tapping a row opens that item's shop_url in MSCWebActivity. A response whose
 * "ok" is "2" shows its msg in a dialog whose OK leaves the screen.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixranor.adaper.TianMaoAdaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.ixranor.web.MSCWebActivity;
import com.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class TianMaoActivity extends MSCActivity {
	/**列表**/
	@ViewInject(id = R.id.tianmao_listview)
	XListView tianmao_listview;
	/**
	 * One-based page number sent as the "page" parameter.
	 */
	private int page = 1;
	private TianMaoAdaper tianMaoAdaper;
	private List<Map<String, String>> list_map;
	private Map<String, String> map;
	/**
	 * Item count of the most recent successful response; it starts at 0 and is compared with 20 to
	 * decide whether more pages exist.
	 */
	private int num;
	public Dialog showdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tianmao_main);
		setMSCtitle("聚实惠");
		tianMaoAdaper = new TianMaoAdaper(myActivity);
		list_map = new ArrayList<Map<String, String>>();
		tianMaoAdaper.list_map = list_map;
		tianmao_listview.setAdapter(tianMaoAdaper);
		tianmao_listview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Ends the pull indicator at once, before the request is sent.
				tianmao_listview.onLoad();
				// Refresh swaps in a new list and points the adapter at it straight away.
				list_map=new ArrayList<Map<String,String>>();
				tianMaoAdaper.list_map = list_map;
				tianMaoAdaper.notifyDataSetChanged();
				page=1;
				shuju_url();
			}

			@Override
			public void onLoadMore() {
				tianmao_listview.onLoad();
				// Example: a page of 12 items sets num to 12, so this shows "no more" and turns
				// off pull-to-load; a page of 20 moves to the next page.
				if (num < 20) {
					myActivity.viewTool.toast("没有更多了");
					tianmao_listview.setPullLoadEnable(false);
				} else {
					page++;
					shuju_url();
				}
			}
		});
		/**数据加载**/
		shuju_url();
		tianmao_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				MSCWebMode mode=new MSCWebMode();
				// Positions are offset by one for the list's header row, so position 1 maps to
				// list_map index 0.
				mode.url=list_map.get(arg2 - 1).get("shop_url");
				mode.title="天猫商城";
				startMSCActivity(MSCWebActivity.class, mode);
			}
		});

	}
	/**获取数据**/
	public void shuju_url() {
		MSCUrlManager urlManager = new MSCUrlManager("getChannel");
		urlManager.initshuapitype();
		urlManager.initUrl(new MSCUrlParam("page", page)
				);
		System.out.println("天猫url == " + urlManager);
		mythread.execute(new MSCOpenUrlRunnable(urlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("天猫接口" + jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					num = array.length();
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							MSCJSONObject object = array.getJSONObject(i);
							Map<String, String> map = new HashMap<String, String>();
							map.put("id", object.optString("id"));
							map.put("price", object.optString("price"));
							map.put("name", object.optString("name"));
							map.put("num_iid", object.optString("num_iid"));
							map.put("coupon_price", object.optString("coupon_price"));
							map.put("shop_url", object.optString("shop_url"));
							map.put("pic_url", object.optString("pic_url"));
							map.put("commission", object.optString("commission"));
							list_map.add(map);
						}
						// Re-pointing the adapter keeps it on the current list_map even after a
						// refresh has replaced it.
						tianMaoAdaper.list_map = list_map;
						tianMaoAdaper.notifyDataSetChanged();
					}
				}
				// Checked whether or not isok passed; the dialog's OK closes it and leaves the
				// screen through backMyActivity.
				if(jsonObject.optString("ok").equals("2")){
					viewTool=new MSCViewTool(myActivity);
					DialogInterface.OnClickListener ok_clickListener=new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showdialog.dismiss();
							backMyActivity();
						}
					};
					showdialog=viewTool.diao_oncl("温馨提示！", jsonObject.optString("msg"),
							ok_clickListener, null, null, new String[]{"确定","取消"});
					showdialog.show();
				}
			}
			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

}
