/*
 * Shows and edits the logged-in user's profile: account name, sex, birthday, nickname, Alipay
 * account and avatar. onResume fills the widgets from MSCTool.user once, guarded by isinit, or
 * sends a logged-out user to User_Loading. Edits are staged in the MM_ fields and datatime rather
 * than written straight to the user. onClick_myinfo_savedata builds the changeuserinfo request,
 * hands it to the MSCUpBitmap created in onCreate and runs it on mythread. Only a reply that
 * passes isok makes onControl copy the staged values back to MSCTool.user and load the returned
 * avatar URL.
 */
package com.lanbetra.syb;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONObject;
import welderia.CircleImageView;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCUpBitmap;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;

public class My_info extends MSCActivity {

	/**
	 * Staged values for the save request, first copied from MSCTool.user in onResume and written
	 * back to it only after a successful reply.
	 */
	private String MM_zhifubao;
	private String MM_nicheng;
	private String MM_xingbie;
	private String MM_shengri;

	@ViewInject(id = R.id.id_myinfo_titleimg)
	CircleImageView mytitleimg;
	@ViewInject(id = R.id.id_myinfo_zhanghao)
	TextView myzhanghao;
	@ViewInject(id = R.id.id_myinfo_xingbie)
	TextView sex;
	@ViewInject(id = R.id.id_myinfo_shengri)
	TextView shengri;
	@ViewInject(id = R.id.id_myinfo_nicheng)
	EditText niceng;
	@ViewInject(id = R.id.id_myinfo_zhifubao)
	EditText id_myinfo_zhifubao;// 支付宝
	/**
	 * Created in onCreate and used both for picking an avatar and for sending the profile save;
	 * onActivityResult forwards to it.
	 */
	MSCUpBitmap bitmap;
	/**
	 * False until onResume has filled the form once, so later resumes, such as returning from the
	 * image picker or the password screen, keep unsaved edits on screen.
	 */
	boolean isinit;

	/**
	 * 修改密码
	 * 
	 * @param view
	 */
	public void onClick_editpassword(View view) {
		startMSCActivity(EditPassWord.class);
	}


	
	// 上传头像选图的返回结果交给bitmap处理，从而更改头像
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the MSCUpBitmap handle the picker result that it started from the avatar click.
		bitmap.onActivityResult(requestCode, resultCode, data);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// 没有登录的时候，直接跳转登录界面
		if (!MSCTool.user.islogin) {
			toast("请先登录");
			startMSCActivity(User_Loading.class);
			backMyActivity();
		} else {
			if (!isinit) {
				isinit = true;
				// 数字修改数据
				MM_shengri =MSCTool.user.getAge();
				MM_nicheng =MSCTool.user.real_name;
				MM_xingbie =MSCTool.user.getSex();
				MM_zhifubao =MSCTool.user.alipay;
				viewTool.log(MSCTool.user.toString());
				myzhanghao.setText(MSCTool.user.username);
				sex.setText(MSCTool.user.getSex());
				shengri.setText(MSCTool.user.getAge());
				niceng.setText(MSCTool.user.real_name);
				id_myinfo_zhifubao.setText(MSCTool.user.alipay);

				// 判断有没有头像，来显示图片，有则显示，没有默认
				mytitleimg.setUseDefaultStyle(false);
				// This local FinalBitmap hides the bitmap field of the same name and only loads
				// the remote avatar URL into the image view.
				FinalBitmap bitmap = FinalBitmap.create(myActivity);
				if (MSCTool.user.ishavetitleimg()) {
					viewTool.log(MSCTool.user.getTitleimgurl());
					bitmap.display(mytitleimg,
							MSCTool.user.getTitleimgurl());
				}else{
					mytitleimg.setImageResource(R.drawable.img_my_gerenzhongxin);
				}

			}
		}
	}

	public void onClick_myinfo_savedata(View view) {
		// A birthday picked in the date dialog replaces MM_shengri; otherwise datatime[0] is
		// filled with the user's age value and MM_shengri keeps what onResume loaded. For example,
		// picking 7 March 1990 sends gettruetime("1990-3-7") as the birthday.
		if (datatime[0] == null||datatime[0].isEmpty()) {
			datatime[0] = MSCTool.user.getAge();
		}else{
			MM_shengri=datatime[0];
		}
		// The Alipay field is rejected only when it is neither a phone number by
		// getuserphoenistrue nor an e-mail address by checkEmail.
		if(!MSCTool.getuserphoenistrue(id_myinfo_zhifubao)&&!MSCTool.checkEmail(id_myinfo_zhifubao.getText().toString())){
			viewTool.toast("请输入正确的支付宝帐号！");
		}else {
			MM_nicheng=niceng.getText().toString();// 用户输入的昵称
			MM_zhifubao=id_myinfo_zhifubao.getText().toString();
			List<MSCUrlParam> getPostUrlParam2 = new ArrayList<MSCUrlParam>();
			getPostUrlParam2.add(new MSCUrlParam("username",
					MSCTool.user.username));
			getPostUrlParam2.add(new MSCUrlParam("birthday",
					MSCTool.gettruetime(MM_shengri)));
			getPostUrlParam2.add(new MSCUrlParam("sex", MM_xingbie));
			getPostUrlParam2.add(new MSCUrlParam("nickname", MM_nicheng));
			getPostUrlParam2.add(new MSCUrlParam("token", MSCTool.user.token));
			getPostUrlParam2.add(new MSCUrlParam("alipay", MM_zhifubao));
			MSCUrlManager urlManager = new MSCUrlManager("changeuserinfo");
			urlManager.initUrl(getPostUrlParam2);
			Log.d("HTML", "" + urlManager);
			// The request is passed to the MSCUpBitmap and executed as that object, so its reply
			// arrives in the onControl(MSCJSONObject) defined in onCreate.
			bitmap.initMode(urlManager);
			mythread.execute(bitmap);
		} 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_info);
		setMSCtitle("我的资料");
		bitmap = new MSCUpBitmap() {
			@Override
			public void onControl(MSCJSONObject jsonObject)// 接收服务器返回的数据，更新头像和资料
					throws JSONException {
				super.onControl(jsonObject);
				Log.d("HTML", "" + jsonObject);
				// On success the avatar URL is replaced by result.user_photo and the staged fields
				// are committed; a failed reply changes nothing on the user and shows no toast
				// here.
				if (jsonObject.isok()) {
					MSCTool.user.setTitleimgurl(jsonObject.optJSONObject("result").optString("user_photo"));
					// 显示新头像
					FinalBitmap bitmap = FinalBitmap.create(myActivity);
					viewTool.log(MSCTool.user.getTitleimgurl());
					bitmap.display(mytitleimg,
							MSCTool.user.getTitleimgurl());
					MSCTool.user.setAge(MM_shengri);//生日
					MSCTool.user.real_name=MM_nicheng;//昵称
					MSCTool.user.setSex(MM_xingbie);//性别
					MSCTool.user.alipay=MM_zhifubao;//zhifubao
					toast("保存成功");
				} 
			}

			@Override
			public void onControl(Bitmap bitmap) {
				super.onControl(bitmap);
				mytitleimg.setImageBitmap(bitmap);
			}
		};
		// 点击图片修改头像哦
		mytitleimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bitmap.选择图片上传头像方法();
			}
		});
	}
/**
 * Kept as a field so the two radio-button listeners can close the dialog once a choice is made.
 */
Dialog sexdialog;
	public void onClick_myinfo_setsex(View view) {
		LayoutInflater layoutInflater = LayoutInflater.from(myActivity);
		View setsexview = layoutInflater.inflate(R.layout.inflate_setsex, null);
		RadioButton nan = (RadioButton)setsexview.findViewById(R.id.inflate_rbsex_nan);
		nan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sex is staged as code "1" for 男 and "2" for 女; only the label changes until the
				// profile is saved.
				MM_xingbie="1";
				sex.setText("男");
				sexdialog.dismiss();
			}
		});
		RadioButton nv = (RadioButton)setsexview.findViewById(R.id.inflate_rbsex_nv);
		nv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				MM_xingbie="2";
				sex.setText("女");
				sexdialog.dismiss();
			}
		});
		sexdialog = viewTool.diao_oncl("选择性别", null,null, null, setsexview, null);
		sexdialog.show();
	}
	/**
	 * Only index 0 is used; it holds the picked birthday string and stays null until a date is
	 * chosen.
	 */
	String[] datatime = new String[2];// 存储选时间字符串
	// 弹出日期选项
	public void onClick_editeattime(View view) {
		final Calendar calendar = Calendar.getInstance();
		// 下面监听器监听当日期被修改时触发
		DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// DatePicker months are zero-based, hence the +1; parts are not zero-padded, so 5
				// March 2001 gives 2001-3-5.
				datatime[0] = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				shengri.setText(datatime[0]);
			}

		};
		// 弹出对话框
		Dialog dialog = new DatePickerDialog(myActivity, callBack,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Any key, back included, dismisses the picker and blanks the birthday label; datatime[0]
		// is not touched here.
		DialogInterface.OnKeyListener ok = new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				dialog.dismiss();
				shengri.setText("");
				return true;
			}
		};
		dialog.show();
		dialog.setOnKeyListener(ok);
	}
}
