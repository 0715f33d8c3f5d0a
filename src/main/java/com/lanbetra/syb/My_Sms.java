package com.lanbetra.syb;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.adaper.Sms_ListAdaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Sms_ListMode;
import com.ixranor.tool.MSCActivity;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 我的消息: the messages the server keeps for the signed-in user.
 */
public class My_Sms extends MSCActivity {

	ListView listView;
	TextView empty;
	Sms_ListAdaper adaper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sms);
		setMSCtitle("我的消息");
		listView = (ListView) findViewById(R.id.my_sms_listview);
		empty = (TextView) findViewById(R.id.my_sms_empty);
		adaper = new Sms_ListAdaper(myActivity);
		adaper.mylayout = R.layout.item_mysms_listitem;
		adaper.list = new ArrayList<Sms_ListMode>();
		listView.setAdapter(adaper);
		MSCUrlManager url = new MSCUrlManager("my_sms");
		url.initshuapitype();
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				if (jsonObject.isok()) {
					MSCJSONArray array = jsonObject.gettruejsonarray();
					for (int i = 0; i < array.length(); i++) {
						MSCJSONObject object = array.optJSONObject(i);
						Sms_ListMode mode = new Sms_ListMode();
						mode.id = object.optString("id");
						mode.title = object.optString("title");
						mode.data = object.optString("data");
						adaper.list.add(mode);
					}
					adaper.notifyDataSetChanged();
					empty.setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
				}
			}
		});
	}
}
