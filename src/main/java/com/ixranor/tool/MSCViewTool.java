/*
 * Wraps one Activity to give screens shared helpers: device and network queries, toasts, logging,
 * dialogs, a date picker, intents for calling or opening the app's store page, unit conversions,
 * vibration and parsing of platform JSON replies. The Activity passed to the constructor is kept
 * and also published to MSCTool.NowActivity, and every other method works through it. A single
 * Toast instance is reused by the toast methods, so a new message replaces the text of the current
 * one. Error handling is mostly swallowed, with "" or default values returned instead of thrown
 * exceptions.
 */
package com.ixranor.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jpushdemo.ExampleUtil;
import com.torvatro.dialog.CustomDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MSCViewTool {

	private Activity myActivity;
	/**
	 * Created lazily by the first toast call and then reused, so repeated messages update one
	 * Toast instead of queuing many.
	 */
	private Toast toast = null;
	public Dialog showdialog;

	/**
	 * 初始 类 先传入一个 activity
	 * 
	 * @param myActivity
	 */
	public MSCViewTool(Activity myActivity) {

		this.myActivity = myActivity;
		// Also stores the Activity in the shared static MSCTool.NowActivity, so building a new
		// tool changes what other code sees there.
		MSCTool.NowActivity = myActivity;
	}

	/**
	 * 获取当前手机号
	 */
	public String GetPhone() {
		String phone = "";
		TelephonyManager phoneMgr = (TelephonyManager) myActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Strips the +86 prefix. Any failure, such as getLine1Number returning null, leaves
			// the result as "".
			phone = phoneMgr.getLine1Number().replaceAll("\\+86", "");
		} catch (Exception e) {
		}
		return phone;
	}

	/**
	 * 读取 res raw里面的 资源 比如说json (这里 把 R.raw.homepagejson 资源 输入路径即可)
	 * 
	 * @param xxx
	 *            输入 部分代码 获取一个 json 格式 数据
	 * @return
	 * @throws JSONException
	 */
	public String getInputJson(int xxx) throws JSONException {
		InputStream inputStream = myActivity.getResources().openRawResource(
				xxx);
		StringBuffer sBuffer = new StringBuffer();
		String tmp = "";
		BufferedReader bReader;
		try {
			bReader = new BufferedReader(new InputStreamReader(inputStream,
					"utf-8"));
		} catch (Exception exception) {
			return "";
		}
		try {
			// readLine drops line terminators, so a multi-line resource comes back as one line
			// with its lines joined directly.
			while ((tmp = bReader.readLine()) != null) {
				sBuffer.append(tmp);
			}
			bReader.close();
			inputStream.close();
		} catch (Exception e) {
			// A read failure discards the partial text and returns "", the same as an open
			// failure.
			return "";
		}

		return sBuffer.toString();
	}

	/**
	 * 获取当前网络事3G 2G wifi
	 * 
	 * @return 0 无网络 1 wifi 2 2G 3 3G 4 其他
	 */
	public int GetWebType() {
		ConnectivityManager connectMgr = (ConnectivityManager) myActivity
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
		// No active network maps to 0.
		if (mNetworkInfo == null) {
			return 0;
		}
		switch (mNetworkInfo.getType()) {
		case ConnectivityManager.TYPE_WIFI:

			return 1;
		case ConnectivityManager.TYPE_MOBILE:
			// Mobile subtypes are grouped as 2 for GPRS, EDGE and CDMA, 3 for the listed EVDO,
			// UMTS and HSPA variants, and 4 for any other subtype, including newer ones.
			switch (mNetworkInfo.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
			case TelephonyManager.NETWORK_TYPE_EDGE: // 2G
			case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
				return 2;
			case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
			case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
			case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
			case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
			case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
			case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
			case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
				return 3;
			default:
				return 4;
			}
		default:
			return 4;
		}
	}

	/**
	 * toast字符窜
	 * 
	 * @param info
	 *            内容
	 */
	public void toast(String info) {
		// Null or empty text shows nothing and is not logged.
		if (info == null || info.isEmpty()) {

			return;
		}
		try {
			if (toast == null) {
				toast = Toast.makeText(myActivity, info, Toast.LENGTH_SHORT);

			} else {
				toast.setText(info);
			}
			// Every shown message is also logged, tagged with the Activity's class name.
			toast.show();
			log(info);
		} catch (Exception e) {
		}
	}

	/**
	 * toast是从资源文件中取到内容
	 * 
	 * @param rid
	 *            资源文件id
	 */
	public void toastRes(int rid) {
		if (toast == null) {
			// Unlike toast(int), this resolves rid as a string resource instead of printing the
			// number.
			toast = Toast.makeText(myActivity, rid, Toast.LENGTH_SHORT);

		} else {
			toast.setText(rid);
		}
		toast.show();
	}

	/**
	 * 弹出只有一个按钮的对话框 按钮名字为确定
	 * 
	 * @param message
	 *            对话框提示的字符串
	 * @return Dialog 返回一个 dialog 对象
	 */
	public Dialog DialogSring(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
		builder.setMessage(message);
		// show() both creates and displays the dialog. Only a message is set, so no button is
		// added here.
		return builder.show();
	}

	/**
	 * 重导入log方法
	 * 
	 * @param key
	 * @param info
	 */
	public void log(String key, String info) {
		Log.e(key, info);
	}

	/**
	 * 隐藏清除focus 出现 光标供查看使用
	 * 
	 * @param EditText
	 */
	public void setedtxt(EditText EditText) {
		InputMethodManager imm = (InputMethodManager) myActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard with HIDE_NOT_ALWAYS, then moves focus to the field.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		EditText.requestFocus();
	}

	/**
	 * s生成对话框，传入 相关信息 的到一个 dialog
	 * 
	 * @param titel
	 *            对话框 标题
	 * @param mesg
	 *            对话框信息 若view 为null 则按照此 信息
	 * @param ok_clickListener
	 *            点击YES按钮的监听器
	 * @param back_clickListener
	 *            点击NO按钮的监听器
	 * @param clie_view
	 *            整个对话框需要用到的view
	 * @param yes_no
	 *            按钮中英文表示长度为2的String 数组 0:yes 1:no
	 * @return dialog 对话框
	 */
	public Dialog diao_oncl(String titel, String mesg,
			DialogInterface.OnClickListener ok_clickListener,
			DialogInterface.OnClickListener back_clickListener, View clie_view, String[] yes_no) {
		CustomDialog.Builder msmDialogBuilder = new CustomDialog.Builder(myActivity);
		if (clie_view != null)
			msmDialogBuilder.setContentView(clie_view);
		// An empty or null message is skipped, leaving clie_view, if set, as the only body.
		if (mesg != null && !mesg.equalsIgnoreCase("")) {
			msmDialogBuilder.setMessage(mesg);
		}
		msmDialogBuilder.setTitle(titel);
		// yes_no is read only for buttons whose listener is non-null, so a one-button dialog needs
		// just the matching index. Both buttons need a length of at least 2.
		if (ok_clickListener != null)
			msmDialogBuilder.setPositiveButton(yes_no[0], ok_clickListener);
		if (back_clickListener != null)
			msmDialogBuilder.setNegativeButton(yes_no[1], back_clickListener);
		// The dialog is created but not shown. The caller decides when to show it.
		return msmDialogBuilder.create();
	}

	/**
	 * 对话框关闭控制
	 * 
	 * @param show
	 *            true 弹出false 不弹出
	 * @param dialog2
	 *            传入的dialog
	 */
	public void diao_control(boolean show, Dialog dialog2) {

		try {
			// Looks up a field named mShowing on the direct superclass of the dialog's runtime
			// class and writes show into it. If the field is not found there, the stack trace is
			// printed and nothing changes.
			Field field = dialog2.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog2, show);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭对话框
	 * 
	 * @param dialog
	 */
	public void colseDialog(Dialog dialog) {
		dialog.dismiss();
	}

	public interface TimeSetInterface {
		/**
		 * Called with the chosen date as text. showDatadialog always passes 0 for millisecond.
		 */
		void NowGetTime(long millisecond, String timestr);
	}

	/**
	 *
	 * 时间选择，只是dialog 返回一个字符串 年-月-日
	 * 
	 * @param tSetInterface
	 *            时间选择事件处理回调方法
	 */
	@SuppressWarnings("deprecation")
	public void showDatadialog(final TimeSetInterface tSetInterface) {
		final String[] datatime = new String[2];
		final Calendar c = Calendar.getInstance();
		DatePickerDialog.OnDateSetListener dataListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// DatePicker months are 0-based, hence the +1: monthOfYear 0 becomes "1". Parts
				// are not zero-padded.
				datatime[0] = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				tSetInterface.NowGetTime(0, datatime[0]);

			}
		};

		// The picker opens on today's date from the Calendar taken above.
		Dialog dailog = new DatePickerDialog(myActivity, dataListener,
				c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				dialog.dismiss();
				return true;
			}
		};
		dailog.show();
		// The listener is attached after show(), so it applies from then on.
		dailog.setOnKeyListener(keyListener);

	}

	/**
	 * 跳转到应用市场
	 */
	public void GoMrket() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the market: URI for this app's own package. If no app handles that scheme,
		// startActivity throws.
		intent.setData(Uri.parse("market://details?id="
				+ myActivity.getPackageName()));
		myActivity.startActivity(intent);

	}

	/**
	 * 打电话
	 */
	public void GoPhone(String phone) {
		// ACTION_CALL dials directly and needs the CALL_PHONE permission. The number is appended
		// as given.
		Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		myActivity.startActivity(call);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 */
	public int dip2px(float dpValue) {
		final float scale = myActivity.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results. For example, with density 2.0,
		// 10.3dp gives 20.6 + 0.5 = 21.1, which becomes 21px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public int px2dip(float pxValue) {
		final float scale = myActivity.getResources().getDisplayMetrics().density;
		// Inverse of dip2px with the same rounding. With density 2.0, 21px gives 10.5 + 0.5 = 11.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将px值转换为sp值，保证文字大小不变
	 * 
	 * @param pxValue
	 * @return
	 */
	public int px2sp(float pxValue) {
		// Uses scaledDensity, which includes the user's font-size setting, instead of density.
		final float fontScale = myActivity.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 将sp值转换为px值，保证文字大小不变
	 * 
	 * @param spValue
	 * @return
	 */
	public int sp2px(float spValue) {
		final float fontScale = myActivity.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 设置震动
	 */
	public void setSystem_Service() {
		Vibrator vibrator = (Vibrator) myActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 50 ms.
		vibrator.vibrate(50);
	}

	/**
	 * 程序异常记录,建议使用此方法
	 */
	public void RecordException(Exception e) {
		e.printStackTrace();
	}

	/**
	 * 根据输入的错误码，toast 反馈信息 然后返回汉语错误提示
	 */
	public String getResult(String confilt) {
		// A table of entries separated by '=', each written as code@message. The last entry has no
		// trailing '=', so the split yields no empty entry.
		String string = "8888@通信错误="
				+ "1610@信息不完整="
				+ "1067@邀请人不存在="
				+ "1606@手机已被验证="
				+ "1065@邮箱已被验证="
				+ "1608@注册失败="
				+ "1324@提现金额超出可提取数值="
				+ "1323@银行卡不存在="
				+ "1322@输入的姓名跟实名认证的不一致="
				+ "1325@银行卡被锁定无法删除="
				+ "1001@Rstrusername或Rstrpassword传值不正确="
				+ "1002@提交的填写格式不正确="
				+ "1003@Token无效="
				+ "1004@Token已经过期，请重新登录="
				+ "1111@登录：密码错误,登录失败="
				+ "1112@登录：用户已被锁定，无法登陆="
				+ "1113@获取短信码：传递参数不全="
				+ "1114@获取短信码：没有绑定手机或者用户名不正确="
				+ "1115@获取短信码：重复发送短信的时间间隔为5分钟="
				+ "1116@获取短信码：记录短信时间间隔失败="
				+ "1117@获取短信码：短信发送失败="
				+ "1118@用户ID为空="
				+ "1119@没有短信码="
				+ "1120@短信码已经过期="
				+ "1121@修改短信码状态失败="
				+ "1122@密码不一致="
				+ "1123@用户不存在="
				+ "1124@参数不全或者没有登录="
				+ "1125@非法登录="
				+ "1126@当天已经签到="
				+ "1127@签到失败="
				+ "1128@签到积分增加失败="
				+ "1129@用户不存在="
				+ "1201@开户行长度有误="
				+ "1202@支行长度有误="
				+ "1203@短信码长度有误="
				+ "1204@银行卡长度有误="
				+ "1205@验证码不正确="
				+ "1206@开户行非汉字="
				+ "1207@支行非汉字="
				+ "1208@支付密码长度格式有误="
				+ "1209@提现金额格式有误,非数字="
				+ "1210@短信证码长度格式有误="
				+ "1211@短信验证码错误="
				+ "1212@未设置银行卡="
				+ "1213@未设置支付密码="
				+ "1214@未实名认证="
				+ "1215@支付密码错误="
				+ "1216@提现金额必须大于0="
				+ "1217@未认证手机="
				+ "1218@提现金额大于可用余额="
				+ "1219@验证手机号格式错误="
				+ "1221@手机号已存在且已认证="
				+ "1220@短信验证码不匹配="
				+ "1222@手机验证码错误="
				+ "1226@未设置支付密码="
				+ "1227@手机号长度格式有误="
				+ "1228@短信证码长度格式有误="
				+ "1229@密码长度格式有误="
				+ "1230@两次密码不相同="
				+ "1231@未手机认证="
				+ "1232@手机验证码错误="
				+ "1233@旧支付密码长度格式有误="
				+ "1234@新支付密码长度格式有误="
				+ "1235@重复密码不相同="
				+ "1236@未设置支付密码="
				+ "1237@旧密码错误="
				+ "1238@交易金额为空="
				+ "1239@交易金额非数字="
				+ "1240@交易金额小于等于0元="
				+ "1241@已实名认证="
				+ "1242@实名认证审核中="
				+ "1243@更新充值实名认证状态失败="
				+ "1244@请求应用标示为空="
				+ "1245@是否充值实名认证参数为空="
				+ "1246@提现金额格式有误，非数字="
				+ "1248@验证码过期="
				+ "1247@验证码空="
				+ "1301@无Ycode非法请求="
				+ "1302@投标金额为空或者小于0="
				+ "1303@密码不能为空="
				+ "1304@定向标密码（pwd）错误="
				+ "1305@此标不存在="
				+ "1306@账号被锁定="
				+ "1307@投标金额小于最低金额="
				+ "1308@投标时间未到="
				+ "1309@投标次数已经达到上限(9次)="
				+ "1310@用户交易密码不正确="
				+ "1311@此标已满="
				+ "1312@账号红包不足="
				+ "1313@账号余额不足="
				+ "1314@系统繁忙="
				+ "1315@原始密码不正确="
				+ "1316@两次输入密码不一致="
				+ "1317@邮箱没有通过验证="
				+ "1318@5分钟内不能重复发邮件="
				+ "1320@密码位数应在6-16位="
				+ "1321@用户不存在或邮箱未通过验证="
				+ "1501@真实姓名必须为汉字="
				+ "1502@请填写正确的性别="
				+ "1503@请选择正确的民族="
				+ "1504@请填写正确的身份证号码="
				+ "1505@身份证号格式不正确="
				+ "1506@身份证号码已经存在="
				+ "1507@身份证照片不能为空="
				+ "1508@请重新选择上传图片类型！="
				+ "1509@图片大于2.5M，请重新选择图片！！="
				+ "1511@系统繁忙,实名认证失败！="
				+ "1512@身份证图片上传失败="
				+ "1521@系统繁忙，邮箱认证失败="
				+ "1522@邮箱认证验证码错误="
				+ "1523@邮箱认证验证码不合法，请检查="
				+ "1524@请填写邮箱和验证码="
				+ "1525@邮箱格式不正确="
				+ "1526@该邮箱不是配备邮箱="
				+ "1527@该邮箱已存在="
				+ "1528@邮箱修改成功="
				+ "1529@系统繁忙，邮箱认证失败="
				+ "1530@贷款人姓名必须为汉字="
				+ "1531@请输入正确手机号="
				+ "1532@请选择正确的金额(数字)="
				+ "1533@请填写正确的区域(中文)="
				+ "1534@请输入正确的单位名称(中文)="
				+ "1535@请输入正确的融资期限(单位:月)="
				+ "1536@备注不合法，请检查="
				+ "1538@服务器繁忙，提交失败="
				+ "1600@用户名长度不符="
				+ "1601@密码长度不符="
				+ "1602@邮箱格式不正确="
				+ "1603@手机格式不正确="
				+ "1625@标已投满="
				+ "1620@有非法字符或者长度不符="
				+ "1604@用户名已经存在";
		// Each entry is split on '@' inside the loop only as far as needed. A match stops the
		// loop, so later entries are never split.
		String[] task = string.split("=");
		String[][] task1 = new String[task.length][];
		for (int i = 0; i < task1.length; i++) {
			task1[i] = task[i].split("@");
			// confilt must be non-null, because equalsIgnoreCase is called on it. For example,
			// "1003" matches the entry whose first part is 1003 and returns its message.
			if (confilt.equalsIgnoreCase(task1[i][0])) {
				final int ix = i;
				// The toast is posted to the UI thread, so this method can be called from a
				// background thread. The message is also returned directly.
				myActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(myActivity, task1[ix][1],
								Toast.LENGTH_LONG).show();
					}
				});
				return task1[i][1];
			}
		}
		// An unknown code is shown through the shared toast with the code appended. The method
		// then returns the literal text "null", not a null reference.
		toast("未识别的错误代码：" + confilt);
		return "null";
	}

	/**
	 * 获取手机设备唯一码
	 * 
	 * @return
	 */
	public String getDeviceId() {
		TelephonyManager tm = (TelephonyManager) myActivity
				.getSystemService(Context.TELEPHONY_SERVICE);

		String tmDevice;
		// Concatenating with "" turns a null device id into the text "null" rather than throwing.
		tmDevice = "" + tm.getDeviceId();
		String mCode = "" + Build.MODEL;
		mCode += tmDevice;
		String deviceID = "";
		// 过滤Alias非法字符
		for (int i = 0; i < mCode.length(); i++) {
			String str = mCode.substring(i, i + 1);
			if (ExampleUtil.isValidTagAndAlias(str)) {
				deviceID += str;
			}
		}
		return deviceID;
	}

	public void log(String info) {
		if (info == null || info.isEmpty()) {

			// Null or empty text is replaced by a fixed notice, so a log line is still written.
			log(myActivity.getComponentName().getClassName(), "info==null或者为空 ");
			return;
		}
		log(myActivity.getComponentName().getClassName(), info);
	}

	public void log(Object info) {

		// info must be non-null here, since toString is called on it before any check.
		log(info.toString());
	}

	public void toast(Object info) {
		// Unlike log(Object), null is handled: it shows a fixed error toast instead.
		if (info == null || info.toString().isEmpty()) {

			toast("ob==null错误001");
			return;
		}
		toast(info.toString());
	}

	public void toast(int rid) {

		// Shows the number itself as text. Use toastRes to show the resource's string instead.
		toast(rid + "");
	}

	public void toast(TextView info) {

		toast(info.getText().toString());
	}

	/**
	 *
	 * @param info
	 *            解析平台返回的数据返回是否成功
	 * @return true成功
	 */
	public boolean getIsOk(JSONObject info) {
		boolean err = false;
		try {
			// A missing or non-boolean IsSuccess throws JSONException. That path toasts a network
			// message on the UI thread, logs the whole object and returns false.
			err = info.getBoolean("IsSuccess");
			if (!err) {
				// On a false result the code is read through getgmtxResult, but the returned value
				// is not used here.
				getgmtxResult(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			myActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(myActivity, "网络异常!", Toast.LENGTH_LONG)
							.show();

				}
			});

			log(info);
		}
		return err;
	}

	/**
	 * 获取平台返回的错误码
	 * 
	 * @param info
	 * @return
	 */
	public int getgmtxResult(JSONObject info) {
		// optInt returns 0 when code is missing or not numeric.
		int err_rount = info.optInt("code");
		return err_rount;
	}

	public void toastErrors(JSONObject info) {

		try {
			// Only the first element of Errors is shown. A missing or empty array just prints the
			// stack trace, with no toast.
			JSONArray error = info.getJSONArray("Errors");
			String erroString = error.getString(0);
			toast(erroString);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
