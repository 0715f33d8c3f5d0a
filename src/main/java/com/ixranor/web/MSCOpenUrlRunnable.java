package com.ixranor.web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;

import org.json.JSONException;

/**
 * One request of the old API, run on a worker thread (mythread.execute): it posts the
 * MSCUrlManager's parameters and hands the reply to onControl on the main thread. A waiting dialog
 * shows meanwhile unless the manager says setnoloaing(true); the reply also closes the one that
 * MSCTool.ShowDialog put up. A bare error code from the server
 * (a 4-character reply) is told to the user by its text.
 */
public class MSCOpenUrlRunnable implements Runnable {

	protected MSCUrlManager manager;
	protected Activity activity;
	private ProgressDialog dialog;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public MSCOpenUrlRunnable(MSCUrlManager manager) {
		this.manager = manager;
		this.activity = MSCTool.NowActivity;
	}

	@Override
	public void run() {
		if (manager != null && !manager.isnotshowdialog) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (activity != null && !activity.isFinishing()) {
						dialog = ProgressDialog.show(activity, null, "加载中...", true, true);
					}
				}
			});
		}
		final MSCJSONObject jsonObject = open();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				MSCTool.DismissDialog();
				try {
					onControl(jsonObject);
				} catch (Exception e) {
					onStop(e, jsonObject);
				}
			}
		});
	}

	/** Sends the request (on the worker thread) and returns the reply. */
	protected MSCJSONObject open() {
		return MSCUrlManager.NewopenpostUrlreString(manager);
	}

	/** The reply, on the main thread. */
	public void onControl(MSCJSONObject jsonObject) throws JSONException {
		if (jsonObject.has("errcode") && !jsonObject.has("code") && activity != null) {
			new MSCViewTool(activity).getResult(jsonObject.optString("errcode"));
		}
	}

	/** onControl failed on this reply. */
	public void onStop(Exception e, MSCJSONObject mscjsonObject) {
		e.printStackTrace();
	}
}
