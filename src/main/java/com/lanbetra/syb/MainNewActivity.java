/*
 * Shows the app's home screen: a rotating banner of ad images, a grid of rebate shops that ends in
 * a "more" cell, and listeners for the side menu held in TabMainActivity's static fields. onResume
 * starts background requests through mythread. shuju_url stores the home data in jsonObject_M and
 * posts message 1 to mHandler, which on the main thread fills the grid, builds advPics, calls
 * initViewPager and wires the menu items. Url_url loads rebate site rules into
 * MSCApplication.url_modes. The banner is driven by a worker thread and the page listener, which
 * share the atomic index what and the volatile flag isContinue. ListMaps is shared by the grid
 * listeners and Long_dialog, which all treat its last entry as the "more" placeholder.
 */
package com.lanbetra.syb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Url_mode;
import welderia.DataCleanManager_t;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.tool.UpdateService;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;
import com.torvatro.zhushou.BaseViewHolder;
import com.torvatro.zhushou.ZhushouGridAdapter;
import com.torvatro.zhushou.ZhushouGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * Relies on the inherited members myActivity, mythread, tiaozhuan, viewTool and startMSCActivity,
 * and serves as the click listener for the two shortcut images.
 */
public class MainNewActivity extends MSCActivity implements OnClickListener {
	ImageView system_toprebt;
	public Dialog showdialog;

	// 扫描条码
	ImageButton system_saoma;
	RelativeLayout shouye_title;
	/**
	 * Set once home data has been requested for a logged-in user, so onResume reloads only once
	 * after a login that follows the first load.
	 */
	boolean bool = false;

	// 搜索一淘
	TextView system_shouye_editext;

	// 最新上架
	List<View> advPics;
	private ViewPager advPager = null;
	private ImageView[] imageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the next banner page; written by the rotation thread and by the page-change
	 * listener, hence atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while a finger is on the banner and read by the rotation thread; volatile makes the
	 * touch listener's writes visible to that thread.
	 */
	private volatile boolean isContinue = true;
	private Thread lunboThread;
	/**
	 * Created on the main thread, so setCurrentItem runs there even though the rotation thread
	 * sends the page index as the message's what value.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			advPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	// 网络请求数据
	MSCJSONObject jsonObject_M;
	MSCJSONObject jsonObject_w;
	Url_mode url_mode;
	@ViewInject(id = R.id.mainNew_scrollview)
	ScrollView mainNew_scrollview;
	@ViewInject(id = R.id.mainnew_con_bac)
	ImageView mainnew_con_bac;
	@ViewInject(id = R.id.mainnew_quanqiu)
	ImageView mainnew_quanqiu;
	@ViewInject(id = R.id.mainnew_haiwai)
	ImageView mainnew_haiwai;

	public MSCViewTool mscViewTool;
	private ZhushouGridView gridview;
	/**
	 * Rebate shops in server order plus a trailing map that holds only rebate_val "更多"; rebuilt in
	 * mHandler on every successful load.
	 */
	private List<Map<String, String>> ListMaps;
	ZhushouGridAdapter gridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainnew_main);
		shouye_title = (RelativeLayout) findViewById(R.id.system_rel_shouye);
		shouye_title.setVisibility(View.VISIBLE);
		ImageView system_topback = (ImageView) findViewById(R.id.system_topback);
		system_topback.setVisibility(View.GONE);

		// 回到顶部
		mainNew_scrollview.smoothScrollTo(0, 0);
		mainnew_quanqiu.setOnClickListener(this);
		mainnew_haiwai.setOnClickListener(this);
		mscViewTool = new MSCViewTool(myActivity);
		// 设置 最新上架图片
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				MSCApplication.window_width, MSCApplication.window_width / 8 * 3);
		mainnew_con_bac.setLayoutParams(params);

		// 捆扫描事件
		system_saoma = (ImageButton) findViewById(R.id.system_saoma);
		system_saoma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startMSCActivity(MipcaActivityCapture.class);
			}
		});

		// 搜索一淘
		system_shouye_editext = (TextView) findViewById(R.id.system_shouye_editext);
		system_shouye_editext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startMSCActivity(NewSousuoAtivity.class);
			}
		});

		// 个人信息按钮及在线客服

		system_toprebt = (ImageView) findViewById(R.id.system_toprebt);
		system_toprebt.setOnClickListener(new OnClickListener() { // 侧划界面

					@Override
					public void onClick(View v) {
						// 显示缓存大小
						try {

							Log.d("HTML", DataCleanManager_t
									.getTotalCacheSize(getApplicationContext()));
							TabMainActivity.huancun_size.setText(DataCleanManager_t
									.getTotalCacheSize(getApplicationContext()));
						} catch (Exception e) {

							e.printStackTrace();
						}
						TabMainActivity.menu.toggle(true);
					}
				});

		initView();
	}

	// 侧滑
	private void cehua_menu() {
		// 评价
		TabMainActivity.lstLinearLayout.get(5).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startMSCActivity(PinglunActivity.class);
				TabMainActivity.menu.toggle(true);
			}
		});

		TabMainActivity.lstLinearLayout.get(6).setOnClickListener(new OnClickListener() { // 清楚缓存

					@Override
					public void onClick(View v) {

						// Clears the app cache and the WebView cache and closes the menu, then
						// shows a dialog whose OK button only dismisses it.
						DataCleanManager_t
								.clearAllCache(getApplicationContext());
						DataCleanManager_t.clearWebViewCache(myActivity);
						TabMainActivity.menu.toggle(true);

						viewTool = new MSCViewTool(MainNewActivity.this);

						DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								showdialog.dismiss();
							}
						};
						showdialog = viewTool.diao_oncl("温馨提示！",
								"清除成功！", ok_clickListener, null, null,
								new String[] { "确定", "取消" });
						showdialog.show();
					}
				});

		// 客服电话
		TabMainActivity.phone.setOnClickListener(new OnClickListener() { // 客服电话

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of only opening the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + "4000000000"));
				startActivity(intent);
			}
		});

		TabMainActivity.QQ.setOnClickListener(new OnClickListener() { // 添加QQ

			@Override
			public void onClick(View v) {

				// The chat intent fires only when MSCTool.packages returns true for "QQ";
				// otherwise a toast asks the user to install QQ first.
				if (MSCTool.packages(myActivity, "QQ") == true) {
					String url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
				} else {
					viewTool.toast("请先安装QQ");

				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		mainNew_scrollview.smoothScrollTo(0, 0); // 回到页面顶部
		// jsonObject_M is assigned only in the shuju_url callback, so the home request is sent
		// again on every resume while it is still null.
		if (jsonObject_M == null) {
			if (MSCTool.user.islogin)
				bool = true;
			shuju_url();
		}

		if (jsonObject_w == null) {
			Url_url();
		}

		// Example: a first resume while logged out leaves bool false. If the user then logs in and
		// returns, jsonObject_M is already set, so this branch sets bool and reloads once with the
		// new user id.
		if (bool == false && MSCTool.user.islogin == true) {
			bool = true;
			shuju_url();
		}

	}

	// 界面控件初始
	private void initView() {
		gridview = (ZhushouGridView) findViewById(R.id.mainnew_gridview);
		gridAdapter = new ZhushouGridAdapter(myActivity);
		gridview.setAdapter(gridAdapter);

		gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The last position is the placeholder. With three shops, ListMaps has four
				// entries: positions 0 to 2 open the shop URL, and position 3 opens
				// FanLiShangChengActivity.
				if (arg2 < ListMaps.size() - 1) {
					tiaozhuan.ACWebUrl(ListMaps.get(arg2).get("url"), ListMaps
							.get(arg2).get("cps_name"), "1");
				} else {
					// 跳转到更多列表
					startMSCActivity(FanLiShangChengActivity.class);
				}

			}
		});
		
		gridview.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				Log.d("LOG", "网页url: "+ListMaps.get(arg2).get("site_intro_url"));
				// Skips the placeholder and any shop with an empty intro URL. Returning true
				// consumes the press, so the normal item click does not fire as well.
				if (arg2 < ListMaps.size() - 1) {                              		//排除最后一项
					if (!ListMaps.get(arg2).get("site_intro_url").equals("")) {	
						Long_dialog(arg2);							
					}
					
				}
				return true;
			}
		});

	
	}

	// 最新上架
	private void initViewPager() {
		// Rebuilds the banner from advPics; mHandler calls it after each successful load.
		advPager = (ViewPager) findViewById(R.id.mainNew_adv_pager);
		ViewGroup group = (ViewGroup) findViewById(R.id.mainNew_viewGroup);
		imageViews = new ImageView[advPics.size()];
		// Dots are drawn only for two or more images. The group is emptied first so that a reload
		// does not add a second row, and the first dot starts red (hong) while the rest are grey
		// (hui).
		if (advPics.size() > 1) {
			group.removeAllViews();
			for (int i = 0; i < advPics.size(); i++) {
				// 设置圆点之间的距离
				LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				margin.setMargins(5, 5, 5, 5);
				imageView = new ImageView(MainNewActivity.this);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(5, 5));
				imageViews[i] = imageView;
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.hong);
					// 默认选中第一张图片
				} else {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}
				group.addView(imageViews[i], margin);
			}
		}
		advPager.setAdapter(new MyAdapter(advPics));
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Down and move pause rotation; up and any other action, such as cancel, resume it.
		// Returning false leaves the event to the ViewPager, so swiping still works.
		advPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// 停止图片滚动
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					// 恢复图片滚动
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// Any earlier rotation thread is interrupted before a new one starts, so after a reload
		// only one thread posts page indexes.
		if (lunboThread != null) {
			lunboThread.interrupt();
		}
		lunboThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Posts the current index and then advances it; the 15-second sleep in whatOption
				// sets the pace of rotation.
				while (!Thread.currentThread().isInterrupted()) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}

		});
		lunboThread.start();

	}

	// 轮播
	private void whatOption() {
		// Example with three images: what goes 0, 1, 2; then 3 exceeds length-1 = 2 and wraps to
		// 0. An interrupt during the sleep restores the flag, so the thread's loop ends.
		what.incrementAndGet();
		if (what.get() > imageViews.length - 1) {
			what.set(0);
		}
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void onDestroy() {
		// Interrupts the rotation thread so that it stops posting to viewHandler once the activity
		// is destroyed.
		if (lunboThread != null) {
			lunboThread.interrupt();
		}
		super.onDestroy();
	}

	// 网址处理
	public void Url_url() {
		// Requests get_rebate_site with setnoloaing(true). Each array entry becomes a Url_mode
		// holding the site's HTML prefix, suffix, detail-page pattern, rule URL and domain.
		MSCUrlManager url = new MSCUrlManager("get_rebate_site");
		url.initshuapitype();
		System.out.println("平台URL == " + url);
		url.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(url) {

			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("平台URL == " + jsonObject);
				jsonObject_w = jsonObject;
				MSCJSONArray mscjsonArray = jsonObject.optJSONArray("array");
				// The shared list is cleared only when the response has an "array" key; otherwise
				// the earlier entries stay.
				if (jsonObject.has("array")) {
					MSCApplication.url_modes.clear();
				}
				for (int i = 0; i < mscjsonArray.length(); i++) {
					MSCJSONObject mscjsonObject = mscjsonArray.optJSONObject(i);
					url_mode = new Url_mode();
					url_mode.action_id = mscjsonObject.optString("action_id");
					url_mode.site_name = mscjsonObject.optString("site_name");
					url_mode.prefix_html = mscjsonObject
							.optString("prefix_html");
					url_mode.sufix_html = mscjsonObject.optString("sufix_html");
					url_mode.detail_page_regular = mscjsonObject
							.optString("detail_page_regular");
					url_mode.rebate_rule_url = mscjsonObject
							.optString("rebate_rule_url");
					url_mode.site_domain = mscjsonObject
							.optString("site_domain");
					MSCApplication.url_modes.add(url_mode);
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);

			}

		});
	}

	// 全球购 快速选择
	@Override
	public void onClick(View arg0) {
		// Dispatches on view id for the two shortcut images that were registered in onCreate.
		switch (arg0.getId()) {
		case R.id.mainnew_quanqiu:
			startMSCActivity(QuanQiuGouActivity.class);
			break;
		case R.id.mainnew_haiwai:
			startMSCActivity(HaiWaiActivity.class);
			break;
		}
	}

	/**
	 * 首页数据
	 */
	public void shuju_url() {
		// Sends MSCTool.user.user_id, whatever its login state, to get_index. The callback stores
		// the response and hands it to mHandler, which was created on the main thread, so all view
		// work happens there.
		final MSCUrlManager url = new MSCUrlManager("get_index");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("userid", MSCTool.user.user_id));

		Log.d("LOG", "id : " + MSCTool.user.user_id);
		Log.d("LOG", "状态 : " + MSCTool.user.islogin);

		System.out.println("首页url == " + url);
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("首页接口" + jsonObject);
				jsonObject_M = jsonObject;
				Message msg = new Message();
				msg.what = 1;
				msg.obj = jsonObject;
				mHandler.sendMessage(msg);

			}
			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});

	}

	/**
	 * Message 1 comes from shuju_url. It rebinds the static menu items, then parses the stored
	 * response into the grid, the banner and the data-driven menu items.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:

				cehua_menu();
				// 数据正确时解析
				if (jsonObject_M != null && jsonObject_M.isok() == true) {
					MSCJSONObject result = jsonObject_M.optJSONObject("result");
					//返利
					ListMaps = new ArrayList<Map<String, String>>();

					MSCJSONArray mscjsonArray_rebate_shops = result.optJSONArray("rebate_shops");
					for (int i = 0; i < mscjsonArray_rebate_shops.length(); i++) {
						MSCJSONObject mscjsonObject = mscjsonArray_rebate_shops.optJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("rebate_val",
								mscjsonObject.optString("rebate_val")); // 返利佣金
						map.put("logo", mscjsonObject.optString("ad_logo")); // 显示图片
						map.put("url", mscjsonObject.optString("url"));
						map.put("cps_name",
								mscjsonObject.optString("cps_name"));		// 商家名称
						map.put("site_intro_url",mscjsonObject.optString("site_intro_url")); 

						ListMaps.add(map);
					}
					// Placeholder for the "more" cell; it has no url, cps_name or site_intro_url.
					Map<String, String> map_teshu = new HashMap<String, String>();
					map_teshu.put("rebate_val", "更多"); // 最后一项显示更多
					ListMaps.add(map_teshu);

					// Replaces the adapter's list by reference and asks the grid to redraw.
					gridAdapter.ListMaps = ListMaps;
					gridAdapter.notifyDataSetChanged();

					// 最新上架图集
					MSCJSONArray mscjsonArray_ad = result.optJSONArray("ad");
					// Each ad becomes a FIT_XY ImageView loaded through FinalBitmap. Its click
					// passes url_link, url_title, permis and jump_sign to tiaozhuan.panduan_url.
					advPics = new ArrayList<View>();
					for (int i = 0; i < mscjsonArray_ad.length(); i++) {
						final MSCJSONObject objectAd = mscjsonArray_ad.optJSONObject(i);
						ImageView img = new ImageView(MainNewActivity.this);
						img.setScaleType(ScaleType.FIT_XY);
						FinalBitmap.create(MainNewActivity.this).display(img,
								objectAd.optString("img_url"));
						img.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								tiaozhuan.panduan_url(objectAd.optString("url_link"), // 地址
										objectAd.optString("url_title"), // 名字
										objectAd.optString("permis"),objectAd.optString("jump_sign")); // 状态
							}
						});
						advPics.add(img);
					}

					// Must follow the rebuild of advPics, because initViewPager sizes the dot
					// array and the adapter from it.
					initViewPager();

					MSCJSONArray mscjsonArray_result = result
							.optJSONArray("help"); // 侧滑菜单项

					final MSCJSONObject objectguanyu = mscjsonArray_result
							.optJSONObject(1);
					TabMainActivity.lstLinearLayout.get(0).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									tiaozhuan.ACWebUrl_http(
											"https://"
													+ objectguanyu
															.optString("url_link"),
											objectguanyu.optString("page_title"),
											objectguanyu.optString("permis"));
									TabMainActivity.menu.toggle(true);
								}
							});

					final MSCJSONObject objectbangzhu = mscjsonArray_result
							.optJSONObject(0);
					MSCApplication.objectbangzhu = objectbangzhu;
					TabMainActivity.lstLinearLayout.get(1).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									tiaozhuan.ACWebUrl_http(
											"https://"
													+ objectbangzhu
															.optString("url_link"),
											objectbangzhu
													.optString("page_title"),
											objectbangzhu.optString("permis"));
									TabMainActivity.menu.toggle(true);
								}
							});

					final MSCJSONObject objectkongwei = mscjsonArray_result
							.optJSONObject(3);
					TabMainActivity.lstLinearLayout.get(2).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {

									tiaozhuan.ACWebUrl_http(
											"https://"
													+ objectkongwei
															.optString("url_link"),
											objectkongwei
													.optString("page_title"),
											objectkongwei.optString("permis"));
									TabMainActivity.menu.toggle(true);
								}
							});

					final MSCJSONObject objectGX = mscjsonArray_result
							.optJSONObject(8);
					TabMainActivity.lstLinearLayout.get(4).setOnClickListener(
							new OnClickListener() {

								@Override
								public void onClick(View v) {
									TabMainActivity.menu.toggle(true);
									// url_key holds the server's version code as text. For
									// example, 12 against a local 11 offers the update, and 11
									// against 11 shows the up-to-date toast.
									int d = Integer.parseInt(objectGX.optString("url_key")); // 检测本地版本号是否是最新的
									
									System.out.println("服务器上的版本号" + d);
									System.out.println("本地版本号"+ MSCTool.versionCode(MainNewActivity.this));
									if (d > MSCTool.versionCode(MainNewActivity.this)) {		//如果不是最新则下载新的
										MSCViewTool viewTool = new MSCViewTool(MainNewActivity.this);

										DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												showdialog.dismiss();
												// The download URL is put into MSCApplication before
												// UpdateService is started.
												MSCApplication.DOWNLOADURL = objectGX.optString("url_link");
												Intent updateIntent = new Intent(MainNewActivity.this,UpdateService.class);
												startService(updateIntent); // 开启安装更新服务
											}
										};
										DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												showdialog.dismiss();
											}
										};
										// 提示消息
										showdialog = viewTool
												.diao_oncl(
														"提示！",
														"有新版本，是否更新?",
														ok_clickListener,
														back_clickListener,
														null,
														new String[] { "确定",
																"取消" });
										showdialog.show();

									} else {
										viewTool.toast("您是最新版本,无需更新！");
									}

								}
							});
				}

				break;
			default:

				break;
			}
		}

	};

	// 轮播页切换监听
	private final class GuidePageChangeListener implements
			OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Copying the selected page into what makes automatic rotation continue from the page
			// the user swiped to.
			what.getAndSet(arg0);
			// Marks the selected dot red and every other dot grey.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.hong);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}

			}

		}

	}
	


	// 商家简介弹窗
	public void Long_dialog(final int arg2) {
		// Shows the intro page of shop arg2 in a dialog at the bottom of the screen, two thirds of
		// the screen tall; for example, 1920/3*2 = 1280 pixels.
		final AlertDialog dialog = new AlertDialog.Builder(MainNewActivity.this).create();
		dialog.show();

		Window window = dialog.getWindow();
		LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.shouye_shangcheng_jianjie, null);
		// Setting the window content after show() replaces the layout that AlertDialog builds when
		// it is shown.
		window.setContentView(linearLayout1);

		// 根据需要设置dialog的大小
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				MSCApplication.window_hith/3*2);

		window.setWindowAnimations(R.style.AnimBottom);
	
		// 设置显示位置
		window.setGravity(Gravity.BOTTOM);
		WebView wv = (WebView) BaseViewHolder.get(linearLayout1, R.id.fanli_Web);
		wv.loadUrl(ListMaps.get(arg2).get("site_intro_url"));
		// Links clicked inside the intro page load in this same WebView instead of going to a
		// browser.
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {  
               view.loadUrl(url); // 当点击链接时,强制在本WebView中加载该链接 
               return true; // 返回true 
	       	}  
		});
		
		
		// Starts the loading animation; the chrome client hides it at 100 percent and shows it
		// again when progress drops below 100 on a new load.
		final ImageView imageView = (ImageView) linearLayout1.findViewById(R.id.loadingImageView);
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		wv.setWebChromeClient(new WebChromeClient() {			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress == 100) {
					imageView.setVisibility(View.GONE); // 加载完网页，进度条消失
				} else {
					if (imageView.getVisibility() == View.GONE) {
						imageView.setVisibility(View.VISIBLE); // 在开始加载网页时显示进度条
					}
				}
			}

		});
			
		ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.shouye_shangcheng_jianjie_back); // 退出dialog
		web_diolog_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		Button web_diolog_go = (Button) window.findViewById(R.id.shouye_shangcheng_jianjie_go); // 进入商家
		// Closes the dialog, then opens the same shop URL and name that a normal grid click uses.
		web_diolog_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				tiaozhuan.ACWebUrl(ListMaps.get(arg2).get("url"),
						ListMaps.get(arg2).get("cps_name"), "1");
			}
		});
}

}
