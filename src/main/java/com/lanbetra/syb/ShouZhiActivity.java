/*
 * Shows a detail screen with two categories, picked with the shouzhi_fanli and shouzhi_fb layouts,
 * and each category has two lists, picked with the shouzhi_shouru and shouzhi_zhichu tabs.
 * onCreate reads type from the Mode_Public handed to the screen, highlights the matching category
 * and sends one "see_detail" request for the current user. The callback passes the parsed JSON to
 * mHandler, which fills all four lists, sets the two totals and binds the first list. After that,
 * clicks only change which list the single shared adapter points at, through xianshi_panduan,
 * which reads type, so type must be set before that call.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.adaper.ShouzhiAdaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class ShouZhiActivity extends MSCActivity implements View.OnClickListener{
	@ViewInject(id=R.id.shouzhi_shouru)TextView shouzhi_shouru;
	@ViewInject(id=R.id.shouzhi_zhichu)TextView shouzhi_zhichu;
	@ViewInject(id=R.id.shouzhi_money_fanli)TextView shouzhi_money_fanli;
	@ViewInject(id=R.id.shouzhi_money_fb)TextView shouzhi_money_fb;
	@ViewInject(id=R.id.shouzhi_list)ListView shouzhi_list;
	@ViewInject(id=R.id.shouzhi_fanli)LinearLayout shouzhi_fanli;
	@ViewInject(id=R.id.shouzhi_fb)LinearLayout shouzhi_fb;
	Mode_Public mode_Public ;
	/**
	 * The four lists are filled only in mHandler and are given to the adapter by reference, so the
	 * adapter shows whatever they hold when it draws.
	 */
	public List<Map<String, String>> fanli_shoru;//收入列表
	public List<Map<String, String>> fanli_zhichu;//支出列表
	public List<Map<String, String>> FB_shouru;//收入列表
	public List<Map<String, String>> FB_zhichu;//支出列表
	/**
	 * A value of 1 selects the FB lists and any other value selects the fanli lists, both here and
	 * in xianshi_panduan and mHandler; onClick sets 2 for the fanli side.
	 */
	int  type;
	private ShouzhiAdaper shouzhiAdaper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shouzhi_main);
		setMSCtitle("收支明细");
		mode_Public = (Mode_Public) getMSCintent(ShouZhiActivity.class);
		type = mode_Public.type; 
		shouzhi_shouru.setOnClickListener(this);
		shouzhi_zhichu.setOnClickListener(this);
		shouzhi_fanli.setOnClickListener(this);
		shouzhi_fb.setOnClickListener(this);
		fanli_shoru = new ArrayList<Map<String,String>>();
		fanli_zhichu = new ArrayList<Map<String,String>>();
		FB_shouru = new ArrayList<Map<String,String>>();
		FB_zhichu = new ArrayList<Map<String,String>>();
		// This one adapter is reused for every list; only its list_s, type and bool fields change.
		shouzhiAdaper = new ShouzhiAdaper(myActivity);
		//如果是v币可以先显示v币的满收入明细
		if (type == 1) {
			FB();
		}else {
			fanli();
		}
		// The request starts after the four lists exist, because the handler appends to them.
		shouzhijilu();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two tab buttons leave type unchanged and only switch between the first and second
		// list of the current category.
		case R.id.shouzhi_shouru://收入
				shouzhi_shouru.setBackgroundResource(R.drawable.haiwai_top_dian);
				shouzhi_zhichu.setBackgroundColor(getResources().getColor(R.color.white));
				//是否显示收入还是支出
				xianshi_panduan(true);
			break;
		case R.id.shouzhi_zhichu://支出
			shouzhi_zhichu.setBackgroundResource(R.drawable.haiwai_top_dian);
			shouzhi_shouru.setBackgroundColor(getResources().getColor(R.color.white));
			//是否显示收入还是支出
			xianshi_panduan(false);
			
			break;
		case R.id.shouzhi_fanli://返利
			fanli();
			// fanli() has already put the highlight back on the first tab, so true is passed to
			// match it, and type must be updated before xianshi_panduan reads it.
			type = 2;
			xianshi_panduan(true);
			break;
		case R.id.shouzhi_fb://V币
			FB();
			type = 1;
			xianshi_panduan(true);
			break;
		default:
			break;
		}
	}
	/**
	 * 点击返利设置
	 */
	public void fanli() {
		shouzhi_fanli.setBackgroundColor(getResources().getColor(R.color.bottom_bac));
		shouzhi_fb.setBackgroundColor(getResources().getColor(R.color.white));
		// This forces the first tab to be highlighted, so switching category always goes back to
		// the first list; FB() does the same.
		shouzhi_shouru.setBackgroundResource(R.drawable.haiwai_top_dian);
		shouzhi_zhichu.setBackgroundColor(getResources().getColor(R.color.white));
	}
	/**
	 * 点击V币设置
	 */
	public void FB() {
		shouzhi_fanli.setBackgroundColor(getResources().getColor(R.color.white));
		shouzhi_fb.setBackgroundColor(getResources().getColor(R.color.bottom_bac));
		shouzhi_shouru.setBackgroundResource(R.drawable.haiwai_top_dian);
		shouzhi_zhichu.setBackgroundColor(getResources().getColor(R.color.white));
	
	}
	/**
	 * 判断显示何种list
	 */
	public void xianshi_panduan(boolean bool) {
		// For example, type 1 with bool false picks FB_zhichu, and type 2 with bool true picks
		// fanli_shoru.
		if (type == 1) {
				if (bool) {
						shouzhiAdaper.list_s = FB_shouru;
				}else {
						shouzhiAdaper.list_s = FB_zhichu;
				}
		}else {
				if (bool) {
						shouzhiAdaper.list_s = fanli_shoru;
				}else {
						shouzhiAdaper.list_s = fanli_zhichu;
				}
		}
		shouzhiAdaper.type = type;
		shouzhiAdaper.bool = bool;
		// Setting the adapter again and notifying makes the ListView read list_s again.
		shouzhi_list.setAdapter(shouzhiAdaper);
		shouzhiAdaper.notifyDataSetChanged();
	}
	/**
	 * 用户申请记录接口
	 */
	public void shouzhijilu() {
		MSCUrlManager url = new MSCUrlManager("see_detail");
		url.initshuapitype();
		// MSCTool.user is read directly, so it must already be set when this screen opens.
		url.initUrl(new MSCUrlParam("user_id",MSCTool.user.user_id));
		System.out.println("收支记录url == "+url);
		
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("收支记录接口"+jsonObject);
				// Responses that are not ok are dropped, so the totals and lists stay empty; views
				// are only changed through mHandler.
				if (jsonObject.isok()) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = jsonObject;
					mHandler.sendMessage(msg);
				}
			}
		});
		
	}
	
	
	/**
	 * A Handler built with no arguments is bound to the Looper of the thread that creates it,
	 * which here is the thread initialising the activity.
	 */
	private Handler mHandler  = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MSCJSONObject jsonObject = (MSCJSONObject) msg.obj;
				// optString gives an empty string when the key is missing, so a missing total
				// shows as blank.
				shouzhi_money_fanli.setText(jsonObject.optString("rebate_order_sum"));//返利总收入
				try {
					// If any of the four getJSONArray calls throws, the catch skips the rest, so
					// later lists stay empty and the adapter is not bound.
					MSCJSONArray fanlishouru_array = jsonObject.getJSONArray("rebate_order_list");//返利收入array
					for (int i = 0; i < fanlishouru_array.length(); i++) {
						MSCJSONObject fanlishouru_obj = fanlishouru_array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("site_name", fanlishouru_obj.optString("site_name"));
						map.put("create_date", fanlishouru_obj.optString("create_date"));
						map.put("commision", fanlishouru_obj.optString("commision"));
						fanli_shoru.add(map);
					}
					// The list is reversed in place, so [a, b, c] from the server is shown as [c,
					// b, a].
					Collections.reverse(fanli_shoru);
				
					
					MSCJSONArray fanlizhichu_array = jsonObject.getJSONArray("withdraw_list");//返利支出array
					for (int i = 0; i < fanlizhichu_array.length(); i++) {
						MSCJSONObject fanlizhichu_obj = fanlizhichu_array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// These rows use the keys status, apply_time and apply_money instead of
						// the keys used for the first list, so the adapter has to choose keys by
						// type and bool.
						map.put("status", fanlizhichu_obj.optString("status"));
						map.put("apply_time", fanlizhichu_obj.optString("apply_time"));
						map.put("apply_money", fanlizhichu_obj.optString("apply_money"));
						fanli_zhichu.add(map);
					}
					Collections.reverse(fanli_zhichu);
					
					shouzhi_money_fb.setText(jsonObject.optString("rebate_taobao_sum"));//V币总收入
					MSCJSONArray FBshouru_array = jsonObject.getJSONArray("rebate_taobao_list");//V币收入array
					for (int i = 0; i < FBshouru_array.length(); i++) {
						MSCJSONObject FBshouru_obj = FBshouru_array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("site_name", FBshouru_obj.optString("site_name"));
						// FB rows use create_time and fan_money where fanli rows use create_date
						// and commision.
						map.put("create_time", FBshouru_obj.optString("create_time"));
						map.put("fan_money", FBshouru_obj.optString("fan_money"));
						FB_shouru.add(map);
					}
					Collections.reverse(FB_shouru);
					
					
					MSCJSONArray FBzhichu_array = jsonObject.getJSONArray("taobao_withdraw_list");//V币支出array
					for (int i = 0; i < FBzhichu_array.length(); i++) {
						MSCJSONObject FBzhichu_obj = FBzhichu_array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("status", FBzhichu_obj.optString("status"));
						map.put("cash_time", FBzhichu_obj.optString("cash_time"));
						map.put("cash_fb", FBzhichu_obj.optString("cash_fb"));
						FB_zhichu.add(map);
					}
					Collections.reverse(FB_zhichu);
					// The first binding always shows the first list of the current category, which
					// matches the first tab highlighted by fanli() or FB().
					shouzhiAdaper.type = type;
					shouzhiAdaper.bool = true;
					if (type == 1) {
						shouzhiAdaper.list_s = FB_shouru;
					}else {
						shouzhiAdaper.list_s = fanli_shoru;
					}
					shouzhi_list.setAdapter(shouzhiAdaper);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;

			default:
				break;
			}
		}
	};
}
