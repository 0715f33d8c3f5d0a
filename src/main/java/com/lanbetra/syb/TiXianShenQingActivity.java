/*
 * Withdrawal request screen: it shows the stored balance and lets the user pick Alipay (type 1) or
 * bank card (type 2). It also loads a grid of banks the user can tap to choose one. The withdraw
 * button checks the typed amount against a 1-yuan minimum and the balance, then checks the fields
 * for the chosen method, and only then calls bank_url. On create, bank_img fills list_map and
 * attaches bank_adaper_2, whose cell taps write the chosen bank's abbreviation into bank_j, which
 * the bank path requires. Both withdrawal callbacks store the returned app_money in
 * MSCApplication.yue_yue and the balance label, then show the server's result text in the dialog
 * kept in showdialog.
 */
package com.lanbetra.syb;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.zhushou.BaseViewHolder;
import com.torvatro.zhushou.ZhushouGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * 提现
 */
public class TiXianShenQingActivity extends MSCActivity implements View.OnClickListener{
	/**
	 * 提现
	 */
	@ViewInject(id=R.id.tixianshenqing_tixian)
	Button tixianshenqing_tixian;
	/**
	 * 提现金额
	 */
	@ViewInject(id=R.id.tixianshenqing_editext)
	EditText tixianshenqing_editext;
	/**
	 * 余额
	 */
	@ViewInject(id=R.id.tixianshenqing_money)
	TextView tixianshenqing_money;
	/**
	 * 支付宝
	 */
	@ViewInject(id=R.id.tixianshenqing_zhifubao)
	RadioButton tixianshenqing_zhifubao;
	/**
	 * 银联
	 */
	@ViewInject(id=R.id.tixianshenqing_yinlian)
	RadioButton tixianshenqing_yinlian;
	/**
	 * 提现帐号
	 */
	@ViewInject(id=R.id.tixianshenqing_zhanghao)
	EditText tixianshenqing_zhanghao;
	
	
	/**
	 * Tapping this label opens FanxianActivity, passing mode_Public with info set to the
	 * withdrawal-list title.
	 */
	@ViewInject(id=R.id.tixianshenqing_jilu)
	TextView tixianshenqing_jilu;
	
	
	/**
	 * 银行卡
	 */
	@ViewInject(id=R.id.tixianshenqing_yinlian_lay)
	LinearLayout tixianshenqing_yinlian_lay;
	/**
	 * 银行开户地址
	 */
	@ViewInject(id=R.id.tixianshenqing_kaihu)
	EditText tixianshenqing_kaihu;
	/**
	 * 账户名
	 */
	@ViewInject(id=R.id.tixianshenqing_name)
	EditText tixianshenqing_name;
	/**
	 * 银行账户
	 */
	@ViewInject(id=R.id.tixianshenqing_number)
	EditText tixianshenqing_number;
	
	/**
	 * Bank icon grid; it gets bank_adaper_2 only after a successful bank_img response.
	 */
	@ViewInject(id=R.id.tixianshenqing_gridview)
	ZhushouGridView tixianshenqing_gridview;
	
	/**
	 * Reused each time the withdrawal-list screen is opened; only info is set here.
	 */
	Mode_Public mode_Public;
	
	/**
	 * Held in a field because the OK listener is built before the dialog exists and reaches it
	 * through this field when clicked.
	 */
	public Dialog showdialog;
	
	/**
	 * Balance string used for the amount check; it is read from MSCApplication.yue_yue only in
	 * onCreate, and the "0" default keeps parseDouble working when that global is null.
	 */
	String yu_e="0";
	/**类型 1支付宝  2银联*/
	int type=1;
	
	/**银行图标***/
	List<Map<String,String>> list_map;
	
	/**
	 * Abbreviation of the bank last tapped in the grid; empty means no bank chosen, which stops a
	 * bank-card withdrawal with a toast.
	 */
	String bank_j="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tixianshenqing_main);
		setMSCtitle("返利提现");
		
		tixianshenqing_zhifubao.setOnClickListener(this);
		tixianshenqing_yinlian.setOnClickListener(this);
		// Created before bank_img is called so the response callback can attach it to the grid.
		bank_adaper_2=new bank_adaper(myActivity);
		mode_Public=new Mode_Public();
		if(MSCApplication.yue_yue!=null){
			yu_e=MSCApplication.yue_yue;
		}
		tixianshenqing_money.setText("￥"+yu_e);
		// Only a display of the profile account; the Alipay branch checks MSCTool.user.alipay, not
		// this field's text.
		tixianshenqing_zhanghao.setText(MSCTool.user.alipay);
		tixianshenqing_jilu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mode_Public.info="提现列表";
				startMSCActivity(FanxianActivity.class,mode_Public);
			}
		});
		tixianshenqing_tixian.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				String ss=tixianshenqing_editext.getText().toString();
				// Only the exact strings "", "0" and "." are caught here; "0.0" goes on to the
				// numeric checks and is then refused by the 1-yuan minimum.
				if (ss.equals("")||ss.equals("0")||ss.equals(".")){
					viewTool.toast("请输入金额！");
				}else{
					double aa=Double.parseDouble(yu_e);
					double bb=Double.parseDouble(tixianshenqing_editext.getText().toString());
					double cc=Double.parseDouble("1");
					// BigDecimal.compareTo ignores scale, so 1 and 1.00 compare equal. Example:
					// balance "30", input "0.5" gives minimum toast; input "50" gives compareTo -1
					// and the invalid-amount toast; input "20" passes.
					BigDecimal data1 = new BigDecimal(aa);
					BigDecimal data2 = new BigDecimal(bb);
					BigDecimal data3 = new BigDecimal(cc);
					if (data3.compareTo(data2) ==1) {
						toast("最低提现金额为1元！");
					}else if(data1.compareTo(data2) >=0){
						// Alipay path sends empty bank fields and clears the amount box once the
						// request is queued; the bank path leaves the box filled.
						if(type==1){
							if(MSCTool.user.alipay!=null&&!MSCTool.user.alipay.equals("")){
								bank_url(MSCTool.getdoubleSISHEWURU(bb),"","","","");
								tixianshenqing_editext.setText("");
							}else{
								viewTool.toast("请去个人资料里面添加支付宝账户！");
							}
						}else{
							// Bank path needs branch address, account name and card number all
							// non-empty, then a bank chosen in the grid.
							if(!tixianshenqing_kaihu.getText().toString().equals("")&&!tixianshenqing_name.getText().toString().equals("")&&!tixianshenqing_number.getText().toString().equals("")){
								if(!bank_j.equals("")){
									bank_url(MSCTool.getdoubleSISHEWURU(bb),bank_j,tixianshenqing_kaihu.getText().toString(),tixianshenqing_name.getText().toString(),tixianshenqing_number.getText().toString());
								}else{
									viewTool.toast("请选择银行！");
								}
							}else{
								viewTool.toast("请填写完整信息！");
							}
						}
					}else{
						viewTool.toast("请输入有效金额！");
					}
				}
			}
		});
		
		bank_img();
	}
	/**
	 * Older withdrawal request: sends only userid and money to "withdraw_cash"; its response
	 * handling matches bank_url.
	 */
	public void tixian_url(String ss){
		MSCUrlManager url=new MSCUrlManager("withdraw_cash");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("userid",MSCTool.user.user_id),
				new MSCUrlParam("money",ss));
		System.out.println("提现url == "+url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url){
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("提现接口"+jsonObject);
				if(jsonObject.isok()){
					//余额
					if(jsonObject.isok()){
						// On success the returned app_money replaces the global balance and the
						// label.
						MSCApplication.yue_yue=jsonObject.optString("app_money");
						tixianshenqing_money.setText("￥"+MSCApplication.yue_yue);
					}
				}
				// The dialog gets a listener only for OK, which dismisses it through the
				// showdialog field.
				viewTool=new MSCViewTool(myActivity);
				DialogInterface.OnClickListener ok_clickListener=new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showdialog.dismiss();
					}
				};
				showdialog=viewTool.diao_oncl("温馨提示！", jsonObject.optString("result"),
						ok_clickListener, null, null, new String[]{"确定","取消"});
				showdialog.show();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		// Radio taps set type and show either the Alipay account field or the bank-card layout,
		// never both.
		switch (v.getId()) {
		case R.id.tixianshenqing_zhifubao:
			type=1;
			tixianshenqing_zhanghao.setVisibility(View.VISIBLE);
			tixianshenqing_yinlian_lay.setVisibility(View.GONE);
			break;
		case R.id.tixianshenqing_yinlian:
			type=2;
			tixianshenqing_zhanghao.setVisibility(View.GONE);
			tixianshenqing_yinlian_lay.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/** 银行图标 **/
	public void bank_img() {
		MSCUrlManager url = new MSCUrlManager("get_bankInfo");
		url.initshuapitype();
		System.out.println("bank_img== " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("bank_img接口" + jsonObject);
				if (jsonObject.isok()) {
					list_map=new ArrayList<Map<String,String>>();
					MSCJSONArray mscjsonArray=jsonObject.getJSONArray("bank_info");
					for(int i=0;i<mscjsonArray.length();i++){
						MSCJSONObject object=(MSCJSONObject) mscjsonArray.optJSONObject(i);
						Map<String, String> map=new HashMap<String, String>();
						map.put("Id", object.optString("Id"));
						map.put("name", object.optString("name"));
						map.put("pic", object.optString("pic"));
						map.put("abbreviation", object.optString("abbreviation"));
						list_map.add(map);
					}
					// The adapter is attached here, not in onCreate, so the grid stays empty until
					// the bank list arrives.
					tixianshenqing_gridview.setAdapter(bank_adaper_2);
					bank_adaper_2.notifyDataSetChanged();
				}
			}
		});
	}
	public bank_adaper bank_adaper_2;

	/**
	 * Grid adapter over list_map with single selection: selectedIndex marks which cell shows the
	 * check image.
	 */
	class bank_adaper extends MSCAdaper {
		public bank_adaper(Activity activity1){
			super(activity1);
		}

		@Override
		public int getCount() {
			// Returns 0 while list_map is still null, before the bank list has loaded.
			return list_map == null ? 0 : list_map.size();
		}
		
		@Override
		public Object getItem(int arg0) {
			return list_map.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every item reports id 0; selection is tracked by position instead.
			return 0;
		}
		
		@Override
		public View getView(final int arg0, View convertView, ViewGroup arg2) {
			Holder holder;
			// Recycled cells keep their Holder in the view tag, so the two image lookups happen
			// only when a cell is first inflated.
			if (convertView == null) {
				holder = new Holder();
				convertView = inflater.inflate(
						R.layout.bank_grid_item, null);
				holder.bank_duigou = (ImageView) BaseViewHolder.get(
						convertView, R.id.bank_duigou);
				holder.bank_img = (ImageView) BaseViewHolder
						.get(convertView, R.id.bank_img);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();

			}
			if (arg0 == selectedIndex) {
				holder.bank_duigou.setVisibility(View.VISIBLE);
			} else {
				holder.bank_duigou.setVisibility(View.GONE);
			}
			final Map<String, String> map = list_map.get(arg0);
			bitmap.display(holder.bank_img, map.get("pic"));
			// A fresh listener is attached on every bind, so a recycled cell always acts on the
			// bank at its current position; a tap sets selectedIndex and bank_j and rebinds to
			// move the check mark.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedIndex = arg0;
					bank_j=map.get("abbreviation");
					bank_adaper.this.notifyDataSetChanged();
				}
			});
			return convertView;
		}
		
		class Holder {
			ImageView bank_img, bank_duigou;
		}

		/**
		 * -1 means no cell is checked, matching an empty bank_j.
		 */
		int selectedIndex = -1;
	}
	/**
	 * Sends "withdraw_cash_new" with the six values; Alipay calls pass empty strings for the four
	 * bank fields. The callback then behaves like tixian_url's.
	 */
	public void bank_url(String ss,final String bank_name,final String bank_address,final String user,final String card){
		MSCUrlManager url=new MSCUrlManager("withdraw_cash_new");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("userid",MSCTool.user.user_id),
				new MSCUrlParam("money",ss),
				new MSCUrlParam("bank_name",bank_name),
				new MSCUrlParam("bank_address",bank_address),
				new MSCUrlParam("withdraw_user",user),
				new MSCUrlParam("card_number",card));
		System.out.println("bank提现url == "+url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url){
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("bank提现接口"+jsonObject);
				if(jsonObject.isok()){
					//余额
					if(jsonObject.isok()){
						MSCApplication.yue_yue=jsonObject.optString("app_money");
						tixianshenqing_money.setText("￥"+MSCApplication.yue_yue);
					}
				}
				viewTool=new MSCViewTool(myActivity);
				DialogInterface.OnClickListener ok_clickListener=new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showdialog.dismiss();
					}
				};
				showdialog=viewTool.diao_oncl("温馨提示！", jsonObject.optString("result"),
						ok_clickListener, null, null, new String[]{"确定","取消"});
				showdialog.show();
			}
		});
	}
	
}
