/*
 * Hosts three pages built by Linear_one, Linear_two and Linear_three in a ViewPager, with three
 * radio buttons acting as tabs kept in step both ways: a tapped button moves the pager, and a page
 * change checks the matching button. The Mode_Public read through getMSCintent supplies the title
 * and is passed to every page builder. When its info equals "提现列表" the id_tixian_title header is
 * hidden; otherwise the header opens a fixed web page and the first two buttons get their own
 * backgrounds.
 */
package com.lanbetra.syb;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ixranor.adaper.MyAdapter;
import com.ixranor.mode.Mode_Public;
import com.ixranor.tool.MSCActivity;
import com.torvatro.Tixian.Linear_one;
import com.torvatro.Tixian.Linear_three;
import com.torvatro.Tixian.Linear_two;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class FanxianActivity extends MSCActivity{

	private ViewPager viewPager;
	private List<View> lists=new ArrayList<View>();
	private MyAdapter myAdapter;
	RadioButton[] textView=new RadioButton[4];
	int[] idd={R.id.tixian_textView1,R.id.tixian_textView2,R.id.tixian_textView3};
	@ViewInject(id=R.id.id_tixian_title)LinearLayout id_tixian_title;//订单列表 布局
	Mode_Public mode_Public;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tixian_main);
		mode_Public=(Mode_Public) getMSCintent(FanxianActivity.class);
		setMSCtitle(mode_Public.info);
		id_tixian_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tiaozhuan.ACWebUrl_http("http://h5.m.taobao.com/mlapp/olist.html?tabCode=all", "订单列表", "1");
			}
		});
		
		
		
		// The order these pages are added fixes their pager index, so idd[i] targets page i.
		lists.add(new Linear_one().Linear_one(myActivity,mode_Public));
		lists.add(new Linear_two().Linear_two(myActivity,mode_Public));
		lists.add(new Linear_three().Linear_three(myActivity,mode_Public));
		for(int i=0;i<3;i++){
			textView[i]=(RadioButton) findViewById(idd[i]);
			// k is a per-iteration final copy because the listener captures it.
			final int k=i;
			textView[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(k);
				}
			});
		}
		
		if("提现列表".equals(mode_Public.info)){
			id_tixian_title.setVisibility(View.GONE);
		}else{
			textView[0].setBackgroundResource(R.drawable.yixiadan_btn_bg);
			textView[1].setBackgroundResource(R.drawable.yichuli_btn_bg);
		}
		
		myAdapter=new MyAdapter(lists);
		// The button listeners read viewPager only when clicked, so assigning it after they are
		// set still works.
		viewPager=(ViewPager) findViewById(R.id.tixian_viewpage);
		viewPager.setAdapter(myAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// arg0 runs from 0 to 2 and indexes the same slot that the loop filled for that
				// page.
				textView[arg0].setChecked(true);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
}
