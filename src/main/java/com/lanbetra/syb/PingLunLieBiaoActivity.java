/*
 * Shows the comments for one item. The FenleiListMode passed in the intent supplies code_id, and
 * shujuliebiao requests "comment_list" with it. When the reply's "ok" field is "0", the result
 * array is turned into maps that replace the adapter's data. Pull refresh and load-more are both
 * disabled, and the title-bar icon opens PinglunActivity with the same model so the user can add a
 * comment.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixranor.adaper.PingLunLieBiaoAdaper;
import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class PingLunLieBiaoActivity extends MSCActivity {
	List<Map<String, String>> ListMaps;
	@ViewInject(id = R.id.system_fenxiang)
	ImageView system_fenxiang;
	XListView fenleilistview;
	PingLunLieBiaoAdaper pingLunLieBiaoAdaper;
	FenleiListMode fenleiListMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinglunliebiao_main);
		setMSCtitle("评论列表");
		pingLunLieBiaoAdaper = new PingLunLieBiaoAdaper(myActivity);
		// Must be set before shujuliebiao runs, because that method reads its code_id.
		fenleiListMode = (FenleiListMode) getMSCintent(PingLunLieBiaoActivity.class);
		shujuliebiao();
		fenleilistview = (XListView) findViewById(R.id.pinglunliebiao_listview);
		fenleilistview.setAdapter(pingLunLieBiaoAdaper);
		fenleilistview.setPullRefreshEnable(false);
		fenleilistview.setPullLoadEnable(false);
		fenleilistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				fenleilistview.onLoad();
			}

			// Ends the loading state, reports that there is nothing more, and turns load-more off
			// again.
			@Override
			public void onLoadMore() {
				fenleilistview.onLoad();
				viewTool.toast("没有更多了");
				fenleilistview.setPullLoadEnable(false);
			}
		});

		system_fenxiang.setVisibility(View.VISIBLE);
		system_fenxiang.setImageResource(R.drawable.pinglun);
		system_fenxiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMSCActivity(PinglunActivity.class, fenleiListMode);
			}
		});

	}

	public void shujuliebiao() {
		MSCUrlManager mscUrlManager = new MSCUrlManager("comment_list");
		mscUrlManager.initshuapitype();
		System.out.println("评论接口 == " + mscUrlManager);
		mscUrlManager
				.initUrl(new MSCUrlParam("code_id", fenleiListMode.code_id));
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {

			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				MSCJSONObject mscjsonObject;
				System.out.println("评论数据 == " + jsonObject);
				// Only "0" counts as success for this request; any other value leaves the current
				// list as it is.
				if (jsonObject.optString("ok").equals("0")) {
					// A fresh list is built on each reply, so it replaces earlier comments rather
					// than adding to them; an empty result array gives an empty list.
					ListMaps = new ArrayList<Map<String, String>>();
					MSCJSONArray mscjsonArray = jsonObject
							.getJSONArray("result");
					for (int i = 0; i < mscjsonArray.length(); i++) {
						mscjsonObject = mscjsonArray.optJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// optString turns missing JSON fields into empty strings, so every map
						// always holds all four keys.
						map.put("img", mscjsonObject.optString("user_photo"));
						map.put("user_id", mscjsonObject.optString("user_id"));
						map.put("comtent", mscjsonObject.optString("content"));
						map.put("time",
								mscjsonObject.optString("comment_time"));
						ListMaps.add(map);
					}
					pingLunLieBiaoAdaper.ListMaps = ListMaps;
					pingLunLieBiaoAdaper.notifyDataSetChanged();
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
				super.onStop(e, jsonObject);
			}
		});
	}
}
