/*
 * Shows two wallet balances taken from MSCApplication.fb_fb and yue_yue, and its click handlers
 * open related screens. The two detail handlers both open ShouZhiActivity and differ only in the
 * type they pass: 1 for fb details and 2 for balance details.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;

import net.tsz.afinal.annotation.view.ViewInject;

public class QianbaoActivity extends MSCActivity {

	@ViewInject(id = R.id.qianbao_fb)
	TextView qianbao_fb;
	@ViewInject(id = R.id.qianbao_yue)
	TextView qianbao_yue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qianbao_main);

		setMSCtitle("我的钱包");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The balances are read in onResume rather than onCreate, so changes made elsewhere appear
		// on return; a null value shows "0".
		if (MSCApplication.fb_fb != null) {
			qianbao_fb.setText(MSCApplication.fb_fb);
		} else {
			qianbao_fb.setText("0");
		}
		if (MSCApplication.yue_yue != null) {
			qianbao_yue.setText(MSCApplication.yue_yue);
		} else {
			qianbao_yue.setText("0");
		}
	}

	public void onClick_qianbao_tixian(View vv) {
		startMSCActivity(TiXianShenQingActivity.class);
	}

	public void onClick_qianbao_fb_xiang(View vv) {
		Mode_Public mode_Public=new Mode_Public();
		mode_Public.type=1;
		startMSCActivity(ShouZhiActivity.class,mode_Public);
	}
	public void onClick_qianbao_zhifubao(View vv) {
		startMSCActivity(FBduihuanActivity.class);
	}
	public void onClick_qianbao_yue_xiang(View vv) {
		Mode_Public mode_Public=new Mode_Public();
		mode_Public.type=2;
		startMSCActivity(ShouZhiActivity.class,mode_Public);
	}
}
