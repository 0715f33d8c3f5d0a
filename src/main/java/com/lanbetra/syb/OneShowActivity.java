/*
 * On launch, looks in the local database for a marker record with id "999". If the marker exists,
 * a background thread waits 1.5 seconds and then calls backMyActivity. Otherwise it saves the
 * marker, sets the device id as the push alias, sends a "no_login" request carrying the device id,
 * and shows a full-screen gallery dialog of the three guide images; tapping the last image closes
 * it. Alias and tag results come back to the two callbacks, which on code 6002 post a delayed
 * message to mHandler, so callbacks and handler form a retry loop.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.jpushdemo.ExampleUtil;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.Set;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;

public class OneShowActivity extends MSCActivity {
	Dialog oneopenapp;

	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	private String TAG = "mainsyb";
	/**
	 * Handles alias results. Code 0 logs success. Code 6002 reschedules MSG_SET_ALIAS with the
	 * same alias after 1000 * 60 = 60000 ms, but only when the network is connected. Any other
	 * code is logged as an error. Every branch also passes its message to viewTool.log.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				// 延迟 60 秒来调用 Handler 设置别名
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_ALIAS, alias),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
				break;
			}

			viewTool.log(logs);
		}

	};

	/**
	 * Follows the same scheme for tags: on 6002 it re-posts MSG_SET_TAGS carrying the tag set, so
	 * mHandler retries with the tags rather than the alias.
	 */
	private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "设置标签或别名成功";
				Log.i(TAG, logs);
				break;
			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				// 延迟 60 秒来调用 Handler 设置标签
				if (ExampleUtil.isConnected(getApplicationContext())) {
					mHandler.sendMessageDelayed(
							mHandler.obtainMessage(MSG_SET_TAGS, tags),
							1000 * 60);
				} else {
					Log.i(TAG, "No network");
				}
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
			viewTool.log(logs);

		}

	};

	/**
	 * Built without a Looper, so it runs on the thread that constructs the activity. Each message
	 * sends only one of alias or tags, with the other as null, and passes back the matching
	 * callback, so a timeout re-enters the same path.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				Log.d(TAG, "Set alias in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(),
						(String) msg.obj, null, mAliasCallback);
				break;

			case MSG_SET_TAGS:
				Log.d(TAG, "Set tags in handler.");
				JPushInterface.setAliasAndTags(getApplicationContext(), null,
						(Set<String>) msg.obj, mTagsCallback);
				break;

			default:
				Log.i(TAG, "Unhandled msg - " + msg.what);
			}
		}
	};
	/**
	 * Sends at once rather than delayed; the first attempt and the 60-second retries go through
	 * the same handler case.
	 */
	private void setAlias(String alias) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
	}
	/**
	 * The order here is the page order of the guide gallery, and the array length also decides
	 * which tap closes it.
	 */
	int[] admodes = new int[] {R.drawable.qidong_yindaoa,R.drawable.qidong_yindaob,R.drawable.qidong_yindaoc };

	public OneShowActivity() {
		super("启动页");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_oneshowactivity);
FinalDb dbOneOpenShow=		FinalDb.create(myActivity);
try {
	// Any exception from this lookup is swallowed, so a failed read falls through to the
	// first-launch path and saves the marker.
	Mode_Public oneopenish=dbOneOpenShow.findById("999", Mode_Public.class);
	
	if(oneopenish!=null){
		// Waits 1.5 s off the main thread before calling backMyActivity; the return skips all
		// first-launch setup below.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				backMyActivity();
			}
		}).start();
		return;
	}
} catch (Exception e) {
}
// Saving this record sends later launches down the short path above.
Mode_Public bb=new Mode_Public();
bb.id="999";
bb.info="1";
dbOneOpenShow.save(bb);
setAlias(viewTool.getDeviceId());
MSCUrlManager mscUrlManager= new MSCUrlManager("no_login");
	mscUrlManager.initUrl(new MSCUrlParam("kname",viewTool.getDeviceId()));
	mscUrlManager.setnoloaing(true);
	mscUrlManager.isnotshowdialog=true;
	mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {

		@Override
		public void onControl(MSCJSONObject jsonObject) throws JSONException {
			super.onControl(jsonObject);
		}
	});
		oneopenapp = new Dialog(this, R.style.system_dialog_quanping);
		Gallery mGallery = new Gallery(myActivity);
		NewOpenAppGalleryAdaper newOpenAppGalleryAdaper = new NewOpenAppGalleryAdaper(
				myActivity);
		mGallery.setAdapter(newOpenAppGalleryAdaper);
		oneopenapp.setContentView(mGallery);
		oneopenapp.show();
		viewTool.diao_control(false, oneopenapp);
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With three images, only a tap on position 2 (2 + 1 == 3) dismisses the dialog;
				// taps on positions 0 and 1 do nothing.
				if (position + 1 == admodes.length) {
					oneopenapp.dismiss();
					backMyActivity();
				}
			}
		});

	}

	public class NewOpenAppGalleryAdaper extends MSCAdaper {

		public NewOpenAppGalleryAdaper(MSCActivity addActivity) {
			super(addActivity);
		}

		@Override
		public int getCount() {
			return admodes.length;
		}

		@Override
		public Integer getItem(int position) {
			return admodes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Reuses a recycled ImageView through its Holder tag and creates a new one only when
			// none is offered.
			if (convertView == null) {

				holder = new Holder();
				convertView = new ImageView(myactivity);

				holder.adimg = (ImageView) convertView;

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// The drawable is set as the background rather than the image source, and the item is
			// made non-clickable.
			holder.adimg.setBackgroundResource(getItem(position));
			holder.adimg.setClickable(false);

			return convertView;
		}

		class Holder {
			ImageView adimg;
		}
	}
}
