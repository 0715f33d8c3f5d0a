/*
 * Abstract BaseAdapter base that builds a LayoutInflater, a FinalBitmap loader and an MSCViewTool
 * from the given Activity for subclasses; addActivity returns that activity.
 */
package com.ixranor.tool;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import net.tsz.afinal.FinalBitmap;

public abstract class MSCAdaper extends BaseAdapter {
	public Activity myactivity;
	public LayoutInflater inflater;
	public FinalBitmap bitmap;
	public MSCViewTool mscViewTool;

	public MSCAdaper(Activity activity) {
		myactivity = activity;
		inflater = LayoutInflater.from(activity);
		bitmap = FinalBitmap.create(activity);
		mscViewTool = new MSCViewTool(activity);
	}

	public Activity addActivity() {
		return this.myactivity;
	}

}
