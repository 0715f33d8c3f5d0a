/*
 * Rebate shop screen: jiazai loads the "rebate_shop" list, turns each entry into a map of strings
 * and hands the list to ZhushouGridAdapter. Tapping a grid cell opens MSCWebActivity with that
 * entry's url and a title made from "返利-" plus its cps_name. The image button opens
 * TianMaoActivity. Tianmao_jiazai fetches "rebate_tmall" and stores its result string in
 * tianmao_url.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCWebActivity;
import com.torvatro.zhushou.ZhushouGridAdapter;
import com.torvatro.zhushou.ZhushouGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class ZhushouActivity extends MSCActivity {
	
	private ZhushouGridView gridview;
	ZhushouGridAdapter gridAdapter;
	/**
	 * Empty until Tianmao_jiazai gets an ok reply, then it holds that reply's "result" string.
	 */
	String tianmao_url="";
	@ViewInject(id = R.id.zhushou_timall)
	ImageView zhushou_timall;

	Dialog showdialog;

	/**
	 * Null until the first ok reply, then the same list object the adapter shows, so grid
	 * positions index it directly.
	 */
	private List<Map<String, String>> ListMaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhushou_main);
		setMSCtitle("返利商城");
		// initView runs first so gridAdapter exists by the time the list reply is applied.
		initView();
		jiazai();
	}

	private void initView() {
		gridview = (ZhushouGridView) findViewById(R.id.zhushou_gridview);
		gridAdapter = new ZhushouGridAdapter(myActivity);
		gridview.setAdapter(gridAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				MSCWebMode webMode = new MSCWebMode();
				webMode.url = ListMaps.get(position).get("url");
				webMode.title = "返利-" + ListMaps.get(position).get("cps_name");
				startMSCActivity(MSCWebActivity.class, webMode);
			}
		});

		zhushou_timall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startMSCActivity(TianMaoActivity.class);
			}
		});
		
	}

	public void jiazai() {
		MSCUrlManager mscUrlManager = new MSCUrlManager("rebate_shop");
		mscUrlManager.initshuapitype();
		System.out.println("小助手接口 == " + mscUrlManager);
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("小助手数据 == " + jsonObject);
				if (jsonObject.isok()) {
					// Each ok reply builds a new list that replaces the previous one, rather than
					// appending to it.
					ListMaps = new ArrayList<Map<String, String>>();
					MSCJSONArray truemode = jsonObject.optJSONArray("result");
					for (int i = 0; i < truemode.length(); i++) {
						MSCJSONObject mscjsonObject = truemode.optJSONObject(i);
						Map<String, String> map = new HashMap<>();
						// rebate_val gets a label prefix, and ad_logo is stored under the key
						// "logo" for the adapter.
						map.put("rebate_val", "最高返利:" + mscjsonObject.optString("rebate_val"));
						map.put("logo", mscjsonObject.optString("ad_logo"));
						map.put("url", mscjsonObject.optString("url"));
						map.put("cps_name", mscjsonObject.optString("cps_name"));
						ListMaps.add(map);
					}
					
					gridAdapter.ListMaps = ListMaps;
					gridAdapter.notifyDataSetChanged();
				}
			}
			
			// The empty override replaces the base onStop for this request, so this class adds no
			// failure handling.
			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
			}
		});
	}
	public void Tianmao_jiazai() {
		MSCUrlManager mscUrlManager = new MSCUrlManager("rebate_tmall");
		mscUrlManager.initshuapitype();
		System.out.println("天猫入口接口 == " + mscUrlManager);
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("天猫入口数据 == " + jsonObject);
				if (jsonObject.isok()) {
					tianmao_url=jsonObject.optString("result");
				}
			}
			
			// As in jiazai, the failure callback is overridden empty; on a failed request
			// tianmao_url keeps its previous value.
			@Override
			public void onStop(Exception e, MSCJSONObject jsonObject) {
			}
		});
	}
}
