/*
 * Abstract helper that copies a few Activity methods by delegating them to the wrapped activity,
 * so subclass code can call findViewById, startActivity or getPackageManager directly.
 */
package com.ixranor.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;

public abstract class MSCFalseActivity {
	public Activity myactivity;
	public int mylayout;
	public MSCViewTool viewTool;

	public MSCFalseActivity(Activity activity) {
		myactivity = activity;
		viewTool = new MSCViewTool(activity);
	}

	public View findViewById(int id) {
		return myactivity.findViewById(id);
	}

	public abstract void onCreate();

	/**
	 * Only inflates the layout with no parent and returns it; the caller must attach the view, and
	 * findViewById still searches the host activity's content.
	 */
	public View setContentView(int layid) {
		mylayout = layid;
		LayoutInflater inflater = LayoutInflater.from(myactivity);
		View view = inflater.inflate(layid, null);
		return view;
	}

	public PackageManager getPackageManager() {
		return myactivity.getPackageManager();
	}

	public Context getApplicationContext() {
		return myactivity.getApplicationContext();
	}

	public void startActivity(Intent intent) {
		myactivity.startActivity(intent);
	}

}
