/*
 * Runs the home screen. On resume it fetches the home data and the platform list on the mythread
 * executor, unless an earlier home response succeeded. The home response is kept in jsonObject_w
 * and passed to mHandler as message 1, which on the UI thread fills the product tiles, builds the
 * ad pager and wires links both here and in the side menu held by TabMainActivity. The platform
 * response refills the shared MSCApplication.url_modes list. A background thread moves the ad
 * pager forward through viewHandler, touches pause it through isContinue, and onDestroy interrupts
 * it.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import com.ixranor.mode.Url_mode;
import welderia.DataCleanManager_t;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.tool.UpdateService;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCWebActivity;
import com.torvatro.tabactivity.TabMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class MainActivity extends MSCActivity {
	RelativeLayout shouye_title;
	ImageButton system_saoma;
	/**
	 * Public static so other screens can reach these labels; they are bound in onCreate and later
	 * rewritten by mHandler with the cashback total and user name.
	 */
	public static TextView main_textview_id, main_textview_huanying,
			main_textview_huiyuan;
	MSCViewTool mscViewTool;
	int ly_width;
	ImageView system_toprebt; // 顶部弹出功能按钮
	/**
	 * The four product tiles, sized in onCreate; tile i goes with image i and caption i in the two
	 * lists below.
	 */
	public List<LinearLayout> lstLineaerlayout = new ArrayList<LinearLayout>();
	/**
	 * Side-menu entries read by index 0 through 6 in mHandler, so this list must hold at least
	 * seven layouts before message 1 is handled; it is not assigned in this class.
	 */
	public static List<LinearLayout> lstLinearLayout_s;
	/**
	 * Indexed by position in the "hot" array, so that array can have at most four entries to match
	 * the four tiles.
	 */
	List<ImageView> lstImageViews = new ArrayList<ImageView>();
	List<TextView> lstTextView = new ArrayList<TextView>();
	Number number;
	/**
	 * Written on the worker thread by the home request and read on the UI thread by mHandler and
	 * onResume; null means no home response has arrived yet.
	 */
	MSCJSONObject jsonObject_w, jsonObject_fanli;
	Url_mode url_mode;
	@ViewInject(id = R.id.main_imageview_jsh)
	ImageView main_imageview_jsh;// 聚三好
	@ViewInject(id = R.id.main_imageview_xiaozhushou)
	ImageView main_imageview_xiaozhushou;// 省钱小助手
	@ViewInject(id = R.id.main_imageview_fanwei)
	ImageView main_imageview_fanwei;// 返现范围
	@ViewInject(id = R.id.main_imageview_fanli)
	ImageView main_imageview_fanli; // 返利卡
	public Dialog showdialog;

	// -----------------ViewPager组件---------------
	private ImageView[] imageViews = null;
	private ImageView imageView = null;
	private ViewPager advPager = null;
	/**
	 * Index of the ad page to show next, shared by the auto-advance thread and the page listener,
	 * so it is atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Set by the pager's touch listener on the UI thread and polled by the auto-advance thread;
	 * false pauses advancing.
	 */
	private boolean isContinue = true;
	private Thread advThread;
	/**
	 * 存放显示的界面 自动轮播界面
	 **/
	List<View> advPics = new ArrayList<View>();
	// 切换到指定的广告页
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			advPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.activity_main);
		shouye_title = (RelativeLayout) findViewById(R.id.system_rel_shouye);
		// The home title bar is shown and the back arrow hidden, because this is the top-level
		// screen.
		shouye_title.setVisibility(View.VISIBLE);
		ImageView system_topback=(ImageView)findViewById(R.id.system_topback);
		system_topback.setVisibility(View.GONE);
		mscViewTool = new MSCViewTool(this);// view 工具类
		system_saoma = (ImageButton) findViewById(R.id.system_saoma);
		system_saoma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startMSCActivity(MipcaActivityCapture.class);
			}
		});
		main_textview_id = (TextView) findViewById(R.id.main_textview_id);
		main_textview_huanying = (TextView) findViewById(R.id.main_textview_huanying);
		main_textview_huiyuan = (TextView) findViewById(R.id.main_textview_huiyuan);
		system_toprebt = (ImageView) findViewById(R.id.system_toprebt);

		lstLineaerlayout.add((LinearLayout) findViewById(R.id.main_linearlayout1));
		lstLineaerlayout.add((LinearLayout) findViewById(R.id.main_linearlayout2));
		lstLineaerlayout.add((LinearLayout) findViewById(R.id.main_linearlayout3));
		lstLineaerlayout.add((LinearLayout) findViewById(R.id.main_linearlayout4));
		lstImageViews.add((ImageView) findViewById(R.id.main_imageview1));
		lstImageViews.add((ImageView) findViewById(R.id.main_imageview2));
		lstImageViews.add((ImageView) findViewById(R.id.main_imageview3));
		lstImageViews.add((ImageView) findViewById(R.id.main_imageview4));
		lstTextView.add((TextView) findViewById(R.id.main_textview1));
		lstTextView.add((TextView) findViewById(R.id.main_textview2));
		lstTextView.add((TextView) findViewById(R.id.main_textview3));
		lstTextView.add((TextView) findViewById(R.id.main_textview4));
		// 设置LinearLayout宽高
		ly_width = (MSCApplication.window_width - mscViewTool.dip2px(5)) / 4;
		for (LinearLayout linearLayout : lstLineaerlayout) {
			linearLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					ly_width, ly_width * 3 / 2));
		}
		// 设置ImageView的宽高
		int image_width = ly_width - mscViewTool.dip2px(5);
		for (ImageView imageView : lstImageViews) {
			imageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
					image_width, image_width));
		}
		// 顶部弹出按钮
		system_toprebt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

			
				// The cache-size label in the side menu is refreshed just before the menu opens;
				// if the size lookup throws, the error is logged and the menu still toggles.
				try {
					Log.d("HTML",
							DataCleanManager_t
									.getTotalCacheSize(getApplicationContext()));
					TabMainActivity.huancun_size
							.setText(DataCleanManager_t
									.getTotalCacheSize(getApplicationContext()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				TabMainActivity.menu.toggle(true);
			}
		});
	}

	/**
	 * A GetWebType result of 0 only shows a toast; any other value starts both requests, and since
	 * both run on mythread, which finishes first is not fixed.
	 */
	public void U_http() {
		if (viewTool.GetWebType() == 0) {
			viewTool.toast("网络连接异常！");
		} else {
			shuju_url();
			Url_url();
		}
	}

	/**
	 * Needs advPics filled first. It makes one indicator dot per ad picture, the first red (hong)
	 * and the rest grey (hui), so imageViews.length equals the page count that whatOption wraps
	 * on.
	 */
	private void initViewPager() {
		advPager = (ViewPager) findViewById(R.id.main_adv_pager);
		ViewGroup group = (ViewGroup) findViewById(R.id.main_viewGroup);
		imageViews = new ImageView[advPics.size()];
		// 广告的步骤点
		for (int i = 0; i < advPics.size(); i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and the dot size below are raw pixels, not dp.
			layoutParams.setMargins(5, 5, 5, 5);
			imageView = new ImageView(MainActivity.this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.hong);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.hui);
			}
			group.addView(imageViews[i], layoutParams);
		}
		advPager.setAdapter(new MyAdapter(advPics));
		advPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Returning false lets the ViewPager still handle the swipe; down and move pause
		// auto-advance, while up or any other action resumes it.
		advPager.setOnTouchListener(new View.OnTouchListener() {
			// 暂停
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_MOVE:
					// 停止图片滚动
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					// 开始图片滚动
					isContinue = true;
					break;
				default:
					isContinue = true;
					break;
				}
				return false;
			}
		});
		// 线程控制
		advThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!Thread.currentThread().isInterrupted()) {
					if (isContinue) {
						viewHandler.sendEmptyMessage(what.get());
						whatOption();
					}
				}
			}
		});
		advThread.start();

	}

	/**
	 * Moves the index forward and wraps past the last dot; with three pictures the values run 0,
	 * 1, 2, then 3 > 2 resets to 0.
	 */
	private void whatOption() {
		// 滚动方向从左到右
		what.incrementAndGet();
		if (what.get() > (imageViews.length - 1)) {
			what.getAndSet(0);
		}
		try {
			Thread.sleep(15000);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the flag, so it is set again here; otherwise
			// the while condition in the thread would keep looping.
			Thread.currentThread().interrupt();
		}
	}

	// 首页数据接口
	public void shuju_url() {
		// Home data request. onControl runs off the UI thread, so it only stores the response and
		// posts message 1 to mHandler, which touches the views.
		MSCUrlManager url = new MSCUrlManager("top_nav");
		url.initshuapitype();

		System.out.println("首页url == " + url);
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("首页接口" + jsonObject);
				jsonObject_w = jsonObject;
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

	// 平台接口
	public void Url_url() {
		MSCUrlManager url = new MSCUrlManager("get_rebate_site");
		url.initshuapitype();

		System.out.println("平台URL == " + url);
		url.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(url) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("平台URL == " + jsonObject);

				// The shared list is cleared only when the response has an "array" key, so a
				// response without it leaves the earlier entries in place.
				MSCJSONArray mscjsonArray = jsonObject.optJSONArray("array");
				if (jsonObject.has("array")) {
					MSCApplication.url_modes.clear();
				}
				// Each element becomes a new Url_mode appended to MSCApplication.url_modes; the
				// url_mode field ends up holding the last one built.
				for (int i = 0; i < mscjsonArray.length(); i++) {
					MSCJSONObject mscjsonObject = mscjsonArray.optJSONObject(i);
					url_mode = new Url_mode();
					url_mode.action_id = mscjsonObject.optString("action_id");
					url_mode.site_name = mscjsonObject.optString("site_name");
					url_mode.prefix_html = mscjsonObject.optString("prefix_html");
					url_mode.sufix_html = mscjsonObject.optString("sufix_html");
					url_mode.detail_page_regular = mscjsonObject
							.optString("detail_page_regular");
					url_mode.rebate_rule_url = mscjsonObject
							.optString("rebate_rule_url");
					MSCApplication.url_modes.add(url_mode);
				}

			}

			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}

	// -----------------重写一个handler控制柄将其他线程的处理放到ui线程中---------------
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Runs only when a response exists and isok() reports success; otherwise nothing
				// is bound, and onResume will request again.
				if (jsonObject_w != null) {
					if (jsonObject_w.isok()) {

						// The public cashback total is shown and saved first, and then replaced
						// with the user's own total when logged in.
						main_textview_huiyuan.setText("会员累计获得返现：￥"
								+ jsonObject_w.optString("fanli"));
						MSCApplication.累计返现 = "会员累计获得返现：￥"
								+ jsonObject_w.optString("fanli");
						if (MSCTool.user.islogin) {
							main_textview_id.setVisibility(View.VISIBLE);
							main_textview_id.setText("您的ID："
									+ MSCTool.user.getUsername());
							main_textview_huanying.setText("亲爱的会员");
							main_textview_huiyuan.setText("您已累计获得返现：￥"
									+ MSCTool.user.getAll_fanxian());
						}
						MSCJSONArray mscjsonArray_hot = jsonObject_w
								.optJSONArray("hot");
						for (int i = 0; i < mscjsonArray_hot.length(); i++) {
							// Final so the click listeners below can capture this item; the image
							// and the caption both open Item_mode_Show with a FenleiListMode built
							// from the same four fields.
							final MSCJSONObject objectHot = mscjsonArray_hot
									.optJSONObject(i);
							FinalBitmap.create(MainActivity.this).display(
									lstImageViews.get(i),
									objectHot.optString("p_img_url"));
							lstTextView.get(i).setText(
									objectHot.optString("p_name"));
							lstImageViews.get(i).setOnClickListener(
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											FenleiListMode fenleiListMode = new FenleiListMode();
											fenleiListMode.code_id = objectHot
													.optString("code_id");
											fenleiListMode.title = objectHot
													.optString("p_name");
											fenleiListMode.price = objectHot
													.optString("ref_price");
											fenleiListMode.imgurl = objectHot
													.optString("p_img_url");
											startMSCActivity(
													Item_mode_Show.class,
													fenleiListMode);
										}
									});
							lstTextView.get(i).setOnClickListener(
									new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											FenleiListMode fenleiListMode = new FenleiListMode();
											fenleiListMode.code_id = objectHot
													.optString("code_id");
											fenleiListMode.title = objectHot
													.optString("p_name");
											fenleiListMode.price = objectHot
													.optString("ref_price");
											fenleiListMode.imgurl = objectHot
													.optString("p_img_url");
											startMSCActivity(
													Item_mode_Show.class,
													fenleiListMode);
										}
									});
						}

						MSCJSONArray mscjsonArray_ad = jsonObject_w
								.optJSONArray("ad");
						// 广告图片
						for (int i = 0; i < mscjsonArray_ad.length(); i++) {
							final MSCJSONObject objectAd = mscjsonArray_ad
									.optJSONObject(i);
							ImageView img = new ImageView(MainActivity.this);
							img.setScaleType(ImageView.ScaleType.FIT_XY);
							FinalBitmap.create(MainActivity.this).display(img,
									objectAd.optString("img_url"));
							img.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									ACWebUrl(objectAd.optString("url_link"),
											objectAd.optString("url_title"),
											"0");
								}
							});
							advPics.add(img);
						}
						// Called only after the loop, because initViewPager sizes its dots and
						// adapter from advPics.
						initViewPager();

						// Entries in "lianjie" are read by fixed position: 0 help center, 1 about
						// us, 2 and 6 fetched beside the login-gated tiles, 3 the 晚晴 entry, 4
						// rebate card, 5 cashback range, 8 update check.
						MSCJSONArray mscjsonArray_lianjie = jsonObject_w
								.optJSONArray("lianjie");
						MSCJSONObject objectJiuSanHao = mscjsonArray_lianjie
								.optJSONObject(2);
						// 聚三好
						main_imageview_jsh.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								if (MSCTool.user.islogin) {// 已经登录
									startMSCActivity(TianMaoActivity.class);
								} else {// 没有登录
									DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											showdialog.dismiss();
											MSCTool.user.isback = true;
											startMSCActivity(User_Loading.class);
										}
									};
									DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface arg0, int arg1) {
											showdialog.dismiss();
										}
									};
									showdialog = viewTool.diao_oncl("提示！",
											"登录后才能查看！", ok_clickListener,
											back_clickListener, null,
											new String[] { "登录", "取消" });
									showdialog.show();
								}
							}
						});

						MSCJSONObject objectFL = mscjsonArray_lianjie
								.optJSONObject(4);
						// 返利卡
						main_imageview_fanli
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										ACWebUrl(objectFL.optString("url_link"),
												objectFL.optString("page_title"),
												objectFL.optString("permis"));
									}
								});

						MSCJSONObject objectFW = mscjsonArray_lianjie
								.optJSONObject(5);
						// 返现范围
						main_imageview_fanwei
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										ACWebUrl(objectFW.optString("url_link"),
												objectFW.optString("page_title"),
												objectFW.optString("permis"));
									}
								});
						MSCJSONObject objectSQXZS = mscjsonArray_lianjie
								.optJSONObject(6);
						// 省钱助手
						main_imageview_xiaozhushou
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										if (MSCTool.user.islogin) {
											startMSCActivity(ZhushouActivity.class);
										} else {
											DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													showdialog.dismiss();
													MSCTool.user.isback = true;
													startMSCActivity(User_Loading.class);
												}
											};
											DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													showdialog.dismiss();
												}
											};
											showdialog = viewTool.diao_oncl(
													"提示！", "登录后才能查看！",
													ok_clickListener,
													back_clickListener, null,
													new String[] { "登录", "取消" });
											showdialog.show();
										}
									}
								});
						// 关于我们
						MSCJSONObject objectGYWM = mscjsonArray_lianjie
								.optJSONObject(1);
						// Menu entries open their page through ACWebUrl and then toggle the side
						// menu.
						lstLinearLayout_s.get(0).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ACWebUrl(
												objectGYWM.optString("url_link"),
												objectGYWM.optString("page_title"),
												objectGYWM.optString("permis"));
										TabMainActivity.menu.toggle(true);
									}
								});
						// 帮助中心
						MSCJSONObject objectBZZX = mscjsonArray_lianjie
								.optJSONObject(0);
						lstLinearLayout_s.get(1).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ACWebUrl(
												objectBZZX.optString("url_link"),
												objectBZZX.optString("page_title"),
												objectBZZX.optString("permis"));
										TabMainActivity.menu.toggle(true);
									}
								});
						// 晚晴
						MSCJSONObject objectWQ = mscjsonArray_lianjie
								.optJSONObject(3);
						lstLinearLayout_s.get(2).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										ACWebUrl(objectWQ.optString("url_link"),
												objectWQ.optString("page_title"),
												objectWQ.optString("permis"));
										TabMainActivity.menu.toggle(true);
									}
								});
						lstLinearLayout_s.get(3).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
						// 检查更新
						final MSCJSONObject objectGX = mscjsonArray_lianjie
								.optJSONObject(8);
						// Compares the server's url_key, parsed as an int, with the local version
						// code. For example server 12 against local 11 offers the update, while 11
						// against 11 shows the up-to-date toast. A non-numeric url_key makes
						// Integer.parseInt throw.
						lstLinearLayout_s.get(4).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TabMainActivity.menu.toggle(true);
										int v_code = Integer.parseInt(objectGX
												.optString("url_key"));
										System.out.println("服务器上的版本号"
												+ v_code);
										System.out.println("本地版本号"
												+ MSCTool.versionCode(MainActivity.this));
										if (v_code > MSCTool
												.versionCode(MainActivity.this)) {
											// This local viewTool hides the inherited field inside
											// this listener.
											MSCViewTool viewTool = new MSCViewTool(
													MainActivity.this);
											DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													showdialog.dismiss();
													// DOWNLOADURL is set before startService, so it is
													// already in place when UpdateService starts.
													MSCApplication.DOWNLOADURL = objectGX
															.optString("url_link");
													Intent updateIntent = new Intent(
															MainActivity.this,
															UpdateService.class);
													startService(updateIntent);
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
											showdialog = viewTool.diao_oncl(
													"提示！", "有新版本，是否更新?",
													ok_clickListener,
													back_clickListener, null,
													new String[] { "确定", "取消" });
											showdialog.show();
										} else {
											viewTool.toast("您是最新版本,无需更新！");
										}
									}
								});
						// 评论评价
						lstLinearLayout_s.get(5).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TabMainActivity.menu.toggle(true);
										startMSCActivity(PinglunActivity.class);
									}
								});
						// 缓存清理
						lstLinearLayout_s.get(6).setOnClickListener(
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// The cache is cleared first, then the menu toggles and a
										// one-button dialog confirms it; the dialog gets no cancel
										// listener.
										DataCleanManager_t.clearAllCache(getApplicationContext());
										TabMainActivity.menu.toggle(true);
										viewTool = new MSCViewTool(MainActivity.this);
										DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface arg0,
													int arg1) {
												showdialog.dismiss();
											}
										};
										showdialog = viewTool.diao_oncl(
												"温馨提示！", "清除成功！",
												ok_clickListener, null, null,
												new String[] { "确定", "取消" });
										showdialog.show();
									}
								});
						// 联系客服
						TabMainActivity.phone.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// ACTION_CALL dials at once and needs the CALL_PHONE permission to
								// be granted.
								Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
								startActivity(intent);   
							}
						});
						TabMainActivity.QQ.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// When MSCTool.packages returns true for the checked package, a
								// chat URI is opened with ACTION_VIEW; otherwise a toast asks the
								// user to install the app.
								if(MSCTool.packages(myActivity, "QQ")){
									   String url="mqqwpa://im/chat?chat_type=wpa&uin=100000000";  
							           startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));  
								}else{
									viewTool.toast("请先安装QQ");
								}
							}
						});
					}
				}
				break;
			default:
				break;
			}
		};
	};

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Copies the selected page into what, so auto-advance continues from the page the user
		 * swiped to, and then marks that page's dot red and the others grey.
		 */
		@Override
		public void onPageSelected(int arg0) {
			what.getAndSet(arg0);
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.hong);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.hui);
				}
			}
		}
	}
	
	// 打开网页，非公开页面需先登录
	public void ACWebUrl(String WEB_url, String WEB_title, String permis) {
		if (permis.equals("0")) {
			MSCWebMode mode = new MSCWebMode();
			mode.url = "https://" + WEB_url;
			mode.title = WEB_title;
			startMSCActivity(MSCWebActivity.class, mode);
		} else {
			if (MSCTool.user.islogin) {
				MSCWebMode mode = new MSCWebMode();
				mode.url = "https://" + WEB_url;
				mode.title = WEB_title;
				startMSCActivity(MSCWebActivity.class, mode);
			} else {
				DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showdialog.dismiss();
						MSCTool.user.isback = true;
						startMSCActivity(User_Loading.class);
					}
				};
				DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						showdialog.dismiss();
					}
				};
				showdialog = viewTool.diao_oncl("提示！", "登录后才能查看！",
						ok_clickListener, back_clickListener, null,
						new String[] { "登录", "取消" });
				showdialog.show();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		TabMainActivity.menu.setTouchModeAbove(2);
		// Requests again when no home response has arrived or the last one failed; once a response
		// passes isok(), later resumes do not refetch.
		if (jsonObject_w != null) {
			if (!jsonObject_w.isok()) {
				U_http();
			}
		}else {
			U_http();
		}
	}

	@Override
	protected void onDestroy() {
		// Interrupting ends the advance loop at its next check or wakes it from sleep, and
		// clearing viewHandler drops queued page switches so none run after the activity is gone.
		if (advThread != null) {
			advThread.interrupt();
		}
		viewHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
