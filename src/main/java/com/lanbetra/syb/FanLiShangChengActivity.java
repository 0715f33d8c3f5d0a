/*
 * Shows a split screen: a category list on one side and a grid of rebate merchants beside it, both
 * filled from the "fanli_shop" request. fenleidianji fetches one category's data through mythread.
 * The first successful reply also builds the category list and posts the first category's banner
 * through mHandler. Every successful reply replaces the grid and caches it in map_lists under the
 * requested type. Tapping a category reuses its cached grid or fetches it, and refreshes the
 * banner through tupian, while grid taps and long presses open a merchant's pages.
 */
package com.lanbetra.syb;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCAdaper;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.zhushou.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class FanLiShangChengActivity extends MSCActivity{

	@ViewInject(id=R.id.fanlishangcheng_listview)ListView fanlishangcheng_listview;//分类
	@ViewInject(id=R.id.fanlishangcheng_gridview)GridView fanlishangcheng_gridview;//列表
	@ViewInject(id=R.id.fanlishangcheng_imageview)ImageView fanlishangcheng_imageview;//图片
	
	private FenLeiadaper fenLeiadaper;
	private LieBiaoadaper lieBiaoadaper;
	/**
	 * Keys are the type passed to fenleidianji; for category taps that is the category's id, so a
	 * revisited category is served from here without a new request.
	 */
	private Map<String, List<Map<String, String>>> map_lists;//存放所有分类的信息,key:分类id
	MSCJSONObject jsonObject_w;//返利商城数据
	List<Map<String, String>> left_shuju;//分类数据
	List<Map<String, String>> right_shuju;//列表数据
	MSCViewTool mscViewTool;
	boolean bool=false;//登录后是否已重新加载
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fanlishangcheng_main);
		setMSCtitle("返利商城");
		fenLeiadaper=new FenLeiadaper(myActivity);
		fanlishangcheng_listview.setAdapter(fenLeiadaper);
		
		lieBiaoadaper=new LieBiaoadaper(myActivity);
		fanlishangcheng_gridview.setAdapter(lieBiaoadaper);
		
		map_lists=new HashMap<String, List<Map<String,String>>>();
		mscViewTool= new MSCViewTool(myActivity);
		fanlishangcheng_gridview.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.d("LOG",  "网页url: "+right_shuju.get(position).get("site_intro_url"));
				// Only merchants with a non-empty intro page get the dialog, but returning true in
				// every case consumes the long press so the item click listener does not fire as
				// well.
				if(!right_shuju.get(position).get("site_intro_url").equals("")){
					Long_dialog(position);
				}
				return true;
			}
		});
		fanlishangcheng_gridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// right_shuju is always the list currently bound to the grid, since every path
				// that swaps the grid sets both together, so the tapped position matches the row
				// on screen.
				tiaozhuan.ACWebUrl(right_shuju.get(position).get("url"),right_shuju.get(position).get("cps_name"), "1");
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// First visit while logged out loads the default category "100"; jsonObject_w stays null
		// until a successful reply arrives, so this repeats on each resume until then.
		if(jsonObject_w==null&&!MSCTool.user.islogin){
			fenleidianji("100");//默认分类
		}
		// The first resume seen while logged in drops the cache, installs a fresh category adapter
		// and nulls left_shuju, so the next reply rebuilds categories and banner for a request
		// carrying the user's id; bool limits this to one run per activity instance.
		if(bool==false&&MSCTool.user.islogin){
			bool=true;
			map_lists=new HashMap<String, List<Map<String,String>>>();
			fenLeiadaper=new FenLeiadaper(myActivity);
			fanlishangcheng_listview.setAdapter(fenLeiadaper);
			left_shuju=null;
			fenleidianji("100");
		}
	}
	
	/**
	 * 分类接口
	 */
	public void fenleidianji(final String type){
		MSCUrlManager urlManager = new MSCUrlManager("fanli_shop");
		urlManager.initshuapitype();
		// user_id is read from MSCTool.user at call time, which is why a login makes onResume
		// fetch again.
		urlManager.initUrl(new MSCUrlParam("user_id",MSCTool.user.user_id),new MSCUrlParam("type", type)); 
		System.out.println("分类url "+urlManager);
		Log.d("aaa", "有没有：" +MSCTool.user.user_id);
		mythread.execute(new MSCOpenUrlRunnable(urlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject)
					throws JSONException {
				super.onControl(jsonObject);
				System.out.println("分类数据"+jsonObject);
			if(jsonObject.isok()){
				jsonObject_w = jsonObject;
				int i;
				MSCJSONArray jsonArray_left = jsonObject.optJSONArray("list");//分类
				// The category list is built only from the first successful reply after left_shuju
				// is null; later replies for other types only replace the grid.
				if(left_shuju==null){
					left_shuju=new ArrayList<Map<String,String>>();
					for (i = 0; i < jsonArray_left.length(); i++) {
						MSCJSONObject jsonObject_ = jsonArray_left.optJSONObject(i);
						Map<String, String> map_qq = new HashMap<String, String>();
						map_qq.put("titname", jsonObject_.optString("c_name"));
						map_qq.put("id", jsonObject_.optString("id"));
						map_qq.put("ad_url", jsonObject_.optString("ad_url"));
						map_qq.put("url_link", jsonObject_.optString("url_link"));
						map_qq.put("url_title", jsonObject_.optString("url_title"));
						map_qq.put("jump_sign", jsonObject_.optString("jump_sign"));
						map_qq.put("permis", jsonObject_.optString("permis"));
						left_shuju.add(map_qq);
					}
					//显示图片
					Message msg=new Message();
					msg.what=1;
					msg.obj=left_shuju.get(0);
					mHandler.sendMessage(msg);
					
					// The adapter holds left_shuju itself, so the two stay the same list.
					fenLeiadaper.list_maps=left_shuju;
					fenLeiadaper.notifyDataSetChanged();
				}
				
				MSCJSONArray jsonArray_right = jsonObject.optJSONArray("result");//列表
				// A new list per reply, so lists already cached in map_lists for other types are
				// left intact.
				right_shuju=new ArrayList<Map<String,String>>();
				for(i=0;i<jsonArray_right.length();i++){
					MSCJSONObject object=jsonArray_right.optJSONObject(i);
					Map<String, String> map_qq=new HashMap<String, String>();
					map_qq.put("rebate_val", object.optString("rebate_val"));
					// The grid adapter reads the image under "logo", which is filled from the
					// reply's "ad_logo" field.
					map_qq.put("logo", object.optString("ad_logo"));
					map_qq.put("url", object.optString("url"));
					map_qq.put("cps_name", object.optString("cps_name"));
					map_qq.put("site_intro_url", object.optString("site_intro_url"));
					right_shuju.add(map_qq);
				}
				// Stored even when empty; the category tap treats any non-null entry as cached, so
				// an empty category is not requested again.
				map_lists.put(type, right_shuju);//存放所有的分类
				lieBiaoadaper.grid_maps=right_shuju;
				lieBiaoadaper.notifyDataSetChanged();
			}else{toast(jsonObject.optString("code"));}
			}
		});
	}
	
	/**	长按WEB
	 * 
	 * @param position
	 */
	public void Long_dialog(final int position){
		final AlertDialog dialog=new AlertDialog.Builder(this).create();
		// The dialog is shown first, and only then does its window receive the custom layout,
		// size, animation and gravity.
		dialog.show();
		Window window = dialog.getWindow();
		LinearLayout linearLayout=(LinearLayout) getLayoutInflater().inflate(R.layout.shouye_shangcheng_jianjie, null);
		window.setContentView(linearLayout);
		// Integer division runs before the multiply: a window_hith of 1000 gives 1000/3 = 333,
		// times 2 = 666 pixels high.
		window.setLayout(LayoutParams.FILL_PARENT, MSCApplication.window_hith/3*2);	//设置窗口大小
        window.setWindowAnimations(R.style.AnimBottom); 		//设置窗口弹出动画
        window.setGravity(Gravity.BOTTOM);
        
        WebView wv=(WebView) BaseViewHolder.get(linearLayout, R.id.fanli_Web);
        // Loads the same row's intro page that the long-press check found non-empty.
        wv.loadUrl(right_shuju.get(position).get("site_intro_url"));
		// Links tapped inside the page load in this same WebView, so the user stays in the dialog.
		wv.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		final ImageView imageView = (ImageView) linearLayout.findViewById(R.id.loadingImageView);
		// The loading image's background must be an AnimationDrawable for this cast; its animation
		// starts at once.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();
		wv.setWebChromeClient(new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
				// At 100 the loading image is hidden; any lower value, as when a tapped link
				// starts a new page, shows it again.
				if (newProgress == 100) {
					imageView.setVisibility(View.GONE);
				} else {
					if (imageView.getVisibility() == View.GONE) {
						imageView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	        ImageButton web_diolog_back=(ImageButton) window.findViewById(R.id.shouye_shangcheng_jianjie_back);
	        web_diolog_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
	        Button web_diolog_go=(Button) window.findViewById(R.id.shouye_shangcheng_jianjie_go);
	        web_diolog_go.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes first, then the merchant's url opens the same way a grid
					// tap does.
					dialog.dismiss();
					tiaozhuan.ACWebUrl(right_shuju.get(position).get("url"),right_shuju.get(position).get("cps_name"), "1");
				}
			});
	}
	//下面推荐商家
	class LieBiaoadaper extends MSCAdaper{
		public LieBiaoadaper(Activity activity) {
			super(activity);
		}
		public List<Map<String, String>> grid_maps;//返利商家列表

		@Override
		public int getCount() {
			// grid_maps is null until the first reply assigns it, so the grid is empty before
			// then.
			return grid_maps==null?0:grid_maps.size();
		}

		@Override
		public Object getItem(int position) {
			return grid_maps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LieBiaoadaper.Holder holder=null;
			// A cell is inflated only when no recycled view is supplied; its child views are kept
			// in a Holder stored as the tag.
			if(convertView==null){
				holder=new Holder();
				convertView=inflater.inflate(R.layout.zhushou_grid_item,null);
				//名字
				holder.tv=(TextView) BaseViewHolder.get(convertView,R.id.tv_item);
				holder.iv=(ImageView) BaseViewHolder.get(convertView,R.id.iv_item);
				holder.relative=(RelativeLayout) BaseViewHolder.get(convertView, R.id.tv_relative);
				convertView.setTag(holder);
			}else{
				holder=(LieBiaoadaper.Holder)convertView.getTag();
			}
			// Every bind resets the logo to 60dp high with 1dp margins, converted to pixels
			// through mscViewTool.
			RelativeLayout.LayoutParams param2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,mscViewTool.dip2px(60));
			param2.setMargins(mscViewTool.dip2px(1), mscViewTool.dip2px(1), mscViewTool.dip2px(1), mscViewTool.dip2px(1));
			holder.iv.setLayoutParams(param2);
			Map<String, String> list_maps=grid_maps.get(position);
			// An empty logo clears the image view, so a recycled view does not keep the previous
			// merchant's logo.
			if(list_maps.get("logo")!=null&&!list_maps.get("logo").equals("")){
				bitmap.display(holder.iv, list_maps.get("logo"));
			}else{
				holder.iv.setImageDrawable(null);
			}
			// Text size is 8 only when MSCApplication.window_width is exactly 480; any other width
			// gets 10.
			if(MSCApplication.window_width==480){
				holder.tv.setTextSize(8);
			}else{
				holder.tv.setTextSize(10);
			}
			if(list_maps.get("rebate_val").equals("")) holder.tv.setText("");
			else holder.tv.setText(list_maps.get("rebate_val"));
			return convertView;
		}
		class Holder{
			TextView tv;
			RelativeLayout relative;
			ImageView iv;
		}
	}
	//左边分类
	class FenLeiadaper extends MSCAdaper{
		public List<Map<String, String>> list_maps;//分类列表
		public FenLeiadaper(Activity activity) {
			super(activity);
		}
		/**
		 * Index of the highlighted category; it starts at 0, matching the first category whose
		 * banner is posted after the first load.
		 */
		int nowp=0;
		@Override
		public int getCount() {
			return list_maps==null?0:list_maps.size();
		}

		@Override
		public Object getItem(int position) {
			return list_maps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder=null;
			if(convertView==null){
				holder=new Holder();
				convertView=inflater.inflate(R.layout.item_fenlei_listview,null);
				//名字
				holder.title=(TextView) convertView.findViewById(R.id.id_fenlei_listviewtitle);
				convertView.setTag(holder);
			}else{
				holder=(Holder)convertView.getTag();
			}
			final Map<String, String> map=list_maps.get(position);
			//名字
			holder.title.setText(map.get("titname"));
			//选中效果
			if(nowp==position){
				convertView.setBackgroundColor(getResources().getColor(R.color.white));
				holder.title.setTextColor(getResources().getColor(R.color.red));
			}else{
				convertView.setBackgroundColor(getResources().getColor(R.color.color_fenlei));
				holder.title.setTextColor(getResources().getColor(R.color.black));
			}
			final int position_y = position;
			// Set on each bind, replacing the listener a recycled row carried for its previous
			// position.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the tapped position and redraws the list so only that row keeps the
					// highlight.
					nowp=position_y;
					fenLeiadaper.notifyDataSetChanged();
					// A List never equals "", so any non-null cache entry counts as loaded; for
					// example, tapping a category already fetched swaps the grid at once with no
					// request.
					if(map_lists.get(map.get("id"))!=null&&!map_lists.get(map.get("id")).equals("")){
						right_shuju=map_lists.get(map.get("id"));
						lieBiaoadaper.grid_maps=map_lists.get(map.get("id"));
						lieBiaoadaper.notifyDataSetChanged();
					}else{
						// On this path the grid changes only when the reply arrives, and
						// fenleidianji then caches it under this id.
						fenleidianji(map.get("id"));
					}
					// The banner switches immediately on both paths, before any fetched grid
					// arrives.
					tupian(map);
				}
			});
			return convertView;
		}
		
		/**		图片
		 * 
		 * @param maps
		 */
		public void tupian(final Map<String, String> maps){
			// An empty ad_url hides the banner; otherwise the image is shown and its click
			// listener is replaced with one using this category's link fields.
			if(maps.get("ad_url").equals("")){
				fanlishangcheng_imageview.setVisibility(View.GONE);
			}else{
				fanlishangcheng_imageview.setVisibility(View.VISIBLE);
				finalBitmap.display(fanlishangcheng_imageview, maps.get("ad_url"));
				fanlishangcheng_imageview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tiaozhuan.panduan_url(maps.get("url_link"), maps.get("url_title"), maps.get("permis"),maps.get("jump_sign"));
					}
				});
			}
		}
		class Holder{
			TextView title;
		}
	}
	
	
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled, with msg.obj holding a category Map; other codes are
			// ignored.
			switch (msg.what) {
			case 1:
				fenLeiadaper.tupian((Map<String, String>)msg.obj);
				break;
			
			default:
				break;
			}
		};
	};
	
}
