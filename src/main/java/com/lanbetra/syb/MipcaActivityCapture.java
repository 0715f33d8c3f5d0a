package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import org.json.JSONException;

/**
 * 扫一扫. The camera decoder is a device this build has not: the barcode is typed in instead. A
 * known code opens the goods (Item_mode_Show); an unknown one opens TiaoMa_CaXunPage to add it.
 * Each code goes into the scan history (record, type 1).
 */
public class MipcaActivityCapture extends MSCActivity {

	EditText code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mipca_capture);
		setMSCtitle("扫一扫");
		code = (EditText) findViewById(R.id.mipca_capture_code);
	}

	public void onClick_capture_decode(View view) {
		if (isEmpty(code)) {
			toast("请输入条码");
			return;
		}
		final String result = code.getText().toString().trim();
		final MSCUrlManager url = new MSCUrlManager("search_goods_barcode");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("keyword", result));
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				if (jsonObject.isok()) {
					Item_mode_Show.issaomiao = url;
					startMSCActivity(Item_mode_Show.class, new FenleiListMode(jsonObject.gettruejson()));
				} else {
					toast("没有搜索到您查找的条码");
					Mode_Public mode_Public = new Mode_Public();
					mode_Public.type = 0;
					mode_Public.info = result;
					startMSCActivity(TiaoMa_CaXunPage.class, mode_Public);
				}
				backMyActivity();
			}
		});
		MSCUrlManager record = new MSCUrlManager("record");
		record.initshuapitype();
		record.initUrl(new MSCUrlParam("act", "add"), new MSCUrlParam("title", result), new MSCUrlParam("type", "1"));
		mythread.execute(new MSCOpenUrlRunnable(record) {
		});
	}
}
