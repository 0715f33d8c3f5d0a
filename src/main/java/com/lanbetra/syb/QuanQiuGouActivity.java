/*
 * Shows a shop-promotion screen made of an auto-advancing banner carousel above a list of shops.
 * shuju_url fetches the page data, and a successful response is kept in jsonObject_w and passed to
 * mHandler. mHandler builds one banner image per ad entry, then calls initViewPager and
 * shangpinzhanshi. In initViewPager, a background thread keeps posting the shared page index what
 * to viewHandler, which moves the pager. Touches pause that thread through isContinue, manual
 * swipes reset what through GuidePageChangeListener, and onDestroy interrupts the thread.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixranor.adaper.MyAdapter;
import com.ixranor.adaper.QuanQiuAdaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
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

public class QuanQiuGouActivity extends MSCActivity{
	
	private ViewPager advPager = null;
	/**
	 * Dot indicators, one per banner page, indexed the same as the pager pages.
	 */
	private ImageView[] imageViews = null;
	private ImageView imageView = null;
	List<View> advPics = new ArrayList<View>();
	@ViewInject(id=R.id.quanqiugou_list)
	ListView quanqiugou_list;
	/**
	 * Index of the page the auto-advance thread shows next; it is written by that thread and by
	 * the page-change listener, hence atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while a finger is on the banner so the auto-advance loop stops posting page changes.
	 */
	private volatile boolean isContinue = true;
	private Thread advThread;
	QuanQiuAdaper quanQiuAdaper;
	MSCJSONObject jsonObject_w;
	public Dialog showdialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanqiugou_main);
		setMSCtitle("全球购优店");
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (jsonObject_w==null && !MSCTool.user.islogin)
			shuju_url();
		// bool limits the logged-in fetch to once per activity instance, so a user who logs in
		// later still gets one fetch carrying their user_id; a logged-out user is refetched on
		// each resume until a response succeeds.
		if (!bool && MSCTool.user.islogin) {
			bool = true;
			shuju_url();
		}
	}
	@Override
	protected void onDestroy() {
		if (advThread != null) {
			advThread.interrupt();
		}
		super.onDestroy();
	}
	private void initViewPager() {
		advPager = (ViewPager) findViewById(R.id.quanqiugou_adv_pager);	
		ViewGroup group = (ViewGroup)findViewById(R.id.quanqiugou_viewGroup);
		// With one banner or none, the array is sized but no dots are created or added, so the old
		// indicator group is left as it was.
		imageViews = new ImageView[advPics.size()];
		Log.d("sss", advPics.size()+"");
		if (advPics.size()>1) {
			group.removeAllViews();
			for(int i=0; i<advPics.size(); i++) {
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mParams.setMargins(5, 5, 5, 5);
				imageView = new ImageView(this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(5,5));
				imageViews[i] = imageView;
				if (i==0) {
					imageViews[i].setBackgroundResource(R.drawable.hong);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}
				group.addView(imageViews[i], mParams);
			}
		}
		advPager.setAdapter(new MyAdapter(advPics));
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		advPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// initViewPager runs again on every successful fetch, so the previous advancing thread is
		// stopped first to keep only one thread moving the pager.
		if (advThread != null) {
			advThread.interrupt();
		}
		advThread = new Thread(new Runnable() {
			@Override
			public void run() {
					while (!Thread.currentThread().isInterrupted()) {
						
						if (isContinue) {
							// Posts the current index first and advances it afterwards, so the
							// first page is shown before the 15 s wait starts.
							viewHandler.sendEmptyMessage(what.get());
							whatOption();
						}
					}
			}
		});
		advThread.start();
	}
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		@Override
		public void onPageSelected(int pos) {
			// Syncs the auto-advance index with a manual swipe so the next automatic step
			// continues from the page the user chose.
			what.getAndSet(pos);
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[pos].setBackgroundResource(R.drawable.hong);
				if (pos != i) {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}
			}
		}
	}
	/**
	 * Advances what and wraps it, then blocks the advancing thread; with 3 banners the sequence is
	 * 0, 1, 2, 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > imageViews.length -1) {
			// wrap back to the first page
			what.set(0);
		}
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
	/**
	 * Bound to the thread that constructs the activity, so setCurrentItem runs there and not on
	 * the advancing thread.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			advPager.setCurrentItem(msg.what); 
			super.handleMessage(msg);
		}
	};
	boolean bool = false;
	public void shuju_url() {
		MSCUrlManager url = new MSCUrlManager("get_yougo");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("cat_id", 26),
				new MSCUrlParam("user_id",MSCTool.user.user_id)
		);
		System.out.println("加载初始数据url == "+url);
		mythread.execute(new MSCOpenUrlRunnable(url){
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("加载初始数据接口"+jsonObject);
				if (jsonObject.isok()) {
					jsonObject_w = jsonObject;
					// The response travels as msg.obj with what 1, the only case mHandler acts on.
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
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MSCJSONArray mscjsonArray_ad = ((MSCJSONObject)msg.obj).optJSONArray("ad_list");//轮播
				// A new list replaces advPics on each response, so a repeated fetch does not
				// append duplicate banners.
				advPics = new ArrayList<View>();
				for (int j=0;j<mscjsonArray_ad.length();j++) {
					final MSCJSONObject objectAd = mscjsonArray_ad.optJSONObject(j);
					ImageView img = new ImageView(QuanQiuGouActivity.this);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					FinalBitmap.create(QuanQiuGouActivity.this).display(img, objectAd.optString("img_url"));
					img.setOnClickListener(new View.OnClickListener() {		
						@Override
						public void onClick(View v) {
							// objectAd is captured per banner, so each image opens its own link
							// with its title, permission and jump values.
							tiaozhuan.panduan_url(objectAd.optString("url_link"),objectAd.optString("url_title"),
									objectAd.optString("permis"), objectAd.optString("jump_sign"));	
						}
					});
					advPics.add(img);
				}
				initViewPager();//轮播初始化
				shangpinzhanshi((MSCJSONObject)msg.obj);//商品展示
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Copies nine string fields of each entry in "shops" into a map and hands the list to a fresh
	 * adapter, which replaces any earlier list contents.
	 */
	private void shangpinzhanshi(MSCJSONObject mscjsonObject) {
		List<Map<String, String>> SMaps = new ArrayList<Map<String, String>>();
		quanQiuAdaper = new QuanQiuAdaper(myActivity);
		quanqiugou_list.setAdapter(quanQiuAdaper);
		MSCJSONArray mscjsonArray_goods = mscjsonObject.optJSONArray("shops");
		for (int j=0;j<mscjsonArray_goods.length();j++) {
			final MSCJSONObject objectAd = mscjsonArray_goods.optJSONObject(j);
			Map<String, String> map = new HashMap<String, String>();
			map.put("mall_id", objectAd.optString("mall_id"));
			map.put("channel_id", objectAd.optString("channel_id"));
			map.put("shop_name", objectAd.optString("shop_name"));
			map.put("shop_img",objectAd.optString("shop_img") );
			map.put("platform_logo", objectAd.optString("platform_logo"));
			map.put("shop_desc", objectAd.optString("shop_desc"));
			map.put("shop_url", objectAd.optString("shop_url"));
			map.put("shop_intro", objectAd.optString("shop_intro"));
			map.put("recommend_desc",objectAd.optString("recommend_desc"));
			SMaps.add(map);
		}
		quanQiuAdaper.SMaps=SMaps;
		quanQiuAdaper.notifyDataSetChanged();
	}
	
}
