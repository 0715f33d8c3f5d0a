/*
 * Lets the user exchange F-coins. It reads the balance string that the account screen cached in
 * MSCApplication.fb_fb, and when that balance is nonzero it shows the outer panel with the balance
 * typed in. A tap checks the typed amount against the balance before sending a cash_fb request. A
 * successful response lowers both the cached string and old_fb by the amount sent, so later checks
 * use the new balance.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class FBduihuanActivity extends MSCActivity {
	@ViewInject(id = R.id.fb_center_lin_nei)
	LinearLayout fb_center_lin_nei;
	@ViewInject(id = R.id.fb_center_lin_wai)
	LinearLayout fb_center_lin_wai;
	@ViewInject(id = R.id.fb_duihuan)
	ImageView fb_duihuan;
	@ViewInject(id = R.id.fb_help)
	TextView fb_help;
	@ViewInject(id = R.id.fb_editext)
	EditText fb_editext;

	/**
	 * Numeric copy of the cached balance; stays 0 when nothing is cached.
	 */
	int old_fb=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fb_main);
		setMSCtitle("积分兑换");
		if(MSCApplication.fb_fb!=null){
			old_fb=Integer.parseInt(MSCApplication.fb_fb);
		}
		
		if(old_fb!=0){
			fb_center_lin_nei.setVisibility(View.GONE);
			fb_center_lin_wai.setVisibility(View.VISIBLE);
			fb_editext.setText(MSCApplication.fb_fb);
		}
		fb_duihuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int fb;
				// An empty or non-numeric entry ends the tap silently. The check is old_fb >= fb,
				// so with a balance of 120 an entry of 120 is sent and an entry of 121 gives the
				// toast instead.
				try{
					fb=Integer.parseInt(fb_editext.getText().toString());
				}catch(NumberFormatException e){
					return;
				}
				if(old_fb>=fb){
					duihuan_url(fb_editext.getText().toString());
				}else{
					toast("别闹，你没有那么多的F币用来兑换！");
				}
			}
		});
		
		fb_help.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				toast("集分宝是神马？");			
			}
		});

	}

	public void duihuan_url(String ss) {
		MSCUrlManager url = new MSCUrlManager("cash_fb");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("user_id", MSCTool.user.user_id),
				new MSCUrlParam("fb", ss));
		System.out.println("兑换url == " + url);
		myActivity.mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("兑换接口"+jsonObject);
				if(jsonObject.isok()){
					// Subtracts the sent string ss: for example, a cached "120" minus "50" gives
					// "70", which becomes old_fb and the field text before the server's message is
					// toasted.
					MSCApplication.fb_fb=(Integer.parseInt(MSCApplication.fb_fb)-Integer.parseInt(ss))+"";
					old_fb=Integer.parseInt(MSCApplication.fb_fb);
					fb_editext.setText(MSCApplication.fb_fb);
					toast(jsonObject.optString("message"));
				}
			}

		});
	}
}
