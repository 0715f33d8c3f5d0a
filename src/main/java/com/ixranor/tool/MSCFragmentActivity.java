/*
 * Fragment activity base on SlidingFragmentActivity that forces portrait with no title bar, can
 * attach a right-side sliding menu from the layout given to its constructor, and reports page
 * start and end to MobclickAgent under title. It repeats MSCActivity's launch helpers, which key a
 * Serializable extra by the target's simple name. It also wraps a fixed array of views as
 * ViewPager pages; initPagerAdaper must be called before initPagerMode, which sets the adapter on
 * that stored pager.
 */
package com.ixranor.tool;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MSCFragmentActivity extends SlidingFragmentActivity {
	private int behindcontent;
	String title;
	ViewPager mPager;
	public SlidingMenu sm;
	protected ListFragment mFrag;
	public MSCViewTool viewTool;
	public ExecutorService mythread;

	/**
	 * A behindcontent of 0 or less skips the sliding menu, so sm stays null.
	 */
	public MSCFragmentActivity(int behindcontent) {
		this.behindcontent = behindcontent;
	}

	public <T> Serializable getMSCintent(Class<T> myActivity) {
		return getIntent().getSerializableExtra(myActivity.getSimpleName());
	}

	public void ONCLICK_QUIT(View view) {
		finish();
	}

	/**
	 * The title also becomes the page name for onResume and onPause; until this is called, that
	 * name is null.
	 */
	public void setMSCtitle(String title) {
		this.title = title;
		((TextView) findViewById(R.id.system_toptextview)).setText(title);
	}

	public <T> void startMSCActivity(Class<T> myActivity) {
		Intent intent = new Intent(this, myActivity);
		startActivity(intent);
	}

	public <T> void startMSCActivity(Class<T> myActivity, Serializable modle) {
		Intent intent = new Intent(this, myActivity);
		intent.putExtra(myActivity.getSimpleName(), modle);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(title); // 统计页面
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(title);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These window settings follow super.onCreate but must come before any content view is
		// set.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设屏幕屏幕的方向为竖屏
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		viewTool = new MSCViewTool(this);

		// TOUCHMODE_NONE keeps swipes over the content from opening the menu.
		if (behindcontent > 0) {
			setBehindContentView(behindcontent);// 侧滑菜单的布局
			sm = getSlidingMenu();
			// 设置触摸屏幕的模式
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			// 设置渐入渐出效果的值
			sm.setFadeDegree(0.6f);
			// 设置菜单的位置
			sm.setMode(SlidingMenu.RIGHT);
		}

		MobclickAgent.openActivityDurationTrack(false);// 禁止默认的页面统计方式，这样将不会再自动统计Activity。
		MobclickAgent.updateOnlineConfig(this); // 更新数据

		mythread = Executors.newCachedThreadPool();
	}

	public void initPagerAdaper(ViewPager mPager) {
		this.mPager = mPager;
	}

	/**
	 * Each call builds a new adapter over the given views in order, so page i shows the i-th view.
	 */
	public void initPagerMode(View... activity) {
		ViewPagerapaper paper = new ViewPagerapaper(activity);
		mPager.setAdapter(paper);
	}

	public ViewPager getViewPager() {
		return mPager;
	}

	/**
	 * Pages are the views themselves: instantiateItem adds a view and returns it as the key,
	 * isViewFromObject compares by identity, and destroyItem removes it. A view can have only one
	 * parent, so each must be detached when passed in.
	 */
	class ViewPagerapaper extends PagerAdapter {

		View[] activities;

		public ViewPagerapaper(View[] activities) {
			this.activities = activities;
		}

		/**
		 * 返回数量
		 */
		@Override
		public int getCount() {
			return activities.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getItemPosition(Object object) {
			// The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
			// pages already shown.
			return super.getItemPosition(object);
		}

		/**
		 * 初始化position位置的界面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(activities[position]);
			return activities[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object arg2) {
			container.removeView((View) arg2);
		}

	}

}
