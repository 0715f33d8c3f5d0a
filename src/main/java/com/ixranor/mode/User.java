/*
 * Holds the logged-in account: token, id, profile fields and balances. init copies them from a
 * login response's "result" object, asks MSCTool.SAVEUSER to persist, sets islogin from its answer
 * and wipes the fields again on failure. EXITUSER resets the same fields through inituser and then
 * calls MSCTool.DEUSER. user_id carries the afinal @Id annotation, marking it as the key for
 * sqlite storage.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCUrlManager;

import net.tsz.afinal.annotation.sqlite.Id;

public class User extends MSCMode {

	private static final long serialVersionUID = -8002355057865953130L;
	/**
	 * Starting from inituser gives non-null strings, so getSex can compare sex before any login.
	 */
	public User() {
		inituser();
	}
	
	public boolean isback=false;
	public String getYaoqingma() {
		return yaoqingma;
	}

	public void setYaoqingma(String yaoqingma) {
		this.yaoqingma = yaoqingma;
	}

	/**
	 * 推荐码
	 */
	public String yaoqingma;
	public long tokendate;

	public void EXITUSER() {
		inituser();
		MSCTool.DEUSER();
	}

	/**
	 * Resets session and profile fields to empty; password, phone, real_name, titleimgurl,
	 * yaoqingma and tokendate keep their values.
	 */
	private void inituser() {
		user_id = "";
		token = "";
		islogin = false;
		cookie_forString = "";

		username = "";
		age = "";
		sex = "";
		app_money = "";
		all_fanxian = "";
		alipay = "";
	}

	public long getTokendate() {
		return tokendate;
	}

	public void setTokendate(long tokendate) {
		this.tokendate = tokendate;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password_) {
		password = password_;
	}

	public String password;

	public boolean init(MSCJSONObject jsonObject) {
		// Replaces the parameter with its "result" child, so every later key is read from that
		// nested object.
		jsonObject = jsonObject.optJSONObject("result");
		token = jsonObject.optString("token");
		// Without a token the method stops here: token is now empty but the other fields keep
		// their earlier values.
		if (token.isEmpty()) {
			return false;
		}
		user_id = jsonObject.optString("user_id");
		real_name = jsonObject.optString("real_name");
		sex = jsonObject.optString("sex");
		// age takes the response's birthday value as it is.
		age = jsonObject.optString("birthday");
		titleimgurl = jsonObject.optString("user_photo");
		app_money = jsonObject.optString("app_money");
		all_fanxian = jsonObject.optString("all_fanxian");
		alipay = jsonObject.optString("alipay");
		yaoqingma = jsonObject.optString("code");

		// islogin reflects whether persisting the user worked, not the server reply alone.
		islogin  = MSCTool.SAVEUSER();
		if (!islogin) {
			inituser();
		}
		return islogin;
	}

	public String getApp_money() {
		return app_money;
	}

	public void setApp_money(String app_money) {
		this.app_money = app_money;
	}

	public String getAll_fanxian() {
		return all_fanxian;
	}

	public void setAll_fanxian(String all_fanxian) {
		this.all_fanxian = all_fanxian;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getTitleimgurl() {
		// Prefixes the stored path with the http field of a new MSCUrlManager, so callers get the
		// combined address, not the raw field.
		return new MSCUrlManager().http + titleimgurl;
	}

	public void setTitleimgurl(String titleimgurl) {
		this.titleimgurl = titleimgurl;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone_) {
		phone = phone_;
	}

	public boolean isIslogin() {
		return islogin;
	}

	public void setIslogin(boolean islogin) {
		this.islogin = islogin;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getSex() {
		// "0" and any unrecognized code both give "保密", while "1" and "2" give the other two
		// labels; sex must be non-null here.
		if (sex.equalsIgnoreCase("0")) {
			return "保密";
		} else if (sex.equalsIgnoreCase("1")) {
			return "男";
		} else if (sex.equalsIgnoreCase("2")) {
			return "女";
		}
		return "保密";
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean islogin = false;
	public String username;
	public String age;
	public String sex;
	public String token;
	public String phone;
	public String cookie_forString;
	public String real_name;
	public String app_money;
	public String alipay;
	public String all_fanxian;
	public String titleimgurl;

	public String getCookie_forString() {
		return cookie_forString;
	}

	public void setCookie_forString(String cookie_forString) {
		this.cookie_forString = cookie_forString;
	}

	@Override
	public String toString() {
		return "User [yaoqingma=" + yaoqingma + ", tokendate=" + tokendate
				+ ", password=" + password + ", islogin=" + islogin
				+ ", username=" + username + ", user_id=" + user_id + ", age="
				+ age + ", sex=" + sex + ", token=" + token + ", phone="
				+ phone + ", cookie_forString=" + cookie_forString
				+ ", real_name=" + real_name + ", app_money=" + app_money
				+ ", alipay=" + alipay + ", all_fanxian=" + all_fanxian
				+ ", titleimgurl=" + titleimgurl + "]";
	}

	@Id
	public String user_id;

	public boolean ishavetitleimg() {
		// True only when titleimgurl adds at least two characters after the prefix: a
		// one-character path gives false, two characters give true.
		if (getTitleimgurl().length() > new MSCUrlManager().http.length() + 1) {
			return true;
		}
		return false;
	}

}
