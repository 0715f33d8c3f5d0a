/*
 * Displays a web page in a WebView and, when a finished page's URL starts with a configured
 * detail-page prefix, injects a script that hands the page HTML back to Java through the
 * "local_obj" bridge. showSource cuts a product name out of that HTML between configured markers,
 * cleans it, and starts two background requests, Speak and Price. Their results replace
 * dialog_shuolistMode and dialog_listMode and are announced to mHandler as messages 1 and 2, which
 * update the count badges and enable a bottom dialog listing the results. onResume reads the
 * launch mode once and calls web_fresh to configure and load the view.
 */
package com.ixranor.web;

import android.app.AlertDialog;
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.AdapterView.OnItemClickListener;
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

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class MSCWebActivity extends MSCActivity implements OnTouchListener{
	
	
	
	 GestureDetector gesture_detector;
	 int offSet = 0;
	 int currentItem = 0; 
	 Bitmap cursor;
	 int bmWidth;
	 
	/**
	 * Written by the badge click listeners just before showDialog and read again in left_layout's
	 * item click; the default 0 falls into the 说说 branch in showDialog.
	 */
	private int type_web;//判断用户点击的时候时候该显示说说还是比价的adapter。1代表是说说。2代表比价
	LinearLayout web_diolog_lay;
	ListView dialog_list;
	/**
	 * Stays null until the first onResume, which makes the page load happen once per activity
	 * instance rather than on every resume.
	 */
	MSCWebMode mode;
	@ViewInject(id=R.id.web_fanli)
	TextView web_fanli;//返利
	/**
	 * Assigned in web_fresh and reused by the back key, the back button and the price-list item
	 * click.
	 */
	WebView webView;
	@ViewInject(id=R.id.system_topback)
	ImageView system_topback;//取消按钮；
	@ViewInject(id=R.id.mscwebactivity__progressbar)
	ProgressBar progressBar;
	Matrix matrix = new Matrix();
	@ViewInject(id=R.id.system_web_price)
	ImageView system_web_price;//比价
	@ViewInject(id=R.id.system_web_speak)
	ImageView system_web_speak;//说说
	@ViewInject(id=R.id.system_web_shoucang)
	ImageView system_web_shoucang;//收藏
	@ViewInject(id=R.id.system_web_fanhui)
	ImageView system_web_fanhui;//返回
	@ViewInject(id=R.id.system_web_gengduo)
	ImageView system_web_gengduo;//更多
	@ViewInject(id=R.id.system_price_hong)
	ImageButton system_price_hong;//比价所对应的按钮上面显示小红点点的地方
	@ViewInject(id=R.id.system_speak_hong)
	ImageButton system_speak_hong;//说说所对应的按钮上面显示小红点点的地方
	/**
	 * 网页获取到的标题
	 */
	String web_title;
	
	
	
	//展示模块所用到的属性
	private Animation animation;
	/**
	 * Both lists are replaced wholesale on the request thread in Price and Speak, then read on the
	 * main thread by mHandler, the dialog adapters and the item clicks.
	 */
	List<Dialog_listMode> dialog_listMode;//存放比价UIist中的信息
	List<Dialog_shuolistMode> dialog_shuolistMode;//存放说说list中的信息
	Dialog_listMode listMode;//存放比价里面listview里面每条信息实体类;
	Dialog_shuolistMode shuolistMode;//	存放说说listview里面每条信息实体类;
	Dialog_bilistAdaper dialog_listAdaper;
	Dialog_shuolistAdaper dialog_shuolistAdaper;//说说数据适配器
	MyAdapter myAdapter;
	
	/*	viewpager中用到的所有的资源*/
	LinearLayout body_linearlayout;//屏幕可滑动布局中最外层布局
	CircleImageView id_fenleilist_img;//屏幕可滑动布局中图片
	TextView title, price;//屏幕可滑动布局中的标题和价格
	ViewPager viewPager;//屏幕可滑动布局中的ViewPager
		
	/**
	 * Both arrays have four slots that line up by index with ids and with the four ViewPager
	 * pages; showDialog refills them each time a dialog opens.
	 */
	RadioButton[] textviews = new RadioButton[4];//屏幕可滑动布局中的点点按钮
	WebView[] webViews = new WebView[4];//横向滑动的webview
	
	int[] ids = {R.id.id_itemmode_shizhenwei, R.id.id_itemmode_zhiyingyong,
			R.id.id_itemmode_tongyanghu, R.id.id_itemmode_guigecanshu};//viewpager点点按钮资源
	
	/**
	 * Created as a field of the activity, so its messages are handled on the main thread; what 1
	 * means new 说说 results, 2 new price results, 3 a title update.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				
				
				if(dialog_shuolistMode!=null){
					if(dialog_shuolistMode.size()>0){
						// Counts 1 to 5 pick hint1 to hint5; any larger count falls to default and
						// shows hint0, the same image as no results, e.g. 7 results show hint0.
						switch(dialog_shuolistMode.size()){
						
						case 1:
							system_speak_hong.setImageResource(R.drawable.hint1);
							break;
						case 2:
							system_speak_hong.setImageResource(R.drawable.hint2);
							break;
						case 3:
							system_speak_hong.setImageResource(R.drawable.hint3);
							break;
						case 4:
							system_speak_hong.setImageResource(R.drawable.hint4);
							break;
						case 5:
							system_speak_hong.setImageResource(R.drawable.hint5);
							break;
						default:
							system_speak_hong.setImageResource(R.drawable.hint0);
							break;
						}
						
						
					}else{
						system_speak_hong.setImageResource(R.drawable.hint0);
					}
				}
				//当且仅当有小红点的时候才可以点击
				system_web_speak.setImageResource(R.drawable.system_web_shiyongshuo);
				system_web_speak.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The list is read when the click happens, so the dialog shows whatever
						// the latest Speak call stored.
						if(dialog_shuolistMode.size()<=0){
							toast("没有相关的商品！");
						}else{
							type_web = 1;
							showDialog(web_title);
						}
					}
				});
				break;
			case 2:
				//小红点点的相关
				if(dialog_listMode.size()>0){
					switch(dialog_listMode.size()){
					
					case 1:
						system_price_hong.setImageResource(R.drawable.hint1);
						break;
					case 2:
						system_price_hong.setImageResource(R.drawable.hint2);
						break;
					case 3:
						system_price_hong.setImageResource(R.drawable.hint3);
						break;
					case 4:
						system_price_hong.setImageResource(R.drawable.hint4);
						break;
					default:
						system_price_hong.setImageResource(R.drawable.hint0);
						break;
					}
					
					
				}else{
					system_price_hong.setImageResource(R.drawable.hint0);
				}
				//当且仅当有小红点的时候才可以点击
				system_web_price.setImageResource(R.drawable.system_web_bijia);
				system_web_price.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(dialog_listMode.size()<=0){
							toast("没有相关的商品！");
						}else{
							type_web = 2;
							showDialog(web_title);
						}
					}
				});
				break;
			case 3:   
				
				try{
					 // URL_ID is the url_modes entry matched in onPageFinished; a failure inside
					 // setMSCtitle is caught so the message handling continues.
					 setMSCtitle(MSCApplication.url_modes.get(URL_ID).site_name);
				}catch(Exception  e){
					e.printStackTrace();
				}
				 Log.d("HTML","title++++"+"返利-"+MSCApplication.url_modes.get(URL_ID).site_name);
				
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mscwebactivity);
		// A network type of 0 only shows a toast; the page load in onResume still runs.
		if(viewTool.GetWebType()==0){
			viewTool.toast("请检查网络");
		}
		gesture_detector=new GestureDetector(this,new MyGestureListener());
		
	}
	/**
	 * Enables cookies and, when a logged-in user has a cookie string, sets it for the target URL;
	 * sync flushes it so the WebView request sent afterwards carries it.
	 */
	public void synCookies(Context context, String url) {  
	    CookieSyncManager.createInstance(context);  
	    CookieManager cookieManager = CookieManager.getInstance();  
	    cookieManager.setAcceptCookie(true);  
	    if(MSCTool.user!=null&&MSCTool.user.cookie_forString!=null){
	    cookieManager.setCookie(url, MSCTool.user.cookie_forString);  
	    }
	    
	    
	    CookieSyncManager.getInstance().sync();   
	}  
	
	@Override
	protected void onResume() {
		super.onResume();
		// When no mode was passed in, an empty MSCWebMode is used, and web_fresh then shows the
		// inline placeholder page if its url is empty.
		if(mode==null){
			mode = (MSCWebMode) getMSCintent(MSCWebActivity.class);
			if(mode==null){
				mode =  new MSCWebMode();
			}
			system_topback.setImageResource(R.drawable.left_cha);
			setMSCtitle(mode.title);
			if(mode.url.indexOf("mall.example")>0 ||mode.url.indexOf("rebate.example")>0){
				Log.d("token", MSCTool.user.token);
				if(mode.url.indexOf(".html")>0){
					mode.url= mode.url+"?token="+MSCTool.user.token;
					
				}else{
					mode.url= mode.url+"&token="+MSCTool.user.token;
				}
			}
			
			web_fresh();
		}	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only when there is none does the default handling
		// take over.
		if (keyCode == KeyEvent.KEYCODE_BACK  
		           && webView.canGoBack()) {   
		        webView.goBack();
		        return true;   
		    }   
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Builds a bottom sheet two thirds of the screen high holding the result list and a hidden
	 * detail view with a four-page ViewPager; which list is bound depends on type_web.
	 */
	private void showDialog(String web_title){
		
		List<View> lists = new ArrayList<View>();
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		// Content is set on the window after show(), because AlertDialog installs its own layout
		// during its first show and would otherwise replace the inflated one.
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.alertdialog, null);
		window.setContentView(linearLayout);
		// Integer division runs before the multiply, e.g. a height of 1920 gives 1920/3*2 = 1280,
		// and 1000 gives 333*2 = 666.
		window.setLayout(LayoutParams.FILL_PARENT, MSCApplication.window_hith/3*2);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.web_diolog_back);
		web_diolog_back.setOnClickListener(new OnClickListener() { 

			@Override
			public void onClick(View v) { 
				//点击取消按钮，回到原页面
				dialog.dismiss();
			}
		});
		
		// vv is the detail view for this dialog; it is only attached to web_diolog_lay when a 说说
		// item is clicked.
		final View vv = LinearLayout.inflate(this.getApplicationContext(), R.layout.layout_item_mode_show, null);//show的界面
		dialog_listAdaper = new Dialog_bilistAdaper(myActivity);//比价数据适配器
		dialog_shuolistAdaper = new Dialog_shuolistAdaper(myActivity);//说说数据适配器
		dialog_list = (ListView) window.findViewById(R.id.web_diolog_list);
		// Only 2 selects the price list; any other value, including the default 0, binds the 说说
		// list.
		if(type_web==2){
			show_list_bijia();
		}else{
			show_list_shuoshuo();
		}
		
		
		web_diolog_lay = (LinearLayout) window.findViewById(R.id.web_diolog_lay);
		
		// Page x of the pager is lists[x], and its WebView is stored in webViews[x], so page index
		// and WebView index match.
		for (int x = 0; x < webViews.length; x++) {
			LinearLayout linear = (LinearLayout) getLayoutInflater().inflate(R.layout.danyi_webview, null);
			
			lists.add(linear);
			webViews[x] = (WebView) lists.get(x).findViewById(R.id.id_itemmode_webview);
		}
		
		
		title = (TextView) vv.findViewById(R.id.id_fenleilist_title);
		price = (TextView) vv.findViewById(R.id.id_fenleilist_price);
		for(int t = 0; t < textviews.length; t++){//viewpager中按钮的点击事件
			textviews[t] = (RadioButton) vv.findViewById(ids[t]);
			// q holds a fixed copy of t for the listener; viewPager is read when the click
			// happens, so it being assigned after this loop is fine.
			final int q = t;
			textviews[t].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(q);
					
				}
			});
		}
		

		myAdapter = new MyAdapter(lists);
		viewPager = (ViewPager) vv.findViewById(R.id.viewPager);
		viewPager.setAdapter(myAdapter);
		viewPager.setOnPageChangeListener(new huadong());
		
		
		
		right_layout(vv);//显示详情的布局
		left_layout(window,vv,dialog);//点击某条之后隐藏前面的布局显示后面的布局
	}
	
	
	
	/**
	 * Only onFling acts; every callback returns false, so the detector never reports a gesture as
	 * consumed.
	 */
	class MyGestureListener implements OnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			System.out.println("滑"+e1.getX()+e2.getX());
			// Needs more than 100 px of horizontal travel and more than 50 px/s speed. A leftward
			// fling only logs; a rightward one, e.g. from x=50 to x=300 (250 > 100), removes the
			// detail view and slides the list back in from the left.
			if(e1.getX()-e2.getX()>100&& Math.abs(velocityX)>50){
					System.out.println("左滑"+e1.getX()+e2.getX());
					
			}else if(e2.getX()-e1.getX()>100&& Math.abs(velocityX)>50){
					System.out.println("右滑"+e1.getX()+e2.getX());
					web_diolog_lay.removeAllViews();
					dialog_list.setVisibility(View.VISIBLE);
					animation=new TranslateAnimation(-MSCApplication.window_width, 0, 0, 0);//从左侧移入
					animation.setDuration(300);
					// fillAfter keeps the list at its end position once the 300 ms animation
					// finishes.
					animation.setFillAfter(true);
					dialog_list.startAnimation(animation);
					
			}
			return false;
		}
		}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		// An exception from the detector is printed and the touch is reported as not handled.
		boolean bb= false;
		try{
			bb=gesture_detector.onTouchEvent(arg1);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return bb;
	}
	/**
	 * Hides the detail layout's own title bar and wires its outer layout to this activity's
	 * onTouch so flings reach the gesture detector.
	 */
	public void right_layout(final View view){
		int[] is = { R.id.id_itemmode_shizhenwei, R.id.id_itemmode_zhiyingyong, R.id.id_itemmode_tongyanghu,R.id.id_itemmode_guigecanshu };		
		((RelativeLayout) view.findViewById(R.id.SYB_top_title)).setVisibility(View.GONE);
		body_linearlayout=(LinearLayout) view.findViewById(R.id.id_fenleilist_layout);
		id_fenleilist_img=(CircleImageView) view.findViewById(R.id.id_fenleilist_img);
		id_fenleilist_img.setUseDefaultStyle(false);
		//得到长按事件
		body_linearlayout.setOnTouchListener(this); 
		// onTouch returns false on the down event because onDown returns false; making the layout
		// long-clickable and clickable lets its own touch handling take the down event, so the
		// later move and up events still arrive and a fling can be detected.
		body_linearlayout.setLongClickable(true);  
		body_linearlayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}
	/**
	 * Handles a tap on a list row: for 说说 it swaps the list for the detail view, otherwise it
	 * opens the chosen shop in the main WebView and closes the dialog.
	 */
	public void left_layout(final Window window,final View view,final AlertDialog dialog){
		dialog_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if(type_web==1){//说说的点击事件
					// Each click attaches vv once; a rightward fling calls removeAllViews, which
					// empties the container again before the next click.
					web_diolog_lay.addView(view);
					// The list slides out to the left while the detail view slides in from the
					// right, both over 300 ms, and the list is then set GONE.
					animation=new TranslateAnimation(0, -MSCApplication.window_width, 0, 0);//向左移出
					animation.setDuration(300);
					animation.setFillAfter(true);
					dialog_list.startAnimation(animation);
					
					animation=new TranslateAnimation(MSCApplication.window_width, 0, 0, 0);//从右侧移入
					animation.setDuration(300);
					animation.setFillAfter(true);
					web_diolog_lay.startAnimation(animation);
					dialog_list.setVisibility(View.GONE);
					// arg2 is the row position, which indexes dialog_shuolistMode because
					// show_list_shuoshuo bound that same list to the adapter.
					FinalBitmap.create(myActivity).display(id_fenleilist_img,
							dialog_shuolistMode.get(arg2).p_img_url);
					title.setText(dialog_shuolistMode.get(arg2).p_name);
					price.setText("市场参考价：￥"+dialog_shuolistMode.get(arg2).ref_price);
					//加载四个不同的界面。。
					webViews[0].loadUrl(dialog_shuolistMode.get(arg2).pinjian);
					webViews[1].loadUrl(dialog_shuolistMode.get(arg2).yingyong);
					webViews[2].loadUrl(dialog_shuolistMode.get(arg2).kehu);
					webViews[3].loadUrl(dialog_shuolistMode.get(arg2).guige);
				}else{
					//直接跳转到该条点击的地址上去。。
					webView.loadUrl(dialog_listMode.get(arg2).shop_url);
					webView.getSettings().setJavaScriptEnabled(true);  
					 // The bridge is only added on API 17 and above, where methods must carry
					 // @JavascriptInterface to be callable; below that, showSource is never
					 // reached and no searches start.
					 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						 webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");  
					 }
					 webView.setWebViewClient(new webViewClient ()); 
					dialog.dismiss();
				}
				
			
				
			}
		});
		
		
		
	}
	/**
	 * 屏幕滑动
	 */
	public class huadong implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// Keeps the dot buttons in step with swipes; arg0 is the page index 0 to 3.
			textviews[arg0].setChecked(true);
		}
		
	}
	
	public class webViewClient extends WebViewClient {

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			System.out.println("网页的Url    ++"+url);
			// Every finished page starts with both buttons greyed and disabled; they are enabled
			// again only when the URL matches a configured detail page.
			system_web_price.setImageResource(R.drawable.system_web_bijia_hui);
			system_web_speak.setImageResource(R.drawable.system_web_shiyongshuo_hui);
			system_web_speak.setEnabled(false);
			system_web_price.setEnabled(false);
			if(webView.canGoBack()){
				 system_web_fanhui.setImageResource(R.drawable.system_web_fanhui);
			}else{
				system_web_fanhui.setImageResource(R.drawable.system_web_fanhui_hui);
			}
			 
			if(MSCApplication.url_modes!=null){
				for(int m = 0;m<MSCApplication.url_modes.size();m++){
					if(MSCApplication.url_modes.get(m).detail_page_regular!=null&&!MSCApplication.url_modes.get(m).detail_page_regular.equals("")){
						if(url.indexOf(MSCApplication.url_modes.get(m).detail_page_regular)==0 ){
							System.out.println("匹配上的Url    ++"+MSCApplication.url_modes.get(m).detail_page_regular);
							// The injected script passes the document's inner HTML, wrapped in
							// "<1>" and "<2>", to showSource. URL_ID remembers the matched entry,
							// and break means the first matching entry wins.
							view.loadUrl("javascript:window.local_obj.showSource('<1>'+document.getElementsByTagName('html')[0].innerHTML+'<2>');"); 
							URL_ID = m;
							system_web_speak.setEnabled(true);
							system_web_price.setEnabled(true);
							break;
						}
					}
					
				}
			}
			
			super.onPageFinished(view, url);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean open = false;
			// mailto, geo and tel links go to the system through ACTION_VIEW and return true so
			// the WebView does not load them; every other URL returns false and loads in the
			// WebView.
			if (url.startsWith("mailto:") || url.startsWith("geo:")
					|| url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
				open = true;
			}
			return open;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {  
			// Any certificate error aborts the load.
			handler.cancel();  
		}
	}
	/**
	 * Called from page script through the "local_obj" bridge on a WebView thread rather than the
	 * main thread, which is why the title update goes through mHandler.
	 */
	final class InJavaScriptLocalObj {   
		@JavascriptInterface
		public void showSource(String html){    
		 Log.d("HTML", html);
		 // Both markers of the URL_ID entry must exist, with the suffix searched from the prefix's
		 // start. That guarantees the suffix lookup in tltle_a finds a match, so tltle_b runs from
		 // the prefix, which stays included, up to the first suffix.
		 if(html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html)!=-1 && html.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html, html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html))!=-1){
			 String tltle_a = html.substring(html.indexOf(MSCApplication.url_modes.get(URL_ID).prefix_html), html.length());
			 
			 String tltle_b = tltle_a.substring(0, tltle_a.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html));
			 System.out.println("2头ID"+tltle_a.indexOf(MSCApplication.url_modes.get(URL_ID).sufix_html));
			 String name_a =MSCTool.delHTMLTag(tltle_b);
			 System.out.println("去掉html标签的  "+name_a);
			 if(name_a.indexOf("自营")!=-1){
				name_a = name_a.replace("自营", "");   
			 }
			 // Removes the first 【…】 segment wherever that exact text occurs, e.g. "【热卖】手机"
			 // becomes "手机".
			 if(name_a.indexOf("【")!=-1&&name_a.indexOf("】")!=-1){
				 String jiequ = name_a.substring(name_a.indexOf("【"), name_a.indexOf("】")+1);
				 
				 name_a = name_a.replace(jiequ, "");
				 
			 }
			 // Keeps only the text before a fixed site-name marker.
			 if(name_a.indexOf("-掌上1号店")!=-1){
					name_a = name_a.substring(0, name_a.indexOf("-掌上1号店"));   
				 }
			 name_a= MSCTool.getTrueString(name_a);
			 System.out.println("最后的HTML  "+name_a);
			name_a = name_a.trim();//去除头尾的空格 但是中间的不会去掉。
		   // The title update and both searches all use the same cleaned name.
		   Message msg = new Message();
		   msg.what = 3;//通知设置标题
		   mHandler.sendMessage(msg);
		   Speak(name_a);
		   Price(name_a);
		 }
		 
		 
		}
		 }  
	/**
	 * Sends the "mmmbijia" request with the name as keyword on mythread. On a "State" of "1000" it
	 * builds a new list from "searchResult" and then posts message 2; for any other state, no list
	 * is built and no message is sent.
	 */
	public void Price(String title){

		MSCUrlManager m = new MSCUrlManager("mmmbijia");//构造网络请求
		m.initshuapitype();
		m.initUrl(new MSCUrlParam("keyword", title));
		System.out.println("比价   "+m);
		m.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(m) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);//相应的网络请求开始。
				System.out.println("比价接口" + jsonObject);
				if(jsonObject.optString("State").equals("1000")){//返回成功状态的时候。,
					MSCJSONArray JSON_array = jsonObject.optJSONArray("searchResult");
					// A new list is assigned rather than the old one being cleared, so an adapter
					// already showing the old list keeps it until showDialog binds again.
					dialog_listMode = new ArrayList<Dialog_listMode>();
					for (int i = 0; i < JSON_array.length(); i++) {
						listMode = new Dialog_listMode();
						
						MSCJSONObject json = JSON_array.optJSONObject(i);
						
						listMode.spname = json.optString("spname");//商品名称
						listMode.spurl = json.optString("spurl");
						listMode.sppic = json.optString("sppic");
						listMode.siteName = json.optString("siteName");//网站的名称
						listMode.spprice = json.optString("spprice");//价格
						listMode.shop_url= json.optString("shop_url");//各个商铺的地址
						listMode.siteImg = json.optString("siteImg");//网站图片
						dialog_listMode.add(listMode);
						}
					Message msg = new Message();
					msg.what = 2;//通知显示有多少个商家
					mHandler.sendMessage(msg);
					
				}
			}
			public void onStop(java.lang.Exception e, MSCJSONObject responseInfo) {
				super.onStop(e, responseInfo);

			};
		});
	}
	
	/**
	 * Same flow as Price, with the "shuoshuo" request; success is "ok" equal to "1", each "result"
	 * item carries a nested "shuoshuo" object with the four detail page URLs, and message 1 is
	 * posted afterwards.
	 */
	public void  Speak(final String title){
		MSCUrlManager m = new MSCUrlManager("shuoshuo");//构造网络请求
		m.initshuapitype();
		m.initUrl(new MSCUrlParam("keyword", title));
		System.out.println("shuoshuo   "+m);
		m.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(m) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);//相应的网络请求开始。
				System.out.println("说说接口" + jsonObject);
				if(jsonObject.optString("ok").equals("1")){//返回成功状态的时候。,
					MSCJSONArray JSON_array = jsonObject.optJSONArray("result");
					dialog_shuolistMode = new ArrayList<Dialog_shuolistMode>();
						for (int i = 0; i < JSON_array.length(); i++) {
							shuolistMode = new Dialog_shuolistMode();
							MSCJSONObject json = JSON_array.optJSONObject(i);
							
							shuolistMode.code_id = json.optString("code_id");
							shuolistMode.ref_price = json.optString("ref_price");
							shuolistMode.brand_id = json.optString("brand_id");
							shuolistMode.p_name = json.optString("p_name");//商品名称
							shuolistMode.p_img_url = json.optString("p_img_url");
							MSCJSONObject shou = json.optJSONObject("shuoshuo");
							shuolistMode.pinjian = shou.optString("pinjian");
							shuolistMode.kehu = shou.optString("kehu");
							shuolistMode.yingyong = shou.optString("yingyong");
							shuolistMode.guige = shou.optString("guige");
							dialog_shuolistMode.add(shuolistMode);
						}
					Message msg = new Message();
					msg.what = 1;//通知显示有多少个商品
					mHandler.sendMessage(msg);
				}
			}
			public void onStop(java.lang.Exception e, MSCJSONObject responseInfo) {
				super.onStop(e, responseInfo);

			};
		});
		
		
	}
	/**
	 * Hands the current list to the adapter's public field before binding, so the adapter reads
	 * the list as it is when the dialog opens.
	 */
	public void show_list_bijia(){
		dialog_listAdaper.dialog_listMode = dialog_listMode;
		dialog_list.setAdapter(dialog_listAdaper);
		dialog_listAdaper.notifyDataSetChanged();
	}
	public void show_list_shuoshuo(){
		dialog_shuolistAdaper.dialog_listMode = dialog_shuolistMode;
		dialog_list.setAdapter(dialog_shuolistAdaper);
		dialog_shuolistAdaper.notifyDataSetChanged();
	}
	/**
	 * URL_ID is set by onPageFinished and read by showSource and message 3; FL_ID is set in
	 * web_fresh and read by the rebate click. Both default to 0.
	 */
	int URL_ID, FL_ID;
	/**
	 * Configures the main WebView, syncs the user cookie, loads mode.url or an inline placeholder
	 * page, attaches the bridge and clients, and shows the rebate link when the URL belongs to a
	 * configured site.
	 */
	public void web_fresh() {
		webView = (WebView) findViewById(R.id.mscwebactivity_webview);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		 webView.getSettings().setDatabaseEnabled(true);
		 webView.getSettings().setBuiltInZoomControls(true);//启用内置缩放装置
		  webView.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
		  webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
		  // Geolocation permissions are stored under the app's private "database" directory.
		  String dir = this.getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath(); 
	      webView.getSettings().setGeolocationEnabled(true); 
	      webView.getSettings().setGeolocationDatabasePath(dir); 
	      webView.getSettings().setDomStorageEnabled(true);   
	      webView.setWebChromeClient(new MyWebChromeClient());
	      synCookies(this, mode.url);  
	      viewTool.log(mode.url);
		if(mode.url!=null&&!mode.url.isEmpty()){
			webView.loadUrl(mode.url);
		}else{
			webView.loadData("<body><h1>优胜劣汰</h1></body>", "text/html", "utf-8");
		}
		
		
		
		 webView.getSettings().setJavaScriptEnabled(true);  
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			 webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");  
		 }
		 webView.setWebViewClient(new webViewClient ());       
		 
		 
		 web_fanli.setVisibility(View.GONE);
		 if(MSCApplication.url_modes!=null){
			 Log.d("LOG1", "URLL: "+mode.url);
				for (int i = 0; i < MSCApplication.url_modes.size(); i++) {
						if (MSCApplication.url_modes.get(i).site_domain!=null ) {

							// An entry needs both a non-empty domain and a non-empty rebate rule
							// URL, and the first whose domain appears anywhere in mode.url is kept
							// in FL_ID.
							if (!MSCApplication.url_modes.get(i).site_domain.equals("")  &&   !MSCApplication.url_modes.get(i).rebate_rule_url.equals("")) {
								if (mode.url.indexOf(MSCApplication.url_modes.get(i).site_domain)!=-1 ) {
									Log.d("LOG1", "URLL111: "+MSCApplication.url_modes.get(i).site_domain);
									web_fanli.setVisibility(View.VISIBLE);
									FL_ID = i;
									break;
								}
							}

						}
				}
				}
		 
		 
		 
		 
		
		 system_web_fanhui.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webView.goBack();
				
			}
		});
		 web_fanli.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the rebate rule page of the FL_ID entry with the title 返利详情.
				tiaozhuan.ACWebUrl_http(MSCApplication.url_modes.get(FL_ID).rebate_rule_url,"返利详情","1");
				
			}
		});
	}
	
	class MyWebChromeClient extends WebChromeClient { 
		   
		      @Override 
		      public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) { 
		        // Asks the user for each request; the third argument false means the answer is not
		        // retained, so the origin is asked again next time.
		        new AlertDialog.Builder(MSCWebActivity.this)
		        		.setMessage(origin + " 请求获取您的位置信息")
		        		.setCancelable(false)
		        		.setPositiveButton("允许", new DialogInterface.OnClickListener() {
		        			@Override
		        			public void onClick(DialogInterface d, int which) {
		        				callback.invoke(origin, true, false);
		        			}
		        		})
		        		.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
		        			@Override
		        			public void onClick(DialogInterface d, int which) {
		        				callback.invoke(origin, false, false);
		        			}
		        		})
		        		.show();
		                   super.onGeolocationPermissionsShowPrompt(origin, callback); 
		      } 
		         public void onProgressChanged(WebView view, int newProgress) {
		            super.onProgressChanged(view, newProgress);   
		            
		            // At 100 the bar hides; any lower value shows it again if hidden and sets its
		            // progress.
		            if (newProgress == 100) {
		                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
		                
		            }else {
		            	if(progressBar.getVisibility()==View.GONE){
		            		progressBar.setVisibility(View.VISIBLE);
		            	} //开始加载网页时显示进度条
		                progressBar.setProgress(newProgress);//设置进度值
		                
		            }
		       
		        }
		         
		         @Override
		        public void onReceivedTitle(WebView view, String title) {
		            super.onReceivedTitle(view, title);
		            // Stored for showDialog, which the badge click listeners call with it.
		            web_title = title;
		        }
		         
}	

}
