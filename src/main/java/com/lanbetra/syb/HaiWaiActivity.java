/*
 * Builds a screen with an auto-scrolling ad banner, a row of category tabs and a goods list, all
 * filled from the "get_haiwai" request. onResume calls shuju_url, whose callback sends message 1
 * to mHandler. That handler builds the banner pages, starts the scroll thread through
 * initViewPager, draws the tabs and shows the first goods. Tab clicks either reuse goods cached in
 * map_lists by category id or fetch them with shangpin_url. The scroll thread and the page
 * listener share the index in what and the pause flag isContinue.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.adaper.HaiwaiAdaper;
import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class HaiWaiActivity extends MSCActivity {
	private ViewPager advPager = null;
	private ImageView[] imageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the banner page the scroll thread shows next; it is written by both the scroll
	 * thread and the page-change listener, so it is atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	@ViewInject(id = R.id.haiwai_list)
	ListView haiwai_list;
	@ViewInject(id = R.id.haiwai_Tab)
	LinearLayout haiwai_top;
	HaiwaiAdaper haiwaiAdaper;

	/**
	 * Cleared while a finger is down or moving on the banner, so the scroll thread stops
	 * advancing; volatile because the UI thread writes it and the scroll thread reads it.
	 */
	private volatile boolean isContinue = true;
	private Thread advThread;
	/**
	 * Set the first time a resume sees a logged-in user, so the post-login reload runs only once.
	 */
	boolean bool = false;
	List<View> advPics;
	MSCJSONObject jsonObject_w;
	/**
	 * Goods lists keyed by the category id they were fetched for; the initial response's goods sit
	 * under "0".
	 */
	private Map<String, List<Map<String, String>>> map_lists;
	public Dialog showdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.haiwai_main);
		setMSCtitle("海外精品推荐");
		map_lists = new HashMap<String, List<Map<String, String>>>();
	}

	@Override
	protected void onDestroy() {
		// Interrupting ends the scroll loop, including while it sleeps in whatOption.
		if (advThread != null) {
			advThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The two conditions need opposite login states, so at most one fetch runs per resume. A
		// guest fetches only until a successful response sets jsonObject_w. The first resume after
		// login clears the cache and tabs, then reloads.
		if (jsonObject_w == null && !MSCTool.user.islogin) {
			shuju_url("");
		}
		if (bool == false && MSCTool.user.islogin == true) {

			bool = true;
			map_lists = new HashMap<String, List<Map<String, String>>>();
			haiwai_top.removeAllViews();
			shuju_url("");
		}

	}

	private void initViewPager() {
		advPager = (ViewPager) findViewById(R.id.haiwai_adv_pager);
		ViewGroup group = (ViewGroup) findViewById(R.id.haiwai_viewGroup);
		// The array is sized to the pages, but dots are only created when there are at least two
		// pages, so a single banner shows no indicator.
		imageViews = new ImageView[advPics.size()];
		if (advPics.size() > 1) {
			group.removeAllViews();
			for (int i = 0; i < advPics.size(); i++) {
				LayoutParams margin = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				margin.setMargins(5, 5, 5, 5);
				imageView = new ImageView(this);
				// Each dot is 5x5 pixels with a 5-pixel margin; the first starts highlighted to
				// match page 0.
				imageView.setLayoutParams(new LayoutParams(5, 5));
				imageViews[i] = imageView;
				if (i == 0) {
					imageViews[i]
							.setBackgroundResource(R.drawable.hong);
				} else {
					imageViews[i]
							.setBackgroundResource(R.drawable.hui);
				}
				group.addView(imageViews[i], margin);
			}
		}

		advPager.setAdapter(new MyAdapter(advPics));
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		advPager.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				default:
					isContinue = true;
					break;
				}
				// Returning false leaves the gesture to the pager, so swiping still works; the
				// listener only pauses auto-scroll.
				return false;
			}
		});
		// Auto-scrolls the banner while the user is not touching it
		if (advThread != null) {
			advThread.interrupt();
		}
		advThread = new Thread(new Runnable() {
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					if (isContinue) {
						// Posts the current index to viewHandler, which sets the pager page on the
						// handler's thread, then advances and waits.
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}

		});
		advThread.start();
	}

	private void whatOption() {
		// Advances and wraps the page index: with 3 pages, index 2 becomes 3, which is above 2, so
		// it resets to 0.
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.getAndSet(0);
		}
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			// sleep clears the interrupt flag when it throws, so the flag is set again for the run
			// loop's isInterrupted check to end the thread.
			Thread.currentThread().interrupt();
		}
	}

	private final class GuidePageChangeListener implements OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int position) {
			// Syncs the shared index with a manual swipe, so auto-scroll continues from the page
			// the user chose.
			what.getAndSet(position);
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.hong);

				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}
			}

		}

	}

	/**
	 * Redraws every tab, marking the one at index tope; selection is only set at inflate time, so
	 * a click clears and rebuilds the whole row.
	 */
	public void Tab(final List<Map<String, String>> lMaps, final int tope) {
		for (int i = 0; i < lMaps.size(); i++) {
			TextView button_tab = (TextView) Button.inflate(myActivity,
					R.layout.tab_scrolling, null);
			button_tab.setText(lMaps.get(i).get("name"));
			if (tope == i) {
				button_tab.setBackgroundResource(R.drawable.haiwai_top_dian);
			} else {
				button_tab.setBackgroundColor(getResources()
						.getColor(R.color.white));
			}
			final int bb = i;
			button_tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					haiwai_top.removeAllViews();
					// bb is the clicked tab's index, captured per tab because the loop variable
					// cannot be used inside the listener.
					Tab(lMaps, bb);

					// Uses the cached goods for this category id when present, otherwise fetches
					// them; a fetch replaces the adapter in shangpinzhanshi.
					if (map_lists.get(lMaps.get(bb).get("id")) == null
							|| map_lists.get(lMaps.get(bb).get("id"))
									.equals("")) {
						shangpin_url(lMaps.get(bb).get("id"));
					} else {
						haiwaiAdaper.SMaps = map_lists.get(lMaps.get(bb).get("id"));
						haiwaiAdaper.notifyDataSetChanged();
					}
				}
			});

			// Each tab is a fixed 100 dp wide and as tall as its content.
			LayoutParams params = new LayoutParams(
					new MSCViewTool(myActivity).dip2px(100),
					LayoutParams.WRAP_CONTENT);
			haiwai_top.addView(button_tab, params);

		}

	}

	public void shuju_url(final String ss) {
		MSCUrlManager url = new MSCUrlManager("get_haiwai");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("cat_id", ss),
				new MSCUrlParam("user_id", MSCTool.user.user_id));
		System.out.println("加载初始数据url == " + url);
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("加载初始数据接口" + jsonObject);
				// Only successful responses are kept; the payload goes to mHandler as message 1,
				// which builds the banner, tabs and goods.
				if (jsonObject.isok()) {
					jsonObject_w = jsonObject;
					Message msg = new Message();
					msg.what = 1;
					msg.obj = jsonObject;
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

	public void shangpin_url(final String ss) {
		MSCUrlManager url = new MSCUrlManager("get_haiwai");
		url.initshuapitype();
		// Same request as shuju_url, but with a category id, and its goods are shown and cached
		// under that id.
		url.initUrl(new MSCUrlParam("cat_id", ss),
				new MSCUrlParam("user_id", MSCTool.user.user_id));
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				if (jsonObject.isok()) {
					shangpinzhanshi(jsonObject, ss);
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the page index sent by the scroll thread.
			advPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MSCJSONArray mscjsonArray_ad = ((MSCJSONObject) msg.obj)
						.optJSONArray("ad_list");
				advPics = new ArrayList<View>();

				// Each ad becomes a full-size image page whose click passes the ad's link, title,
				// permission and jump fields to tiaozhuan.panduan_url.
				for (int j = 0; j < mscjsonArray_ad.length(); j++) {
					final MSCJSONObject objectAd = mscjsonArray_ad
							.optJSONObject(j);

					ImageView img = new ImageView(HaiWaiActivity.this);
					img.setScaleType(ScaleType.FIT_XY);
					FinalBitmap.create(HaiWaiActivity.this).display(img,
							objectAd.optString("img_url"));
					img.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							tiaozhuan
									.panduan_url(
											objectAd.optString("url_link"),
											objectAd.optString("url_title"),
											objectAd.optString("permis"),
											objectAd.optString("jump_sign"));
						}
					});
					advPics.add(img);
				}
				// Banner pages must exist before initViewPager, which sizes the dots and the
				// scroll range from advPics.
				initViewPager();
				MSCJSONArray mscjsonArray_cate = ((MSCJSONObject) msg.obj)
						.optJSONArray("cate");
				final List<Map<String, String>> lMaps = new ArrayList<Map<String, String>>();
				for (int j = 0; j < mscjsonArray_cate.length(); j++) {
					final MSCJSONObject objectAd = mscjsonArray_cate
							.optJSONObject(j);
					Map<String, String> map = new HashMap<String, String>();
					map.put("id", objectAd.optString("id"));
					map.put("name", objectAd.optString("name"));
					map.put("thumb_img", objectAd.optString("thumb_img"));
					lMaps.add(map);
				}

				// Marks the first tab as selected, but stores the initial goods under the key "0"
				// rather than under that tab's category id.
				Tab(lMaps, 0);
				shangpinzhanshi(((MSCJSONObject) msg.obj), "0");
				break;
			}
		}
	};

	private void shangpinzhanshi(MSCJSONObject obj, final String ss) {

		// The click listener reads the adapter's list, which a tab switch to a cached category
		// replaces, so item positions always refer to the goods shown.
		final List<Map<String, String>> SMaps = new ArrayList<Map<String, String>>();
		// A new adapter and item listener are set on each call, so the list always shows the goods
		// passed in here.
		haiwaiAdaper = new HaiwaiAdaper(myActivity);
		haiwai_list.setAdapter(haiwaiAdaper);
		haiwai_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the clicked goods link with its shuoshuo_id and name, taken from whatever
				// list the adapter holds now.
				tiaozhuan.ACWebUrl_tmall(haiwaiAdaper.SMaps.get(position).get("click_url"),
						"海外精品推荐", "1",
						haiwaiAdaper.SMaps.get(position).get("shuoshuo_id"),
						haiwaiAdaper.SMaps.get(position).get("name"), 1);
			}
		});
		MSCJSONArray mscjsonArray_goods = obj.optJSONArray("goods");

		// Copies eleven string fields per goods item into a map; optString is used for every
		// field.
		for (int j = 0; j < mscjsonArray_goods.length(); j++) {
			MSCJSONObject objectAd = mscjsonArray_goods.optJSONObject(j);
			Map<String, String> map = new HashMap<String, String>();
			map.put("id", objectAd.optString("id"));
			map.put("num_iid", objectAd.optString("num_iid"));
			map.put("name", objectAd.optString("name"));
			map.put("pic_url", objectAd.optString("pic_url"));
			map.put("price", objectAd.optString("price"));
			map.put("coupon_price", objectAd.optString("coupon_price"));
			map.put("commission", objectAd.optString("commission"));
			map.put("volume", objectAd.optString("volume"));
			map.put("click_url", objectAd.optString("click_url"));
			map.put("recommend_desc", objectAd.optString("recommend_desc"));
			map.put("shuoshuo_id", objectAd.optString("shuoshuo_id"));
			SMaps.add(map);
		}
		// Caching under ss lets a later tab click for this category reuse the list without a
		// request.
		map_lists.put(ss, SMaps);

		haiwaiAdaper.SMaps = SMaps;
		haiwaiAdaper.notifyDataSetChanged();

	}

}
