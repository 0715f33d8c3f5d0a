/*
 * Runs a keyword search screen with a stored history list and a flowing panel of hot search tags.
 * Each resume reloads the history from the FinalDb table of SousuoModel rows, requests hot tags
 * from the record endpoint, and toggles the soft keyboard after one second. A keyword from the
 * keyboard's search action, a history row or a tag all go through huoquURl, which asks
 * rebate_tmall for a link and, on success, saves the keyword and opens the returned URL through
 * tiaozhuan. FocusChanged lays the tags out in horizontal rows and starts a new row whenever the
 * next tag would not fit the container's measured width.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixranor.adaper.NewsousuoAdaper;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.SousuoModel;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class NewSousuoAtivity extends MSCActivity implements
		TextView.OnEditorActionListener {
	@ViewInject(id = R.id.newsousuo_editext)
	EditText newsousuo_editext;// 搜索输入框
	@ViewInject(id = R.id.newsousuo_list)
	ListView newsousuo_list;// 历史列表
	private NewsousuoAdaper newsousuoAdaper;// 适配
	/**
	 * History rows in display order; the list click handler indexes into it by position.
	 */
	List<SousuoModel> userList;
	private FinalDb fd;
	
	private ViewGroup container = null;
	/**
	 * Hot tag titles from the last successful record reply; FocusChanged is called only after they
	 * are filled in.
	 */
	private String[] tags;
	/**
	 * Pixel gaps between tags in a row and between rows, each 10dp converted by dip2px.
	 */
	int itemMargins;
	int lineMargins;

	public Dialog showdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsousuo_main);
		setMSCtitle("淘宝天猫搜索");
		// 获取数据库
		fd = FinalDb.create(this);
		// 监听输入开始
		newsousuo_editext.setOnEditorActionListener(this);
		// 计算新得出的宽度
		itemMargins = viewTool.dip2px(10);
		lineMargins = viewTool.dip2px(10);
		container = (ViewGroup) findViewById(R.id.newsousuo_container);
		// 适配实化
		newsousuoAdaper = new NewsousuoAdaper( myActivity);
		// 点击跳转
		newsousuo_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int postion,
					long arg3) {
				huoquURl(userList.get(postion).getName());

			}
		});

	}

	/**
	 * 读取历史
	 */
	private void her() {
		// Reversed in place before going to the adapter, so rows appear in the opposite order to
		// the one findAll returns.
		userList = fd.findAll(SousuoModel.class);
		Collections.reverse(userList);
		// 指定适配数据源
		newsousuoAdaper.userList =userList;
		// 显示清除历史的格式
		int shu=fd.findAll(SousuoModel.class).size();
		Log.d("LOG", shu+"");
		if (shu > 0) {
			final View foot = LinearLayout.inflate(myActivity,
					R.layout.newsousuoitem_bottom, null);
			foot.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Clearing deletes every stored keyword, gives the adapter the now-empty
					// result and removes this footer.
					fd.deleteAll(SousuoModel.class);
					newsousuoAdaper.userList=fd.findAll(SousuoModel.class);
					newsousuoAdaper.notifyDataSetChanged();
					newsousuo_list.removeFooterView(foot);
				}
			});
			// her runs on every resume, and this check stops a second footer being added when one
			// is already attached.
			if(newsousuo_list.getFooterViewsCount()==0){
				newsousuo_list.addFooterView(foot);
			}
			
		} 
		// 做适配connection
		newsousuo_list.setAdapter(newsousuoAdaper);
		
		// 刷新
		newsousuoAdaper.notifyDataSetChanged();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 读取历史
		her();
		ReSou();
		// 弹起虚拟键盘
		Timer timer=new Timer();
		// Runs once on a Timer thread after 1000 ms and then cancels the timer; toggleSoftInput
		// shows the keyboard if it is hidden and hides it if it is shown.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				InputMethodManager manager = ((InputMethodManager) newsousuo_editext.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE));  
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
				timer.cancel();
				
			}
		}, 1000);

	}

	// 监听输入
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			// Only IME_ACTION_SEARCH is handled, yet true is returned for every action, so the
			// editor's default action handling never runs.
			if (isEmpty(newsousuo_editext)) {
				toast("请输入关键字");
			} else {
				String aa = newsousuo_editext.getText().toString();
				huoquURl(aa);
			}
			break;
		}
		return true;
	}

	/**
	 * 存储搜索信息
	 * 
	 * @param Shuju
	 */
	private void cunchu(String Shuju) {
		// Finds an existing row by exact name; doubling each double quote keeps the keyword inside
		// the quoted condition, so a"b becomes name="a""b". A row is saved only when none matches,
		// so repeating a search adds no new row.
		List<SousuoModel> shuju = fd.findAllByWhere(SousuoModel.class,
				"name=\"" + Shuju.replace("\"", "\"\"") + "\"");
		// 存储数据
		if (shuju.size() > 0) {
			// 有值
		} else {
			SousuoModel souso = new SousuoModel();
			souso.setName(Shuju);
			fd.save(souso);
		}

	}

	/**
	 * 获取URL连接
	 * 
	 * @param guanjianzi
	 */
	private void huoquURl(final String guanjianzi) {

		// Sends the keyword with the user id; only an isok reply stores the keyword and opens the
		// result URL with the title 天猫 and fixed trailing arguments.
		MSCUrlManager url = new MSCUrlManager("rebate_tmall");
		url.initshuapitype();
		url.initUrl(new MSCUrlParam("keyword", guanjianzi ), new MSCUrlParam("user_id", MSCTool.user.user_id));
		mythread.execute(new MSCOpenUrlRunnable(url) {

			@Override
			public void onControl(MSCJSONObject mscjsonObject)
					throws JSONException {
				super.onControl(mscjsonObject);
				if (mscjsonObject.isok()) {
					// 存储keyWord
					cunchu(guanjianzi);
					tiaozhuan.ACWebUrl_tmall(mscjsonObject.optString("result"), "天猫", "1", "", "", 3);

				}

			}
		});

	}

	/**
	 * 热推搜
	 */
	
	public void FocusChanged() {
		// inflate subViews by datas
		int containerWidth = container.getMeasuredWidth()
				- container.getPaddingRight() - container.getPaddingLeft();// 主体容器的width
		// One item view is inflated only to read its text size and horizontal padding, so the
		// Paint measures each tag as the real item views will draw it.
		LayoutInflater inflater = getLayoutInflater();

		Paint paint = new Paint();
		TextView textView = (TextView) inflater.inflate(
				R.layout.item_layout_textview, null);
		int itemPadding = textView.getCompoundPaddingLeft()// 计算出一个item里面的padding
				+ textView.getCompoundPaddingRight();
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);// tv的参数
		tvParams.setMargins(0, 0, itemMargins, 0);// 间距
		paint.setTextSize(textView.getTextSize());// 测試的paint要设置与view相同的
		LinearLayout subContainer = new LinearLayout(this);
		subContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		subContainer.setOrientation(LinearLayout.HORIZONTAL);
		container.addView(subContainer);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);// tv的参数
		params.setMargins(0, lineMargins, 0, 0);// 间距
		int remainWidth = containerWidth;
		for (int i = 0; i < tags.length; i++) {
			String text = tags[i];

			float measureText2 = paint.measureText(text);
			float itemWidth = measureText2 + itemPadding;

			// A tag stays on the current row while the remaining width exceeds its width. Example
			// with a 300px container, 20px item padding and 10px margins: tags measuring 100 and
			// 120 leave 300-120-10=170, then 170-140-10=20, so a 30px tag (50 with padding) starts
			// a new row.
			if (remainWidth > itemWidth) {
				// 同一行
				addItemView(inflater, subContainer, tvParams, text);
			} else {
				resetTextViewMarginsRight(subContainer);

				// add newSubView in next line
				subContainer = new LinearLayout(this);
				subContainer.setLayoutParams(params);
				subContainer.setOrientation(LinearLayout.HORIZONTAL);
				addItemView(inflater, subContainer, tvParams, text);
				container.addView(subContainer);
				remainWidth = containerWidth;
			}
			// Subtracts the item and its right margin, rounding the float width to the nearest
			// pixel; after a wrap this runs too, so the new row already counts its first tag.
			remainWidth = (int) (remainWidth - itemWidth + 0.5f) - itemMargins;
		}
		// The last row also loses the right margin of its final tag.
		resetTextViewMarginsRight(subContainer);
	}

	private void resetTextViewMarginsRight(ViewGroup viewGroup) {
		// getChildAt returns null on an empty row, which happens when the very first tag is at
		// least as wide as the container and wraps off the first row.
		TextView tempTextView = (TextView) viewGroup.getChildAt(viewGroup
				.getChildCount() - 1);
		// 空行没有子view
		if (tempTextView != null) {
			// Replacing the params drops the right margin from tvParams, so the row ends without a
			// trailing gap.
			tempTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private void addItemView(LayoutInflater inflater, ViewGroup viewGroup,
			LinearLayout.LayoutParams params, String text) {
		TextView tvItem = (TextView) inflater.inflate(
				R.layout.item_layout_textview, null);
		tvItem.setText(text);
		tvItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping a tag runs the same lookup as a typed search, using the captured text.
				huoquURl(text);
			}
		});
		viewGroup.addView(tvItem, params);

	}

	/**
	 * 实化热推搜
	 */
	public void ReSou() {
		MSCUrlManager url2 = new MSCUrlManager("record");
		url2.initshuapitype();
		url2.initUrl(new MSCUrlParam("act",
				"hot"));
		mythread.execute(new MSCOpenUrlRunnable(url2) {

			@Override
			public void onControl(MSCJSONObject mscjsonObject)
					throws JSONException {
				super.onControl(mscjsonObject);
				if (mscjsonObject.isok()) {
					MSCJSONArray array = mscjsonObject.gettruejsonarray();
					tags = new String[array.length()];
					for (int i = 0; i < array.length(); i++) {
						MSCJSONObject msObject = array.optJSONObject(i);
						tags[i] = msObject.optString("title");
					}
					// 移除第一页面上面的view
					container.removeAllViews();
					// 添加小view到虚拟布局里面
					FocusChanged();

				}

			}
		});

	}

}
