/*
 * Shows a shopping web page in a WebView and watches each page it finishes loading. It restores
 * the session cookie and, for two partner domains, adds a token query parameter. When a page URL
 * starts with a configured detail-page prefix, injected script sends the page HTML to a JavaScript
 * bridge, which cuts out a product name and asks the server for matching items. Server replies
 * reach mHandler, which enables the speak button; tapping it opens a bottom dialog with an item
 * list, or a detail view with four tabbed web pages. A left-to-right swipe on the detail view
 * returns to the list.
 */
package com.ixranor.web;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;
import com.ixranor.adaper.Dialog_bilistAdaper;
import com.ixranor.adaper.Dialog_shuolistAdaper;
import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.Dialog_listMode;
import com.ixranor.mode.Dialog_shuolistMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import welderia.CircleImageView;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class TmallMSCWebActivity extends MSCActivity implements View.OnTouchListener {
	
	/**
	 * Shown while a page loads and hidden when MyWebChromeClient reports 100 percent.
	 */
	@ViewInject(id = R.id.msctmallwebactivity__progressbar)
	ProgressBar progressBar;
	
	Matrix matrix = new Matrix();

	@ViewInject(id = R.id.system_topback)
	ImageView system_topback;

	@ViewInject(id = R.id.web_fanli)
	TextView web_fanli;
	
	/**
	 * The four tab buttons of the detail view, in the same order as ids, webViews and the
	 * ViewPager pages.
	 */
	RadioButton[] textviews=new RadioButton[4];	
	LinearLayout body_linearlayout;
	LinearLayout web_diolog_lay;

	@ViewInject(id = R.id.system_tmallweb_speak)
	ImageView system_web_speak;
	@ViewInject(id = R.id.system_tmallweb_fanhui)
	ImageView system_web_fanhui;
	@ViewInject(id = R.id.system_tmallweb_gengduo)
	ImageView system_web_gengduo;

	TextView title, price;

	int bmWidth;
	int offSet = 0;
	int currentItem = 0;
	
	private String info;
	
	// ViewPager部分类
	ListView dialog_list;
	MyAdapter myAdapter;
	ViewPager viewPager;
	/**
	 * One WebView per ViewPager page, rebuilt on every showDialog call; indexes 0 to 3 load the
	 * four URL fields of the chosen item.
	 */
	WebView[] webViews=new WebView[4];
	public Dialog showdialog;
	Bitmap cursor;
	/**
	 * Resource ids of the four tab buttons in page order; showDialog indexes this array and
	 * textviews with the same loop, so both must hold four entries.
	 */
	int[] ids = new int[] { R.id.id_itemmode_shizhenwei, R.id.id_itemmode_zhiyingyong, R.id.id_itemmode_tongyanghu,
			R.id.id_itemmode_guigecanshu };

	/**
	 * Keeps the tab buttons in step with swipes by checking the button at the selected page index,
	 * so every page position must be below textviews.length.
	 */
	public class huadong implements ViewPager.OnPageChangeListener {

		
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageSelected(int position) {
			textviews[position].setChecked(true);
		}

	}
	

	MSCWebMode mode;
	private String idd;
	/**
	 * onPageFinished changes 1 to 3 once the query has run, so it fires once per start page; the
	 * value 2 turns on the store check instead.
	 */
	private int type;// 接收返回查询商品信息1，或者点击跳转查询商品名字2
	/**
	 * Index of the first MSCApplication.url_modes entry whose site_domain occurs in the URL; the
	 * rebate button reads its rebate_rule_url.
	 */
	int FL_ID;
	/**
	 * satrt_url is the page where the first query ran, and everyone_url is the last finished page.
	 * Returning to satrt_url sets type back to 1, and showSource sends no query of its own while
	 * the current page equals satrt_url.
	 */
	private String satrt_url = "", everyone_url = "";
	private String dianpu = "";
	private boolean bool = false;// true表示已提示过非推荐店铺
	List<Dialog_listMode> dialog_listMode;
	Dialog_bilistAdaper dialog_listAdaper;// 比较
	Dialog_listMode listMode;
	

	Dialog_shuolistAdaper dialog_shuolistAdaper;
	/**
	 * Each successful Speak reply assigns a new list here. showDialog and right_layout read its
	 * size, and the speak button that opens the dialog is enabled only after such a reply.
	 */
	List<Dialog_shuolistMode> dialog_shuolistMode;// 说说
	Dialog_shuolistMode shuolistMode;// 说说

	CircleImageView id_fenleilist_img;

	WebView webView;
	
	/**
	 * Set just before the HTML script is injected, so showSource and case 3 of mHandler read the
	 * markers and site name of the matching entry.
	 */
	int URL_ID;//当前网址对应的List里面位置
	
	//手势滑动
	GestureDetector gesture_detector;
	
	/**
	 * Only warns when the network type is 0 and builds the detector used by onTouch; the page
	 * itself is loaded from onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.msctmallwebactivity);
		if (viewTool.GetWebType() == 0)
			viewTool.toast("请检查网络");
		gesture_detector=new GestureDetector(this, new MyGestureListener() );

	}

	// 同步一下cookie
	public void synCookies(Context context, String url) {
		// createInstance must run before CookieSyncManager.getInstance, which throws otherwise on
		// platforms that still use it; sync pushes the cookie to the WebView's store.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		
		// Without a user or a cookie string, the page loads with no session cookie.
		if (MSCTool.user!=null&&MSCTool.user.cookie_forString!=null) {
			cookieManager.setCookie(url, MSCTool.user.cookie_forString);
		}
		CookieSyncManager.getInstance().sync();
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Denies location to every origin; the last argument false keeps the answer from being
			// remembered, so each request is denied again.
			callback.invoke(origin, false, false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
				
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// mode is null only on the first resume, so coming back to the activity does not reload
		// the page or append the token a second time.
		if (mode == null) {
			// With no payload in the intent an empty MSCWebMode is used, and its fields supply the
			// title, id, info and type.
			mode = (MSCWebMode) getMSCintent(TmallMSCWebActivity.class);
			if (mode == null) {
				mode = new MSCWebMode();
			}

			system_topback.setImageResource(R.drawable.left_cha);
			setMSCtitle(mode.title);
			idd = mode.id;
			info=mode.info;
			type = mode.type;
			
			// A URL containing ".html" gets "?token=T", for example ".../item.html?token=T"; any
			// other URL is assumed to carry a query already and gets "&token=T".
			if(hostMatches(mode.url, "partner-store.example")||hostMatches(mode.url, "rebate.app-site.example") ){
				if(	mode.url.indexOf(".html")>0){
				mode.url += "?token="+MSCTool.user.token;
				}else{
					mode.url += "&token="+MSCTool.user.token;
				}
			}
			
			web_fresh();
		}
	}

	/**
	 * Lowercases the host with Locale.US and accepts the domain itself or any subdomain.
	 * "shop.partner-store.example" matches; "xpartner-store.example" does not, because a dot is
	 * required before the domain. A URI without a host returns false.
	 */
	private static boolean hostMatches(String url, String domain) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.US);
		return host.equals(domain) || host.endsWith("." + domain);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back steps through the page history first; the default handling, which closes the
		// activity, runs only when there is no history.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a bottom dialog from alertdialog. The custom layout is set on the window after
	 * show(), once the dialog has created its own content, so that content does not replace it.
	 */
	private void showDialog() {
		List<View> lists = new ArrayList<View>();
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialog, null);
		window.setContentView(linearLayout);
		// Integer division runs first: a window_hith of 1000 gives 333 * 2 = 666 pixels.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, MSCApplication.window_hith / 3 * 2);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		
		ImageButton web_diolog_back=(ImageButton)window.findViewById(R.id.web_diolog_back);
		web_diolog_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// vv is the detail view, inflated anew on each call. dandu or an item click later adds it
		// to web_diolog_lay.
		View vv = LinearLayout.inflate(getApplicationContext(), R.layout.layout_item_mode_show, null);
		dialog_listAdaper = new Dialog_bilistAdaper(myActivity);
		dialog_shuolistAdaper = new Dialog_shuolistAdaper(myActivity);
		
		dialog_list = (ListView) window.findViewById(R.id.web_diolog_list);
		web_diolog_lay=(LinearLayout)window.findViewById(R.id.web_diolog_lay);
		// Each pass inflates one page and keeps its WebView, so lists.get(i) and webViews[i] are
		// the same page.
		for (int i = 0; i < webViews.length; i++) {
			LinearLayout linear = (LinearLayout) getLayoutInflater().inflate(R.layout.danyi_webview,
					null);
			lists.add(linear);
			webViews[i] = (WebView) lists.get(i).findViewById(R.id.id_itemmode_webview);

		}
		title = (TextView) vv.findViewById(R.id.id_fenleilist_title);
		price = (TextView) vv.findViewById(R.id.id_fenleilist_price);

		for (int i = 0; i < textviews.length; i++) {
			textviews[i] = (RadioButton)vv.findViewById(ids[i]);
			// Copied into a final local so each listener keeps its own tab index and moves the
			// pager to that page.
			final int index =i;
			textviews[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);

				}
			});
		}
		myAdapter = new MyAdapter(lists);
		viewPager = (ViewPager) vv.findViewById(R.id.viewPager);
		viewPager.setAdapter(myAdapter);
		viewPager.setOnPageChangeListener(new huadong());
		//右侧布局
		right_layout(vv);
		// The speak button opens this dialog only for a non-empty list, so this branch means
		// exactly one item, which goes straight to the detail view. Larger lists first show the
		// list.
		if(dialog_shuolistMode.size()<=1){
			dandu(vv);
		}else{
			//ListView.点击事件
			show_list_shuoshuo();
			left_layout(window, vv, dialog);		
		}

	}
	
	/**
	 * Hides the detail view's own title bar and binds the body and the image. The swipe listener
	 * is attached only when there is a list to go back to.
	 */
	public void right_layout(View view){
		int[] viewIds=new int[]{ R.id.id_itemmode_shizhenwei, R.id.id_itemmode_zhiyingyong, R.id.id_itemmode_tongyanghu, R.id.id_itemmode_guigecanshu };
		RelativeLayout title=(RelativeLayout)view.findViewById(R.id.SYB_top_title);
		title.setVisibility(View.GONE);
		body_linearlayout=(LinearLayout)view.findViewById(R.id.id_fenleilist_layout);
		id_fenleilist_img = (CircleImageView) view.findViewById(R.id.id_fenleilist_img);
		id_fenleilist_img.setUseDefaultStyle(false);
		if (dialog_shuolistMode.size() > 1) {
			body_linearlayout.setOnTouchListener(this);
		}
		
		// Being clickable and long-clickable lets the layout claim the down event after onTouch
		// returns false. The following move and up events then still reach onTouch, and the
		// detector can report a fling.
		body_linearlayout.setLongClickable(true);
		body_linearlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	
	private Animation animation;
	/**
	 * On an item click, adds the detail view and slides the list out to the left while the detail
	 * slides in from the right, both over 300 ms. The detail is then filled from the clicked item.
	 */
	public void left_layout(final Window window,final View view,final AlertDialog dialog){
		dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// onFling's removeAllViews detaches this view again, which lets a later click add
				// it once more.
				web_diolog_lay.addView(view);
				animation=new TranslateAnimation(0,-MSCApplication.window_width,0,0);
				animation.setDuration(300);//设置动画持续时间  
				animation.setFillAfter(true); 
				dialog_list.startAnimation(animation);//动画应用到View组件上去  
				animation = new TranslateAnimation(MSCApplication.window_width,0,  
						  0,0 );  
						  animation.setDuration(300);//设置动画持续时间  
						  animation.setFillAfter(true); 
						 web_diolog_lay.startAnimation(animation);//动画应用到View组件上去
				 // setFillAfter keeps the list at its end position for the animation, and GONE
				 // then frees its space for the detail view.
				 dialog_list.setVisibility(View.GONE);
				FinalBitmap.create(myActivity).display(id_fenleilist_img, dialog_shuolistMode.get(position).p_img_url);	
				
				title.setText(dialog_shuolistMode.get(position).p_name);
				price.setText("市场参考价：￥" + dialog_shuolistMode.get(position).ref_price);
				// The four URL fields go to tabs 0 to 3 in the same order as ids.
				webViews[0].loadUrl(dialog_shuolistMode.get(position).pinjian);
				webViews[1].loadUrl(dialog_shuolistMode.get(position).yingyong);
				webViews[2].loadUrl(dialog_shuolistMode.get(position).kehu);
				webViews[3].loadUrl(dialog_shuolistMode.get(position).guige);
			}
				
		});
	}
	/**
	 * Single-item path: clears the container, hides the list and shows item 0 with no animation;
	 * right_layout attaches no swipe listener here.
	 */
	public void dandu(View view){
		web_diolog_lay.removeAllViews();
		dialog_list.setVisibility(View.GONE);
		web_diolog_lay.addView(view);
		FinalBitmap.create(myActivity).display(id_fenleilist_img, dialog_shuolistMode.get(0).p_img_url);	
		
		title.setText(dialog_shuolistMode.get(0).p_name);
		price.setText("市场参考价：￥" + dialog_shuolistMode.get(0).ref_price);
		webViews[0].loadUrl(dialog_shuolistMode.get(0).pinjian);
		webViews[1].loadUrl(dialog_shuolistMode.get(0).yingyong);
		webViews[2].loadUrl(dialog_shuolistMode.get(0).kehu);
		webViews[3].loadUrl(dialog_shuolistMode.get(0).guige);
		
	}
	
	// 手势返回值
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Passes events to the detector. An exception is printed and false is returned, so the
		// view's default handling still runs.
		boolean flag = false;
		try {
			flag = gesture_detector.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	class MyGestureListener implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {// e1：按下位置，e2：抬起位置
			// A right-to-left swipe (e1.x 400, e2.x 150, distance 250) is only logged. A
			// left-to-right swipe of more than 100 px at over 50 px/s, such as 100 to 300, clears
			// the detail and slides the list back in from the left. The method returns false
			// either way.
			System.out.println("滑"+e1.getX()+e2.getX());
        //右向左滑
        if(e1.getX()-e2.getX()>100&&Math.abs(velocityX)>50){  
        	System.out.println("左滑"+e1.getX()+e2.getX());
            //左向右滑：返回列表
        }else if(e2.getX()-e1.getX()>100&&Math.abs(velocityX)>50){  
        	System.out.println("右滑"+e1.getX()+e2.getX());
        	
        	web_diolog_lay.removeAllViews();
        	dialog_list.setVisibility(View.VISIBLE);
        	animation=new TranslateAnimation(-MSCApplication.window_width,0,0,0);
			animation.setDuration(300);//设置动画持续时间  
			animation.setFillAfter(true); 
			dialog_list.startAnimation(animation);//动画应用到View组件上去  
        }
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
		
	}

	// 说说接口
	public void Speak(final String title, String idd) {
		// Sends the hyg_shuoshuo request with the id and title on mythread. When "ok" is "1", each
		// result becomes a Dialog_shuolistMode whose four page URLs come from its nested
		// "shuoshuo" object. Any other reply leaves the old list and button state as they are.
		MSCUrlManager url_a = new MSCUrlManager("hyg_shuoshuo");
		url_a.initshuapitype();
		url_a.initUrl(new MSCUrlParam("shuoshuo_id", idd), new MSCUrlParam("shuoshuo_title", title));
		System.out.println("shuoshuo   " + url_a);
		url_a.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(url_a) {

			@Override
			public void onControl(MSCJSONObject jsong) throws JSONException {
				super.onControl(jsong);
				System.out.println("说说接口"+jsong);
				if (jsong.optString("ok").equals("1")) {
					MSCJSONArray array = jsong.optJSONArray("result");
					// A new list is assigned rather than the old one being cleared; the adapter
					// keeps the previous list until show_list_shuoshuo hands it this one.
					dialog_shuolistMode = new ArrayList<Dialog_shuolistMode>();
					for (int i = 0; i < array.length(); i++) {
						shuolistMode = new Dialog_shuolistMode();
						MSCJSONObject jsonobj = array.optJSONObject(i);
						shuolistMode.code_id = jsonobj.optString("code_id");
						shuolistMode.ref_price = jsonobj.optString("ref_price");
						shuolistMode.brand_id = jsonobj.optString("brand_id");
						shuolistMode.p_name = jsonobj.optString("p_name");
						shuolistMode.p_img_url = jsonobj.optString("p_img_url");
						
						MSCJSONObject shuoshuoObj=jsonobj.optJSONObject("shuoshuo");
						shuolistMode.pinjian = shuoshuoObj.optString("pinjian");
						shuolistMode.kehu = shuoshuoObj.optString("kehu");
						
						shuolistMode.yingyong = shuoshuoObj.optString("yingyong");
						shuolistMode.guige = shuoshuoObj.optString("guige");
						dialog_shuolistMode.add(shuolistMode);
					}
					// The parsing runs on the request thread, so the button change is sent to
					// mHandler, which was created with the activity on the main thread.
					Message msgg = new Message();
					msgg.what = 1;
					mHandler.sendMessage(msgg);
				}
			}

			@Override
			public void onStop(Exception e, MSCJSONObject json) {
				super.onStop(e, json);
			}

		});

	}

	// 显示list
	public void show_list_shuoshuo() {
		// The adapter gets the same list object, so it shows the latest reply.
		dialog_shuolistAdaper.dialog_listMode = dialog_shuolistMode;
		dialog_list.setAdapter(dialog_shuolistAdaper);
		dialog_shuolistAdaper.notifyDataSetChanged();

	}

	@SuppressWarnings("deprecation")
	public void web_fresh() {

		webView = (WebView) findViewById(R.id.msctmallwebactivity_webview);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);

		// Location data is kept in the app-private "database" directory, although
		// MyWebChromeClient denies every prompt.
		String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置定位的数据库路径
		webView.getSettings().setGeolocationEnabled(true);
		webView.getSettings().setGeolocationDatabasePath(dir);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new MyWebChromeClient());

		synCookies(this,mode.url);
		viewTool.log(mode.url);

		if (mode.url != null && !mode.url.isEmpty()) {
			webView.loadUrl(mode.url);
		} else {
			webView.loadData("<body><h1>网页加载出现问题！</h1></body>", "text/html", "utf-8");
		}

		webView.getSettings().setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");// 供页面脚本 window.local_obj.showSource(...) 回传 HTML
		}
		webView.setWebViewClient(new webViewClient());

		// 返利网开始
		web_fanli.setVisibility(View.GONE);
		// Shows the rebate button for the first entry with a non-empty site_domain and
		// rebate_rule_url whose domain occurs anywhere in the URL.
		if(MSCApplication.url_modes!=null){
			Log.d("LOG1","URLL: "+mode.url);
			for (int i = 0; i < MSCApplication.url_modes.size(); i++) {
				if (MSCApplication.url_modes.get(i).site_domain != null&& !MSCApplication.url_modes.get(i).site_domain.equals("")&&!MSCApplication.url_modes.get(i).rebate_rule_url.equals("")) {
					
					if (mode.url.indexOf(MSCApplication.url_modes.get(i).site_domain)!=-1) {	
						Log.d("LOG1","URLL111: "+MSCApplication.url_modes.get(i).site_domain);
						web_fanli.setVisibility(View.VISIBLE);
						FL_ID=i;
						break;
					}
				}
			}
		}
		// Goes back in the page history; onPageFinished greys this icon when there is none.
		system_web_fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webView.goBack();
			}
		});
		// Opens the rebate rule page of the entry found above through tiaozhuan.
		web_fanli.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 tiaozhuan.ACWebUrl_http(MSCApplication.url_modes.get(FL_ID).rebate_rule_url,
				 "返利详情","1");				
			}
		});

	}

	/*
	 * 加载天猫网页的WebViewClient
	 */
	public class webViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			 	            
		}
		/**
		 * The speak button is disabled on every finished page, and only a new Speak reply handled
		 * in mHandler enables it again.
		 */
		public void onPageFinished(WebView view, String url) {// 加载完成
			System.out.println("网页的Url    ++"+url);
			everyone_url = url;
			system_web_speak.setImageResource(R.drawable.system_web_newshiyongshuo_hui);
			system_web_speak.setEnabled(false);
			if (webView.canGoBack()) {
				system_web_fanhui.setImageResource(R.drawable.system_web_fanhui);
			} else {
				system_web_fanhui.setImageResource(R.drawable.system_web_fanhui_hui);
			}

		   // A payment page URL hands the order id to dingdan for recording.
		   if(url.indexOf("http://mclient.alipay.com")!=-1){//支付宝支付
			   dingdan(url);
		   }
		   // 商品详情页：读取网页HTML以获取商品名
		   if(MSCApplication.url_modes!=null){
			for (int i = 0; i < MSCApplication.url_modes.size(); i++) {
				if (MSCApplication.url_modes.get(i).detail_page_regular != null
						&& !MSCApplication.url_modes.get(i).detail_page_regular.equals("")) {
 					 
					 if (url.indexOf(MSCApplication.url_modes.get(i).detail_page_regular)==0) {//==0只能是开头				
					   System.out.println("匹配上的Url    ++"+MSCApplication.url_modes.get(i).detail_page_regular);
					   view.loadUrl("javascript:window.local_obj.showSource('<1>'+document.getElementsByTagName('html')[0].innerHTML+'<2>');");
						URL_ID=i;
						break;
					   }		
				}
			}
		   }
		   // Returning to the start page resets type to 1, so the query below runs again.
		   if(!satrt_url.equals("")&& satrt_url.equals(url)){
			   type=1;
		   }
			// Queries with the info text passed in, then sets type to 3 so later pages in the mall
			// do not repeat it.
			if (type == 1 && url.indexOf("m.tmall.") != -1) {
				satrt_url = url;
				Speak(info, idd);
				type = 3;
			}
			//点击界面
			if (type == 2) {
				if (dianpu.equals("")) {
					if (url.indexOf(".m.tmall.com") != -1) {
						url = url.substring(0, url.indexOf(".m.tmall.com"));
						dianpu = url.substring(url.indexOf("//")+2, url.length());
						
					}
				} else {
					if (!bool) {
						if (url.indexOf(".m.tmall.com") != -1) {
							url=url.substring(0, url.indexOf(".m.tmall.com"));
							String ss= url.substring(url.indexOf("//")+2, url.length());
							if (!dianpu.equals(ss)&& !ss.equals("detail")) {
								bool = true;
								dialog_dd("您所浏览的店铺，可能不是好物通推荐的店铺，请慎重购买!");
							}
						} 
					}
				}
			}
		
			super.onPageFinished(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// mailto, geo and tel links go to the system through ACTION_VIEW; every other URL
			// stays in this WebView.
			if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				return true;
			}
			return false;
		}
		/**
		 * Example: "...&pay_order_id=123&b=2" is cut to "&pay_order_id=123&b=2", the key is
		 * removed to leave "123&b=2", and cutting at "&" gives "123". The id is only found when
		 * "&" comes before the key. It is sent with the user id, and the reply is not read.
		 */
		private void dingdan(String url){
			 int start = url.indexOf("&pay_order_id=");
			 if(start==-1){
				 return;
			 }
			 String order_id= url.substring(start,url.length())
		   		.replace("&pay_order_id=", "");
			 if(order_id.indexOf("&")!=-1){
				 order_id=order_id.substring(0, order_id.indexOf("&"));
			 }
			 Log.d("dingdan",order_id);
			 MSCUrlManager msc=new MSCUrlManager("insert_tmall_order");
			 msc.initshuapitype();
			 msc.initUrl(new MSCUrlParam("order_id",order_id),new MSCUrlParam("user_id",MSCTool.user.user_id));
			 System.out.println("insert_tmall_order   "+msc);
			 msc.setnoloaing(true);
			 mythread.execute(new MSCOpenUrlRunnable(msc) {});
		}
		/**
		 * Any certificate error stops the load instead of continuing.
		 */
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel(); // 证书无效时不继续加载
		}

	}

	/*
	 * 获得HTML
	 */
	final class InJavaScriptLocalObj {

		/**
		 * Called from the injected script on the WebView's bridge thread, so the title change goes
		 * through mHandler. Takes the text from the first prefix_html to the first sufix_html
		 * after it and strips the tags. It then removes each "自营", the first 【…】 part and anything
		 * from "-掌上1号店" on, and finishes with getTrueString and trim.
		 */
		@JavascriptInterface
		public void showSource(String html) {
			Log.d("HTML", html);
			if (html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html) != -1
					&& html.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html, html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html)) != -1) {

				String htm = html.substring(html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html), html.length());
				String hh = htm.substring(0, htm.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html));
				System.out.println("2头ID"+htm.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html));
				String hhhh = MSCTool.delHTMLTag(hh);
				System.out.println("去掉html标签的  " + hhhh);
				if (hhhh.indexOf("自营") != -1) {
					String shiyong = hhhh.replace("自营", "");
					hhhh = shiyong;
				}
				if (hhhh.indexOf("【") != -1 && hhhh.indexOf("】") != -1) {
					String geshi = hhhh.substring(hhhh.indexOf("【"), hhhh.indexOf("】")+1);
					String shiyong = hhhh.replace(geshi, "");
					hhhh = shiyong;
				}

				if (hhhh.indexOf("-掌上1号店") != -1) {
					String sehoo = hhhh.substring(0, hhhh.indexOf("-掌上1号店"));
					hhhh = sehoo;
				}
				hhhh = MSCTool.getTrueString(hhhh);
				System.out.println("最后的HTML  " + hhhh);
				hhhh = hhhh.trim();
				Message msg = new Message();
				msg.what = 3;
				mHandler.sendMessage(msg);

				// No query here while type is 1, since onPageFinished runs it for the start page,
				// or while the current page is the start URL.
				if (type != 1 && !everyone_url.equals(satrt_url)) {
					Speak(hhhh, idd);
				}

			}

		}
	}

	/**
	 * Case 1 enables the speak button, which shows a toast for an empty list and opens the dialog
	 * otherwise. Case 3 sets the title to the site name of entry URL_ID, and any exception is
	 * printed.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			
			case 1:
				system_web_speak.setImageResource(R.drawable.system_web_newshiyongshuo);
				system_web_speak.setEnabled(true);
				system_web_speak.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (dialog_shuolistMode.size() <= 0) {
							toast("没有相关的商品！");
						} else {
							showDialog();
						}
					}
				});
				break;
			case 3:
				try {
					setMSCtitle(MSCApplication.url_modes.get(URL_ID).site_name);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	
	/**
	 * The dialog is kept in showdialog so that the confirm listener, which exists before the
	 * dialog does, can dismiss it.
	 */
	public void dialog_dd(String tishiyu){
		// 显示dialog
		DialogInterface.OnClickListener test_ok_clickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				showdialog.dismiss();
			}
		};
		showdialog = viewTool.diao_oncl("温馨提示！", tishiyu, test_ok_clickListener, null, null, new String[] { "确定", "取消" });
		showdialog.show();
	}
}
