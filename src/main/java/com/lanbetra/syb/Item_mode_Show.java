/*
 * Shows one product's detail screen: a header with title, price and image, four swipeable web
 * pages chosen by radio tabs, a list of related posts and a price-comparison buy dialog. onCreate
 * builds the pages and pager. onResume loads data through the static issaomiao request or a
 * goods_show request by code_id, and inititemmode turns the reply into page URLs and starts the
 * Price lookup. Speak and Price fill dialog_shuolistMode and dialog_listMode in network callbacks,
 * then post message 1 or 2 to mHandler, which updates the views. The static issaomiao is shared by
 * every instance and chooses the path in onResume.
 */
package com.lanbetra.syb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixranor.adaper.Dialog_shuolistAdaper;
import com.ixranor.adaper.GouMaiAdaper;
import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.Dialog_listMode;
import com.ixranor.mode.Dialog_shuolistMode;
import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.MSCWebMode;
import welderia.CircleImageView;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.ixranor.web.MSCWebActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;

public class Item_mode_Show extends MSCActivity {
	
	/**
	 * Product handed in by the launching screen; its code_id, title, price, imgurl and type drive
	 * every request and the header.
	 */
	FenleiListMode fenleiListMode;
	
	@ViewInject(id = R.id.id_fenleilist_lay)
	LinearLayout id_fenleilist_lay;

	@ViewInject(id = R.id.id_fenleilist_text)
	TextView id_fenleilist_text;

	@ViewInject(id = R.id.id_fenleilist_list)
	ListView id_fenleilist_list;
	
	@ViewInject(id = R.id.id_itemmode_zhongjian)
	LinearLayout id_itemmode_zhongjian;
	
	@ViewInject(id = R.id.system_fenxiang)
	ImageView system_fenxiang;

	/**
	 * Buy badge and buy button, looked up by hand in onCreate; mHandler sets the badge image from
	 * the number of comparison results.
	 */
	ImageButton id_fenleilist_goumai_num;
	ImageView id_fenleilist_goumai;
	
	
	MSCWebMode modes;
	
	Dialog_shuolistMode shuolistMode;
	Dialog_listMode listMode;
	
	/**
	 * Filled by Speak and read by showDialog and its item clicks; the list below is filled by
	 * Price and read by mHandler and QG_showDialog.
	 */
	List<Dialog_shuolistMode> dialog_shuolistMode;
	List<Dialog_listMode> dialog_listMode;
	
	Dialog_shuolistAdaper dialog_shuolistAdaper;
	GouMaiAdaper gouMaiAdaper;
	
	
	GridView Goumai_gridView;
	/**
	 * Clearing the static issaomiao here keeps a later instance of this screen from taking the
	 * scan path in onResume.
	 */
	@Override
	public void finish() {
		super.finish();
		issaomiao = null;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_item_mode_show);
		fenleiListMode = (FenleiListMode) getMSCintent(Item_mode_Show.class);
		id_fenleilist_goumai =  (ImageView) findViewById(R.id.id_fenleilist_goumai);
		id_fenleilist_goumai_num = (ImageButton) findViewById(R.id.id_fenleilist_goumai_num);

		id_fenleilist_goumai_num.setVisibility(View.VISIBLE);
		id_fenleilist_goumai.setVisibility(View.VISIBLE);
		system_fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 需要传个对象过去
				startMSCActivity(PingLunLieBiaoActivity.class,fenleiListMode);
			}
		});
		setMSCtitle("识用说");
		// Logged-in users load only on the first resume (updatacishu is 0); other users reload on
		// every resume because isupdata stays true.
		if (MSCTool.user.islogin) {
			isupdata = false;
		} else {
			isupdata = true;
		}
		// Four pages from one layout, one per tab; the loop below reads lists by index, so this
		// count must match webViews and ids (4).
		lists.add(LinearLayout.inflate(myActivity, R.layout.danyi_webview, null));
		lists.add(LinearLayout.inflate(myActivity, R.layout.danyi_webview, null));
		lists.add(LinearLayout.inflate(myActivity, R.layout.danyi_webview, null));
		lists.add(LinearLayout.inflate(myActivity, R.layout.danyi_webview, null));
		for (int i = 0; i < webViews.length; i++) {
			webViews[i] =(WebView) lists.get(i).findViewById(R.id.id_itemmode_webview);
		}
		
		myAdapter = new MyAdapter(lists);
		viewPager= (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(myAdapter);
		viewPager.setOnPageChangeListener(new huadong());
	}

	
	/**
	 * Filled only in inititemmode after a reply arrives; until then the entries are null, which
	 * huadong checks.
	 */
	RadioButton[] textviews = new RadioButton[4];
	WebView[] webViews = new WebView[4];
	/**
	 * Index i ties tab ids[i] to pager page i and to strings_url[i] (quality, use, customers,
	 * specs).
	 */
	int[] ids = { R.id.id_itemmode_shizhenwei, R.id.id_itemmode_zhiyingyong,
			R.id.id_itemmode_tongyanghu, R.id.id_itemmode_guigecanshu };
	String[] strings_url;
	private ViewPager viewPager; // android-support-v4中的滑动组件
	private List<View> lists = new ArrayList<View>(); // 将要分页显示的View装入数组中
	private MyAdapter myAdapter;
	public Dialog showdialog;
	/**
	 * Static, so every instance sees it; a non-null value selects the scan path in onResume, and
	 * finish and related-item clicks clear it.
	 */
	protected static MSCUrlManager issaomiao;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume always loads; later resumes load only when isupdata is true.
		if (updatacishu == 0 || isupdata) {
			// 从扫码过来的
			if (issaomiao != null) {
				//type如果等于0 则为 扫码的，扫码1本地商品
				if(fenleiListMode.type !=0){
					inititemurlmode(issaomiao);
				}else{
					id_itemmode_zhongjian.setVisibility(View.GONE);
					id_fenleilist_lay.setVisibility(View.VISIBLE);
					id_fenleilist_goumai_num.setVisibility(View.GONE);
					id_fenleilist_goumai.setVisibility(View.GONE);
					Speak(fenleiListMode.title);
				}
			} else {
				// Without a scan request, show the comment icon (opens PingLunLieBiaoActivity) and
				// fetch goods_show by code_id.
				system_fenxiang.setVisibility(View.VISIBLE);
				system_fenxiang.setImageResource(R.drawable.pinglunbi);
				MSCUrlManager url = new MSCUrlManager("goods_show");
				url.initshuapitype();
				url.initUrl(new MSCUrlParam("code_id", fenleiListMode.code_id));

				mythread.execute(new MSCOpenUrlRunnable(url) { // 开启网络请求 执行的异步请求里面
					@Override
					public void onControl(MSCJSONObject jsonObject)
							throws JSONException {
						super.onControl(jsonObject);
						System.out.println("商品详情"+jsonObject);
						inititemmode(jsonObject);
					}

					@Override
					public void onStop(Exception e, MSCJSONObject mscjsonObject) {
						super.onStop(e, mscjsonObject);
						// A failed detail request closes the screen after the toast.
						viewTool.toast("获取网络数据异常");
						finish();
					}
				});
			}
			
			CircleImageView imageView = (CircleImageView) findViewById(R.id.id_fenleilist_img);
			TextView title = (TextView) findViewById(R.id.id_fenleilist_title);
			TextView price = (TextView) findViewById(R.id.id_fenleilist_price);
			
			title.setText(fenleiListMode.title);
			// A missing or empty price becomes "0.0" so the Double parse succeeds, and any value
			// of 0 or less hides the price. For example "" gives 0.0, which is hidden, while
			// "12.5" is shown after getdoubleSISHEWURU.
			if (fenleiListMode.price == null || fenleiListMode.price.isEmpty()) {
				fenleiListMode.price = "0.0";
			}
			Double jiage = new Double(fenleiListMode.price);
			if (jiage <= 0) {
				price.setVisibility(View.GONE);
			} else {
				price.setText("市场参考价："+"￥" + MSCTool.getdoubleSISHEWURU(jiage));
			}

			finalBitmap.display(imageView, fenleiListMode.imgurl);
		}	
		updatacishu++;
	}
	/**
	 * Runs the prepared scan request and hands its reply to inititemmode; onStop is not
	 * overridden, so failures get the base runnable's handling.
	 */
	protected void inititemurlmode(MSCUrlManager issaomiao) {
		mythread.execute(new MSCOpenUrlRunnable(issaomiao) { // 开启网络请求 执行的异步请求里面
			@Override
			public void onControl(MSCJSONObject mscjsonObject)
					throws JSONException {
				super.onControl(mscjsonObject);
				System.out.println("扫码过来的"+mscjsonObject);
				inititemmode(mscjsonObject);
			}
		});
	}
	/**
	 * A reply that fails isok returns to the previous screen. Otherwise this starts the Price
	 * lookup, reads the four page URLs from gettruejson in tab order, binds each tab to its page
	 * and loads each page.
	 */
	protected void inititemmode(MSCJSONObject jsonObject) {
		if (!jsonObject.isok()) {
			toast("商品有误");
			backMyActivity();
		}else{
			Price(fenleiListMode.title);
			strings_url = new String[4];
			MSCJSONObject mscjsonObject = jsonObject.gettruejson();
			strings_url[0] = mscjsonObject.optString("pinjian");
			strings_url[1] = mscjsonObject.optString("yingyong");
			strings_url[2] = mscjsonObject.optString("kehu");
			strings_url[3] = mscjsonObject.optString("guige");
			for (int i = 0; i < textviews.length; i++) {
				textviews[i] = (RadioButton) findViewById(ids[i]);
				// Copied into a final local so each click listener keeps its own page index.
				final int q = i;
				textviews[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						viewPager.setCurrentItem(q);
					}
				});
				// A missing or empty URL shows a fixed notice page instead of a blank WebView.
				if(strings_url[q] ==null || strings_url[q].isEmpty()){
					webViews[q].loadDataWithBaseURL("about:blank", "<body><h1>您所查看的内容未通过审核 </h1></body>", "text/html","utf-8", null);
				}else{
					// The page is loaded with a GET and then posted again to the same URL with a
					// token parameter from the current user. The post body is built by getposturl
					// and converted with EncodingUtils.getBytes under the given charset name.
					webViews[q].loadUrl(strings_url[q]);
					
					MSCWebMode mode = new MSCWebMode();
					if(mode.posturlparams ==null){
						mode.posturlparams = new MSCUrlParam[1];
						mode.posturlparams[0] = new MSCUrlParam("token", MSCTool.user.token); // 在对应URL中请求token
					}
					webViews[q].postUrl(strings_url[q],  EncodingUtils.getBytes(mode.getposturl(), "base64"));
				}
				
			}
		}
	}
	
	
	/**
	 * isupdata forces reloads on resume; updatacishu counts resumes so the first one always loads.
	 */
	boolean isupdata = true;
	int updatacishu = 0;

	/**
	 * Keeps the tabs in step with swipes by checking the radio button of the newly selected page.
	 */
	public class huadong implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int arg0) {
			if (textviews[arg0] != null) {
				textviews[arg0].setChecked(true);
			}
		}
	}
	
	
	/**
	 * Runs from mHandler message 1, after Speak has built the adapter and list. An empty result
	 * shows the empty-text view. A tap opens another instance of this screen with type 1 and
	 * issaomiao cleared, so that instance loads goods_show by code_id.
	 */
	private void showDialog(){
		id_fenleilist_list.setAdapter(dialog_shuolistAdaper);
		dialog_shuolistAdaper.notifyDataSetChanged();
		if(dialog_shuolistMode.size() <=0){
			id_fenleilist_text.setVisibility(View.VISIBLE);
		}
		id_fenleilist_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				Item_mode_Show.issaomiao = null;
				FenleiListMode fenleiListMode = new FenleiListMode();
				fenleiListMode.type =1;
				fenleiListMode.code_id = dialog_shuolistMode.get(arg2).code_id;
				fenleiListMode.title = dialog_shuolistMode.get(arg2).p_name;
				fenleiListMode.price = dialog_shuolistMode.get(arg2).ref_price;
				fenleiListMode.imgurl = dialog_shuolistMode.get(arg2).p_img_url;
				startMSCActivity(Item_mode_Show.class,fenleiListMode);
			}
		});
	}
		
	/**
	 * Bottom-anchored dialog with a grid of comparison shops. The window content is set after
	 * show(), so it replaces the layout AlertDialog installs when it is shown.
	 */
	private void QG_showDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout1 = (LinearLayout) getLayoutInflater().inflate(R.layout.alertdialog_qg, null);
		window.setContentView(linearLayout1);
		window.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM);
		
		ImageButton web_diolog_back = (ImageButton) window.findViewById(R.id.goumai_diolog_back_qg);
		gouMaiAdaper =  new GouMaiAdaper(myActivity);
		Goumai_gridView = (GridView) window.findViewById(R.id.Goumai_gridView);
		gouMaiAdaper.dialog_listMode = dialog_listMode;
		Goumai_gridView.setAdapter(gouMaiAdaper);
		gouMaiAdaper.notifyDataSetChanged();
		web_diolog_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Goumai_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// A tapped shop becomes a type 2 web mode with its site name and shop_url.
				// Logged-in users open it in MSCWebActivity. Others get a login prompt whose
				// confirm sets isback and opens User_Loading.
				modes = new MSCWebMode();					
				modes.title = dialog_listMode.get(arg2).siteName;
				modes.url = dialog_listMode.get(arg2).shop_url;
				modes.type =2;
				if (MSCTool.user.islogin) {
					 startMSCActivity(MSCWebActivity.class,modes);
					 dialog.dismiss();
				}else{
					DialogInterface.OnClickListener ok_clickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showdialog.dismiss();
							MSCTool.user.isback =true;
							startMSCActivity(User_Loading.class);
						}
					};
					DialogInterface.OnClickListener back_clickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showdialog.dismiss();
						}
					};
					showdialog = viewTool.diao_oncl("是否登录", "返利模式购买，需要用户进行登录!", ok_clickListener,back_clickListener, null, new String[] { "登录","取消" });
					showdialog.show();		
				}
					
			}
		}); 
	}
	// 按关键字查询说说列表
	public void Speak(String title){
		// Searches posts by keyword with setnoloaing(true). Only when "ok" equals "1" are the
		// results parsed, the adapter built and message 1 posted; otherwise the list panel is left
		// as it was.
		MSCUrlManager url = new MSCUrlManager("shuoshuo");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("keyword", title));
		url.setnoloaing(true);
		System.out.println("shuoshuo   "+url);
		mythread.execute(new MSCOpenUrlRunnable(url) { // 开启网络请求 执行的异步请求里面
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				super.onControl(jsonObject);
				System.out.println("说说接口"+jsonObject);
				if (jsonObject.optString("ok").equals("1")) {
					MSCJSONArray array = jsonObject.optJSONArray("result");
					dialog_shuolistMode = new ArrayList<Dialog_shuolistMode>();
					for (int i = 0; i < array.length(); i++) {
						shuolistMode = new Dialog_shuolistMode();
						MSCJSONObject jsonObject2 = array.optJSONObject(i);
						shuolistMode.code_id = jsonObject2.optString("code_id");
						shuolistMode.ref_price = jsonObject2.optString("ref_price");
						shuolistMode.brand_id = jsonObject2.optString("brand_id");
						shuolistMode.p_name = jsonObject2.optString("p_name");
						shuolistMode.p_img_url = jsonObject2.optString("p_img_url");
						// Each result carries a nested "shuoshuo" object with the same four
						// per-tab fields the detail reply uses.
						MSCJSONObject object = jsonObject2.optJSONObject("shuoshuo");
						shuolistMode.pinjian = object.optString("pinjian");
						shuolistMode.kehu = object.optString("kehu");
						shuolistMode.yingyong = object.optString("yingyong");
						shuolistMode.guige = object.optString("guige");
						dialog_shuolistMode.add(shuolistMode);
					}
					dialog_shuolistAdaper = new Dialog_shuolistAdaper(myActivity);
					dialog_shuolistAdaper.dialog_listMode = dialog_shuolistMode;
					// View work is handed to mHandler, which was created with the activity and so
					// runs its messages on the activity's thread.
					Message msg = new Message();
					msg.what =1;
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}
	// 按关键字比价
	public void Price(String title){
		// Price-comparison search by title, started from inititemmode. A "State" of "1000" counts
		// as success: each searchResult entry becomes a Dialog_listMode, and message 2 is posted
		// for mHandler.
		MSCUrlManager url = new MSCUrlManager("mmmbijia");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("keyword", title));
		System.out.println("比价   "+url);
		url.setnoloaing(true);
		mythread.execute(new MSCOpenUrlRunnable(url) { // 开启网络请求 执行的异步请求里面
			@Override
			public void onControl(MSCJSONObject jsonObject)throws JSONException {
				super.onControl(jsonObject);
				System.out.println("比价接口"+jsonObject);
				if (jsonObject.optString("State").equals("1000")) {
					MSCJSONArray array = jsonObject.optJSONArray("searchResult");
					dialog_listMode = new ArrayList<Dialog_listMode>();
					for (int i = 0; i < array.length(); i++) {
						listMode = new Dialog_listMode();
						MSCJSONObject jsonObject2 = array.optJSONObject(i);
						listMode.spname = jsonObject2.optString("spname");
						System.out.println("11name"+listMode.spname);
						listMode.spurl = jsonObject2.optString("spurl");
						listMode.sppic = jsonObject2.optString("sppic");
						listMode.siteName = jsonObject2.optString("siteName");
						listMode.spprice = jsonObject2.optString("spprice");
						listMode.shop_url = jsonObject2.optString("shop_url");;
						listMode.siteImg = jsonObject2.optString("siteImg");;
						dialog_listMode.add(listMode);
					}
					Message msg = new Message();
					msg.what =2;
					mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onStop(Exception e, MSCJSONObject mscjsonObject) {
				super.onStop(e, mscjsonObject);
			}
		});
	}
/**
 * Message 1 shows the post list. Message 2 sets the buy badge: 1 to 4 results pick hint1 to hint4,
 * and 5 or more pick hint0 (7 results give hint0). No results hides the badge and greys the buy
 * icon without attaching a click listener, so the buy dialog can't open.
 */
private Handler mHandler = new Handler() {
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			showDialog();
			break;
		case 2:
			if (dialog_listMode.size() > 0) {
				switch (dialog_listMode.size()) {
				case 1: 
					id_fenleilist_goumai_num.setImageResource(R.drawable.hint1);
					break;
				case 2: 
					id_fenleilist_goumai_num.setImageResource(R.drawable.hint2);
					break;
				case 3: 
					id_fenleilist_goumai_num.setImageResource(R.drawable.hint3);
					break;
				case 4:
					id_fenleilist_goumai_num.setImageResource(R.drawable.hint4);
					break;
				default:
					id_fenleilist_goumai_num.setImageResource(R.drawable.hint0);
					break;
				}
				id_fenleilist_goumai.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						QG_showDialog();
					}
				});
			} else {
				id_fenleilist_goumai_num.setVisibility(View.GONE);
				id_fenleilist_goumai.setImageResource(R.drawable.qugoumai_hui);
			}
			break;
		default:
			break;
		}
	};
};
}
