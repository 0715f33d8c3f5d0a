// Small working replacement for the SlidingMenu library (com.jeremyfeinstein, not served): a
// FragmentActivity with a SlidingMenu behind its content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/** setBehindContentView gives the menu; the menu is put around the content after onCreate. */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean behindSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (behindSet) {
			slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		}
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResID, null));
		behindSet = true;
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}
}
