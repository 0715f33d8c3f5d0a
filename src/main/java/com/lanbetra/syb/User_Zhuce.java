/*
 * One screen serves both account registration (type 0) and password reset (type 1), chosen by the
 * Mode_Public passed in. On create it asks sys_config through panduan, and mHandler brings that
 * reply to the UI thread to either show the image-code row or enable the SMS button straight away.
 * A correct 4-character image code also enables the SMS button. The SMS request is signed by
 * md5_str and starts a 60 second countdown on mythread, while issendsmscode and yumiao block
 * repeat requests. An SmsContent observer on the SMS provider feeds the smscode field until
 * onDestroy unregisters it. Submit posts to forgetpassword or register, and a register error 60
 * lets the user resubmit with the invitation cleared.
 */
package com.lanbetra.syb;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixranor.mode.MSCJSONArray;
import com.ixranor.mode.MSCJSONObject;
import com.ixranor.mode.Mode_Public;
import welderia.Code;
import com.ixranor.tool.MSCActivity;
import com.ixranor.tool.MSCTool;
import com.ixranor.tool.MSCViewTool;
import com.ixranor.tool.SmsContent;
import com.ixranor.web.MSCOpenUrlRunnable;
import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;
import com.torvatro.tabactivity.TabMainActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class User_Zhuce extends MSCActivity implements View.OnClickListener{

	ImageView system_topback;
	@ViewInject(id = R.id.id_myzc_phone)
	EditText phone;
	@ViewInject(id = R.id.id_myzc_smscode)
	EditText smscode;
	@ViewInject(id = R.id.id_myzc_passsword)
	EditText passsword;
	@ViewInject(id = R.id.id_myzc_yaoqingma)
	EditText yaoqingma;
	@ViewInject(id = R.id.id_myzc_passswordto)
	EditText passswordto;
	/**
	 * 0 = register, 1 = password reset, read once from the Mode_Public in onCreate and used to
	 * pick endpoints and parameters.
	 */
	int mytype;
	@ViewInject(id = R.id.id_myzc_yanzheng)
	ImageView id_myzc_yanzheng;
	@ViewInject(id = R.id.id_myzc_duanxin)
	TextView id_myzc_duanxin;
	@ViewInject(id = R.id.id_myzc_smscode_bendi)
	EditText id_myzc_smscode_bendi;
	
	@ViewInject(id=R.id.id_myzc_lin_yan)
	LinearLayout id_myzc_lin_yan;
	public Dialog showdialog;
	/**
	 * Text of the image code currently shown; it is replaced each time a new bitmap is drawn and
	 * compared with what the user types.
	 */
	private String realCode;
	/**
	 * 是否发送短信了
	 */
	volatile boolean issendsmscode=false;
	/**
	 * 短信预秒
	 */
	volatile int yumiao=60;
	/**
	 * Sent as device_id only with the register request.
	 */
	private String getDeviceId;
	/**
	 * Kept so onDestroy can unregister the same observer instance; set to null afterwards so
	 * unregistering happens once.
	 */
	private SmsContent content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_user_zhuce);
		// A Mode_Public must have been passed when this screen was started, since its type is read
		// without a null check.
		Mode_Public mode_Public = (Mode_Public) getMSCintent(User_Zhuce.class);
		mytype = mode_Public.type;
		getDeviceId = new MSCViewTool(myActivity).getDeviceId();
		Log.d("tage", getDeviceId);
		system_topback = (ImageView) findViewById(R.id.system_topback);
		system_topback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backMyActivity();
				if (!MSCTool.user.isback) {
					MSCTool.user.isback=false;
					TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home_hong);
					TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
					TabMainActivity.tabHost.setCurrentTabByTag("one");
				}
			}
		});

		if (mytype == 1) {
			// Reset mode hides the registration-only layout and reuses the two password fields for
			// the new password.
			findViewById(R.id.id_my_zhucelayout).setVisibility(View.GONE);
			passsword.setHint("请输入新密码");
			passswordto.setHint("请再次输入新密码");
			setMSCtitle("忘记密码");
		} else {
			setMSCtitle("注册");
		}
		
		phone.setText(viewTool.GetPhone());
		// Runs asynchronously; the SMS button stays as laid out until the sys_config reply reaches
		// mHandler.
		panduan();
		//生成验证码图片
		id_myzc_yanzheng.setImageBitmap(Code.getInstance().createBitmap());
		// realCode is read right after createBitmap, the same order onClick uses when the image is
		// tapped for a new code.
		realCode = Code.getInstance().getCode();
		id_myzc_yanzheng.setOnClickListener(this);
		//监听验证码输入的数量（输入4位时校验）
		id_myzc_smscode_bendi.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				String ss=id_myzc_smscode_bendi.getText().toString();
				// The check runs only when the length is exactly 4, and equals is case-sensitive.
				// For example, "ab12" against a code of "AB12" is reported wrong, and a fifth
				// character is not checked again.
				if(ss.length()==4){
					Log.d("sss", "验证码 ： "+realCode);
					if(ss.equals(realCode)){
						toast("验证码正确");
						// Enabling the SMS button means making it clickable and turning its
						// background orange.
						id_myzc_duanxin.setClickable(true);
				        id_myzc_duanxin.setBackgroundColor(0xFFFF8339);
				        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
					}else{
						toast("验证码错误");
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		//读取收到的信息
		content = new SmsContent(myActivity, new Handler(), smscode);
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
	}

	@Override
	protected void onDestroy() {
		if (content != null) {
			getContentResolver().unregisterContentObserver(content);
			content = null;
		}
		super.onDestroy();
	}

	public void onClick_my_getsmscode(View view) {
		// While a countdown runs, issendsmscode is true and yumiao holds the seconds left for the
		// message.
		if (issendsmscode) {
			viewTool.toast("请于"+ yumiao +"秒后点击发送验证码");
			return;
		}
		
		final TextView textView = (TextView) view;
		if (!MSCTool.getuserphoenistrue(phone)) {
			toast("请输入正确的手机号");
			return;
		}else{
			MSCUrlManager mscUrlManager = new MSCUrlManager("send_sms");
			mscUrlManager.initUrl(new MSCUrlParam("phone", phone));
			// Only register mode adds type=2; reset mode sends phone and _sign only.
			if (mytype == 0) {
				mscUrlManager.initUrl(new MSCUrlParam("type", "2"));
			}
			mscUrlManager.initUrl(new MSCUrlParam("_sign", md5_str(phone)));
			mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {
				@Override
				public void onControl(MSCJSONObject jsonObject) throws JSONException {
					super.onControl(jsonObject);
					if (jsonObject.isok()) {
						toast("发送验证码成功");
						issendsmscode=true;
						// The countdown runs on mythread, not the UI thread. Each pass posts a
						// label update and then sleeps one second. Trace: pass 0 shows "60", pass
						// 58 shows "2", pass 59 restores "获取验证码". After 60 passes the flag and
						// yumiao are reset.
						mythread.execute(new Runnable() {
							@Override
							public void run() {
								for (int second = 0; second < 60; second++) {
									final int second1=second;
									myActivity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (second1>=59) {
												textView.setText("获取验证码");
											}else{
												textView.setText((60-second1)+"");
											}
										}
									});
									try {
										Thread.sleep(1000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// yumiao drops after each sleep, so the wait message reads 60
									// during the first second and 59 in the next.
									yumiao--;
								}
								issendsmscode=false;
								yumiao=60;
							}
						});
					}
				}
			});	
		}
	}

	public void onClick_my_subzhuce(final View view) {
		// The confirm password must match exactly; the invitation code may be empty.
		if (isEmpty(smscode) || isEmpty(phone) || isEmpty(passsword)) {
			toast("请输入完整数据");
			return;
		}else if (!passsword.getText().toString().equals(passswordto.getText().toString())) {
			toast("二次输入密码不符");
			return;
		}
		
		MSCUrlManager mscUrlManager;
		if (mytype == 1) {
			mscUrlManager = new MSCUrlManager("forgetpassword");
			// Reset sends newpassword and user_name; register sends password and username plus
			// device_id.
			mscUrlManager.initUrl(new MSCUrlParam("newpassword", passsword), new MSCUrlParam("user_name", phone), new MSCUrlParam("invitation", yaoqingma),
					new MSCUrlParam("message_code", smscode));
		} else {
			mscUrlManager = new MSCUrlManager("register");
			mscUrlManager.initUrl(new MSCUrlParam("password", passsword), new MSCUrlParam("username", phone), new MSCUrlParam("invitation", yaoqingma),
					new MSCUrlParam("message_code", smscode),new MSCUrlParam("device_id", getDeviceId));
		}
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager) {
			@Override
			public void onControl(MSCJSONObject jsonObject) throws JSONException {
				System.out.println("注册信息++  " +jsonObject);
				super.onControl(jsonObject);
				if (jsonObject.isok()) {
					MSCTool.user.username = phone.getText().toString();
					MSCTool.user.password = passsword.getText().toString();
					MSCTool.user.init(jsonObject);
					if (!MSCTool.user.isback) {
						MSCTool.user.isback=false;
						TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home);
						TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin_hong);
						TabMainActivity.tabHost.setCurrentTabByTag("five");
					}
					backMyActivity();
				} else {
					toast(jsonObject.optString("code"));
					
					// The numeric "error" is read from gettruejson(), and only 60 opens the
					// dialog; other errors get only the toast.
					int errorcode=jsonObject.gettruejson().optInt("error");
					if (errorcode==60) {
						DialogInterface.OnClickListener ok_clickListener=new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Confirming clears the invitation and calls onClick_my_subzhuce
								// again with the same view, so validation and the request run
								// again without an invitation.
								showdialog.dismiss();
								yaoqingma.setText("");
								onClick_my_subzhuce(view);
							}
						};
						DialogInterface.OnClickListener back_clickListener=new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showdialog.dismiss();
								
							}
						};
						showdialog = viewTool.diao_oncl("没有此邀请码!", "是否继续提交注册信息",ok_clickListener,back_clickListener,null, new String[]{"确认","取消"});
						showdialog.show();
						
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			backMyActivity();
			if (!MSCTool.user.isback) {
				MSCTool.user.isback=false;
				TabMainActivity.main_img1.setImageResource(R.drawable.main_bom_home_hong);
				TabMainActivity.main_img4.setImageResource(R.drawable.main_bom_gerenzhongxin);
				TabMainActivity.tabHost.setCurrentTabByTag("one");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_myzc_yanzheng:
			id_myzc_yanzheng.setImageBitmap(Code.getInstance().createBitmap());
			realCode = Code.getInstance().getCode();
			break;
		default:
			break;
		}
	}
	/**
	 * The handler is created when the activity is built, so handleMessage runs on the thread that
	 * built it. The only message handled, what 1, carries the sys_config reply.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					MSCJSONObject object=(MSCJSONObject) msg.obj;
					MSCJSONObject done = object.optJSONObject("result");
					MSCJSONArray done2 = done.optJSONArray("config");
					// Entry 2 of result.config decides the flow: a value of "1" shows the
					// image-code row, and any other value enables the SMS button directly. A
					// JSONException is printed and leaves the layout as it was.
					JSONObject jsonObject = done2.getJSONObject(2);
					String value=jsonObject.optString("value");
					if(value.equals("1")){
						//有验证码
						id_myzc_lin_yan.setVisibility(View.VISIBLE);
					}else{
				        id_myzc_duanxin.setClickable(true);
				        id_myzc_duanxin.setBackgroundColor(0xFFFF8339);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				break;

			default:
				break;
			}
			
		}
	};
	/**
	 * Fetches sys_config, and only an ok reply is forwarded to mHandler as message 1.
	 */
	public void panduan(){
		MSCUrlManager mscUrlManager = new MSCUrlManager("sys_config");
		mythread.execute(new MSCOpenUrlRunnable(mscUrlManager){
			
			@Override
			public void onControl(MSCJSONObject jsonObject)throws JSONException {
				super.onControl(jsonObject);
				if(jsonObject.isok()){
					Message message=new Message();
					message.what=1;
					message.obj=jsonObject;
					mHandler.sendMessage(message);
					
				}
			}
		});
	}
	//md5加密
	public String md5_str(EditText phone){

		// Builds a fixed prefix + ":phone=" + phone + "date=" + today as yyyyMMdd, then takes
		// MSCTool.md5 of it. The signature therefore changes each calendar day by the device
		// clock.
		String ss=phone.getText().toString();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间   
		String str = formatter.format(curDate);
		String fanhui=MSCTool.md5("spyg"+":phone="+ss+"date="+str);
		return fanhui;
		
	}
}
