/*
 * Hosts four tab screens in a TabHost, drives them from four bottom image buttons, and attaches a
 * right-side sliding menu. onCreate sets up push, the tabs and the menu inflated from leftmenu,
 * then publishes the menu's views through static fields and MainActivity.lstLinearLayout_s. Each
 * onResume while MSCTool.user is not logged in runs autoloading, which loads the first stored User
 * from FinalDb into MSCTool.user and resends a login request whose successful reply is passed to
 * user.init. onDestroy reports a logged-out exit with the device id. A rightward fling on the
 * menu's relative layout toggles the sliding menu.
 */
package com.torvatro.tabactivity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lanbetra.syb.Activity_My;
import com.lanbetra.syb.FanLiShangChengActivity;
import com.lanbetra.syb.FenleiChaXun;
import com.lanbetra.syb.MainActivity;
import com.lanbetra.syb.MainNewActivity;
import com.lanbetra.syb.NewSousuoAtivity;
import com.lanbetra.syb.R;
import com.lanbetra.syb.SysoChaXun;
import com.lanbetra.syb.User_Loading;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.User;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

/**
 * tab 主 activity
 * 
 */
public class TabMainActivity extends TabActivity implements View.OnTouchListener,View.OnClickListener{
/**
 * 侧滑菜单项
 */
	public static  List<LinearLayout> lstLinearLayout = new ArrayList<LinearLayout>();
	/**
	 * These views are static so other classes can reach them, and each onCreate overwrites them.
	 */
	public static TabHost tabHost;
	public static SlidingMenu menu;
	public static TextView phone,QQ;
	@ViewInject(id = R.id.main_bottomlayout)
	LinearLayout main_bottomlayout;
	public static TextView huancun_size,banben;
	 View vv;
	 RelativeLayout relativeLayout;
	 GestureDetector gesture_detector;
	
	 public static ImageButton main_img1,main_img2,main_img3,main_img4;
	
	 MSCViewTool viewTool=new MSCViewTool(this);//log
	 // 多线程
	 ExecutorService mythread=Executors.newCachedThreadPool();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabtivity_main);
		// This detector is fed only from onTouch, which is attached to the menu's relative layout.
		gesture_detector = new GestureDetector(this, new MyGestureListener());
		
		JPushInterface.init(getApplicationContext());	
		menu = new SlidingMenu(this);
		main_img1=(ImageButton)findViewById(R.id.main_img1);
		main_img2=(ImageButton)findViewById(R.id.main_img2);
		main_img3=(ImageButton)findViewById(R.id.main_img3);
		main_img4=(ImageButton)findViewById(R.id.main_img4);
		main_img1.setOnClickListener(this);
		main_img2.setOnClickListener(this);
		main_img3.setOnClickListener(this);
		main_img4.setOnClickListener(this);
		// Tabs are tagged one, two, three and five. onClick selects only "one" and "five"; the
		// other two buttons open separate activities.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("one")
				.setIndicator("one")
				.setContent(new Intent(this, MainNewActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("two")
				.setIndicator("two")
				.setContent(new Intent(this, SysoChaXun.class)));
		tabHost.addTab(tabHost.newTabSpec("three")
				.setIndicator("three")
				.setContent(new Intent(this, FenleiChaXun.class)));
		tabHost.addTab(tabHost.newTabSpec("five")
				.setIndicator("five")
				.setContent(new Intent(this, Activity_My.class)));
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);
		// 仅从边缘滑动
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		menu.setBehindOffsetRes(R.dimen.slidingmenu);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		vv = LinearLayout.inflate(this, R.layout.leftmenu, null);
		relativeLayout=(RelativeLayout)vv.findViewById(R.id.menu_lin_rela);
		relativeLayout.setOnTouchListener(this);
		relativeLayout.setLongClickable(true);
		// The list is static and outlives this activity instance, so without clear() a recreated
		// activity would add every menu entry again.
		lstLinearLayout.clear();
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_guanyu));
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_bangzhu));
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_peifu));
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_chaxun));
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_gengxin));
		lstLinearLayout.add((LinearLayout)vv.findViewById(R.id.menu_lin_fankui));
		LinearLayout huancun_lin=(LinearLayout)vv.findViewById(R.id.menu_lin_huancun);
		huancun_size=(TextView)huancun_lin.findViewById(R.id.menu_lin_huancun_size);//缓存
		// Final order: guanyu, bangzhu, peifu, chaxun, gengxin, fankui, then huancun at index 6.
		lstLinearLayout.add(huancun_lin);
		// MainActivity receives the same list object, not a copy.
		MainActivity.lstLinearLayout_s=lstLinearLayout;
		
		phone=(TextView)vv.findViewById(R.id.left_phone);
		QQ=(TextView)vv.findViewById(R.id.left_qq);
		banben=(TextView)vv.findViewById(R.id.left_banben);
		banben.setText("当前版本   "+MSCTool.versionName(getApplicationContext()));
		menu.setMenu(vv);
	}
/**
 * 自动登录
 */
	public void autoloading(){
		// Every path, including the catch, leaves MSCTool.user non-null: either the stored user or
		// a new empty User.
		try {
			FinalDb db =FinalDb.create(TabMainActivity.this);
			List<User> tt=db.findAll(User.class);
			if (tt!=null&&db.findAll(User.class).size()>0) {
				// Only the first stored User is used.
				User ttt=db.findAll(User.class).get(0);
			if (ttt!=null) {
				// The stored user becomes the global user before the login reply arrives. It is
				// updated from the reply only when isok() is true, so a failed reply leaves the
				// stored copy in place.
				MSCTool.user=ttt;
				viewTool.log("读取数据成功:"+MSCTool.user.username);
				FinalDb	db1 =FinalDb.create(TabMainActivity.this);
				db1.findAll(User.class);
				MSCUrlManager url =new MSCUrlManager("login");
				// The stored password and username are sent again as login parameters.
				url.initUrl(new MSCUrlParam("password",MSCTool.user.password),new MSCUrlParam("username",MSCTool.user.username));
				mythread.execute(new MSCOpenUrlRunnable(url) {
					@Override
					public void onControl(MSCJSONObject jsonObject)
							throws JSONException {
						super.onControl(jsonObject);
						viewTool.log(jsonObject);
						if (jsonObject.isok()) {
							MSCTool.user.init(jsonObject);	
						}
					}});
			}else {
				viewTool.log("读取数据null");
				 MSCTool.user=new User();
			}}else {
				viewTool.log("读取数据null");
				MSCTool.user=new User();
			}
		} catch (Exception e) {
			e.printStackTrace();
			viewTool.log("读取数据失败");
			MSCTool.user=new User();
		}
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.resumePush(getApplicationContext());
		// Runs on every return to this activity, so auto-login is retried until islogin becomes
		// true.
		if (!MSCTool.user.islogin) {
			autoloading();
		}
		}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 退出的时候
		if (!MSCTool.user.islogin) {
			// When the app closes while logged out, the device id is sent as kname to
			// "is_no_login". The runnable overrides nothing, so the reply is not handled here.
			MSCUrlManager url = new MSCUrlManager("is_no_login");
			url.initUrl(new MSCUrlParam("kname",viewTool.getDeviceId()));
			mythread.execute(new MSCOpenUrlRunnable(url) {
			});}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The tabs' own screens answer back (MSCActivity.onKeyDown); the host does not finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here, so this host activity is never finished by the back key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			System.out.println("滑"+e1.getX()+e2.getX());
			// A fling counts only with more than 100 px of horizontal travel and a horizontal
			// speed above 50. Example: x goes from 50 to 200 at speed 300, giving 150 to the
			// right, so the menu toggles. A leftward fling is only logged.
			if (e1.getX() - e2.getX() > 100
					&& Math.abs(velocityX) > 50) {
				System.out.println("左滑"+e1.getX()+e2.getX());
			} else if (e2.getX() - e1.getX() > 100
					&& Math.abs(velocityX) > 50) {
				System.out.println("右滑"+e1.getX()+e2.getX());
				menu.toggle();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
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


	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		boolean bb=false;
		try {
			// An exception from the detector is swallowed and the touch is reported as not
			// handled.
			bb=gesture_detector.onTouchEvent(arg1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bb;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Home shows tab one and swaps the icons: home turns red and personal center turns plain.
		case R.id.main_img1:
			tabHost.setCurrentTabByTag("one");
			main_img1.setImageResource(R.drawable.main_bom_home_hong);
			main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
			break;
		case R.id.main_img2:
			
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), NewSousuoAtivity.class);
			startActivity(intent);
			break;
		case R.id.main_img3:
			
			Intent intent2 = new Intent();
			intent2.setClass(getApplicationContext(), FanLiShangChengActivity.class);
			startActivity(intent2);
			break;
		case R.id.main_img4:
			// When logged out, the personal-center button opens the login screen instead of
			// switching tabs, and the icons stay unchanged.
			if (MSCTool.user.islogin) {
				tabHost.setCurrentTabByTag("five");
				main_img1.setImageResource(R.drawable.main_bom_home);
				main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin_hong);
			}else {
				Intent intent4 = new Intent();
				intent4.setClass(getApplicationContext(), User_Loading.class);
				startActivity(intent4);
			}
			break;

		default:
			break;
		}
	}

}
