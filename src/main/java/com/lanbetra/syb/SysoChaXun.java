/*
 * Search page. A search action from the editor, or a tap on a hot-word tag, opens TypeModeShow
 * with a "search_goods_keyword" request and also sends a "record" add request for the same word.
 * Every onResume fetches the hot words with a "record" request and stores them in tags.
 * FocusChanged then lays them out as rows of TextViews packed left to right, starting a new
 * horizontal LinearLayout when the next tag does not fit the width that is left. onResume also
 * schedules a Timer that toggles the soft keyboard after 500 ms, and onPause cancels it.
 */
package com.lanbetra.syb;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixranor.mode.MSCActivityData;
import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCMode;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class SysoChaXun extends MSCActivity implements TextView.OnEditorActionListener{
	/**
	 * Set only by the hot-word response, and FocusChanged reads it, so layout happens only after
	 * that response.
	 */
	private String[] tags;//搜索字
	private RelativeLayout title;
	/**
	 * Static, so all instances share it; it is passed to the superclass constructor.
	 */
	private static MSCActivityData data = new MSCActivityData(true,true, R.layout.layout_sysochaxun,997, "搜索查询");
	EditText editText;
	private ViewGroup container  =null;
	/**
	 * Both are set to 10 dp in onCreate: itemMargins is the gap to the right of each tag, and
	 * lineMargins is the gap above each row after the first.
	 */
	int itemMargins;
	int lineMargins;
	private Timer timer;
	
	public SysoChaXun() {
		super(data); 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_dataactivity);
		title = (RelativeLayout) findViewById(R.id.system_rel_sousuoye);
		title.setVisibility(View.VISIBLE);
		ImageView view = (ImageView) findViewById(R.id.system_topback);
		view.setVisibility(View.GONE);
		editText = (EditText) findViewById(R.id.system_sousuoye_editext);
		editText.setOnEditorActionListener(this);
		itemMargins = viewTool.dip2px(10);
		lineMargins = viewTool.dip2px(10);
		container =  (ViewGroup) findViewById(R.id.id_syso_container);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//禁止侧滑菜单的触摸滑动
		TabMainActivity.menu.setTouchModeAbove(2);
		
		MSCUrlManager url2 = new MSCUrlManager("record");
		url2.initshuapitype();
		url2.initUrl(new MSCUrlParam("act", "hot"));
		mythread.execute(new MSCOpenUrlRunnable(url2) {
			@Override
			public void onControl(MSCJSONObject mscjsonObject)
					throws JSONException {
				super.onControl(mscjsonObject);
				if(mscjsonObject.isok())
				{
					MSCJSONArray array=mscjsonObject.gettruejsonarray();
					// The array is sized to the response, and a missing "title" is stored as an
					// empty string by optString.
					tags=new String[array.length()];
					for(int i=0;i<array.length();i++)
					{
						MSCJSONObject tempObject=array.optJSONObject(i);
						tags[i]=tempObject.optString("title");
					}
					// Clearing first stops repeated resumes from stacking duplicate rows, because
					// each resume fetches and lays out again.
					container.removeAllViews();
					FocusChanged();
					return;
				}
				
			}
		});
		
		// A new Timer is made on each resume; onPause cancels it and sets it to null, so a pause
		// within 500 ms stops the toggle.
		timer = new Timer ();  
		TimerTask task = new TimerTask () {  
		@Override  
		public void run () {  
			InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard from its current state rather than always showing
			// it.
			inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}  
		};  
		timer.schedule(task,500);
		
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	@Override
	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
		switch (arg1) {
		case EditorInfo.IME_ACTION_SEARCH:
			// Empty input only shows a toast, and since the method still returns true, the action
			// is used up with no request sent.
			if (isEmpty(editText)) {
				toast("请输入关键字");
				break;
			}
			MSCUrlManager url = new MSCUrlManager("search_goods_keyword");
			url.initshuapitype();
			url.initUrl(new MSCUrlParam("keyword", editText));
			startMSCActivity(TypeModeShow.class, url);
			
			MSCUrlManager url2 = new MSCUrlManager("record");
			url2.initshuapitype();
			url2.initUrl(new MSCUrlParam("act", "add"),new MSCUrlParam("title", editText),new MSCUrlParam("type", "0"));
			
			// The runnable overrides nothing, so the response to the record request is not used
			// here.
			mythread.execute(new MSCOpenUrlRunnable(url2) {
			});
		
			break;

		default:
			break;
		}
		// Returns true for every action id, including ones not handled.
		return true;
	}
	
	class SysoGridMode extends MSCMode
	{
		String title;
		int size;
		String colorres;
		
		private static final long serialVersionUID = -4263190300592541744L;
		
	} 
	public void FocusChanged() {
    	//获取container实际宽度
         int containerWidth = container.getMeasuredWidth()-container.getPaddingRight()-container.getPaddingLeft();
         LayoutInflater inflater = getLayoutInflater();
         //用来测量tvItem实际占用宽度的
         Paint paint = new Paint();
         //加载一个textView用于测量
         TextView tvItem = (TextView) inflater.inflate(R.layout.item_layout_textview, null);
         //tvItem内容左右两边与其在容器里真实内容之间的差值（padding+drawablePadding）
         int itemPadding = tvItem.getCompoundPaddingLeft() + tvItem.getCompoundPaddingRight();
         LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,
                 LinearLayout.LayoutParams.WRAP_CONTENT);
        
         // Every tag gets a right margin, and resetTextViewMarginsRight removes it from the last
         // tag of each row.
         tvParams.setMargins(0, 0, itemMargins, 0);
         //设置textSize,以便下面测量出tvItem实际需要的宽度
         paint.setTextSize(tvItem.getTextSize());
         //用来存放textView的容器
         ViewGroup tempContainer = new LinearLayout(this);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT ,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
         tempContainer.setLayoutParams(params);
         ((LinearLayout) tempContainer).setOrientation(LinearLayout.HORIZONTAL);
         // The first row uses params with no top margin; later rows use p, which adds lineMargins
         // above.
         container.addView(tempContainer);
         LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT ,
                 ViewGroup.LayoutParams.WRAP_CONTENT);
         p.setMargins(0, lineMargins, 0, 0);

         int remainWidths =containerWidth;
         for (int i = 0 ; i < tags.length ; i++) {
             String tag = tags[i];
             //测量tag需要的宽度
             float textWidth = paint.measureText(tag);
             //得出tvItem需要的宽度
             float itemWidth = textWidth + itemPadding;

             // Example with containerWidth 300 and itemMargins 10: a 120-wide tag fits and leaves
             // (int)(300-120+0.5)-10 = 170, a second one leaves 40, and a third fails, so a new
             // row starts at 300 and leaves 170 again. The test is strict, so a tag that fits
             // exactly goes to a new row.
             if (remainWidths > itemWidth) { //本行剩余空间能容纳这个标签
            	 addItemView(inflater, tempContainer, tvParams, tag);
             } else {
                 //删除当前行右边的item的右边距
            	resetTextViewMarginsRight(tempContainer);
                 //本行容纳不下这个标签：换一行来添加新的标签
                 tempContainer = new LinearLayout(this);
                 tempContainer.setLayoutParams(p);
                 ((LinearLayout) tempContainer).setOrientation(LinearLayout.HORIZONTAL);

                 //add the item view into temp container
                 addItemView(inflater, tempContainer, tvParams, tag);
                 container.addView(tempContainer);
                 remainWidths = containerWidth;
             }
             // The width is rounded to the nearest int, then the tag's right margin is subtracted.
             remainWidths = (int) (remainWidths - itemWidth + 0.5f) -itemMargins;

         }

         //删除当前行右边的item的右边距
        resetTextViewMarginsRight(tempContainer);
     }
     //删除viewGroup中最后一个item的marginRight
     private void resetTextViewMarginsRight(ViewGroup viewGroup) {
         // getChildAt returns null for index -1, so an empty row reaches the check below.
         TextView tempTextView = (TextView) viewGroup.getChildAt(viewGroup.getChildCount() - 1);
         //空行没有item
         if (tempTextView == null) {
             return;
         }
         // Fresh WRAP_CONTENT params have zero margins, which drops the right margin.
         LinearLayout.LayoutParams lastChildParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
         tempTextView.setLayoutParams(lastChildParams);
     }
     /**
      * Each tag's click listener captures its text and sends the same two requests as the editor
      * search action.
      */
     private void addItemView(LayoutInflater inflater, ViewGroup viewGroup, LinearLayout.LayoutParams params, final String text) {
         TextView tvItem;
         tvItem = (TextView) inflater.inflate(R.layout.item_layout_textview,
                 null);
         tvItem.setText(text);
         tvItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MSCUrlManager url = new MSCUrlManager("search_goods_keyword");
				url.initshuapitype();
				url.initUrl(new MSCUrlParam("keyword", text));
				startMSCActivity(TypeModeShow.class, url);
				
				
				MSCUrlManager url2 = new MSCUrlManager("record");
				url2.initshuapitype();
				url2.initUrl(new MSCUrlParam("act", "add"),new MSCUrlParam("title", text),new MSCUrlParam("type", "0"));
				mythread.execute(new MSCOpenUrlRunnable(url2) {
				});
			
			}
		});
         // The same tvParams object is shared by every tag.
         viewGroup.addView(tvItem, params);
     }
}
