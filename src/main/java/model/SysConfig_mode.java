/*
 * Holds sixteen configuration strings, among them version_name, version_code, apk_url, several
 * _ico and _url fields and two user mark values. Each sits behind a plain getter and setter that
 * does no checking or conversion. Every field is null until it is set, and values come back
 * exactly as stored.
 */
package model;

import welderia.LMMode;

public class SysConfig_mode extends LMMode {
	private String version_name;
	/**
	 * version_code is a String, so comparing versions needs parsing first; compared as text, "9"
	 * is greater than "10".
	 */
	private String version_code;
	/**
	 * is_show_captcha is text rather than a boolean, so callers test it by string comparison.
	 */
	private String is_show_captcha;
	private String apk_url;
	private String zhuti_ico;
	private String xinshou_ico;
	private String renzheng_ico;
	private String jifen_ico;
	private String xinshou_url;
	private String renzheng_url;
	/**
	 * The online and offline marks are separate fields, and setting one never touches the other.
	 */
	private String user_online_mark;
	private String user_offline_mark;
	private String juhui_web;
	private String qiye_pic_url;
	private String wenjuan_url;
	private String reg_url;
	
	public String getJuhui_web() {
		return juhui_web;
	}

	public void setJuhui_web(String juhui_web) {
		this.juhui_web=juhui_web;
	}

	public String getQiye_pic_url() {
		return qiye_pic_url;
	}

	public void setQiye_pic_url(String qiye_pic_url) {
		this.qiye_pic_url=qiye_pic_url;
	}

	public String getWenjuan_url() {
		return wenjuan_url;
	}

	public void setWenjuan_url(String wenjuan_url) {
		this.wenjuan_url=wenjuan_url;
	}

	public String getReg_url() {
		return reg_url;
	}

	public void setReg_url(String reg_url) {
		this.reg_url=reg_url;
	}

	/**
	 * These setters replace the stored reference outright, including with null.
	 */
	public void setVersion_name(String version_name) {
		this.version_name=version_name;
	}
	
	public void setVersion_code(String version_code) {
		this.version_code=version_code;
	}
	
	public void setIs_show_captcha(String is_show_captcha) {
		this.is_show_captcha=is_show_captcha;
	}
	
	public void setApk_url(String apk_url) {
		this.apk_url=apk_url;
	}
	
	/**
	 * These getters qualify the field with this, which reads the same field that the unqualified
	 * getters elsewhere in the class read.
	 */
	public String getVersion_name() {
		return this.version_name;
	}
	
	public String getVersion_code() {
		return this.version_code;
	}
	
	public String getIs_show_captcha() {
		return this.is_show_captcha;
	}
	
	public String getApk_url() {
		return this.apk_url;
	}

	public String getZhuti_ico() {
		return zhuti_ico;
	}

	public void setZhuti_ico(String zhuti_ico) {
		this.zhuti_ico = zhuti_ico;
	}

	public String getXinshou_ico() {
		return xinshou_ico;
	}

	public void setXinshou_ico(String xinshou_ico) {
		this.xinshou_ico = xinshou_ico;
	}

	public String getRenzheng_ico() {
		return renzheng_ico;
	}

	public void setRenzheng_ico(String renzheng_ico) {
		this.renzheng_ico = renzheng_ico;
	}

	public String getJifen_ico() {
		return jifen_ico;
	}

	public void setJifen_ico(String jifen_ico) {
		this.jifen_ico = jifen_ico;
	}

	public String getXinshou_url() {
		return xinshou_url;
	}

	public void setXinshou_url(String xinshou_url) {
		this.xinshou_url = xinshou_url;
	}

	public String getRenzheng_url() {
		return renzheng_url;
	}

	public void setRenzheng_url(String renzheng_url) {
		this.renzheng_url = renzheng_url;
	}

	public String getUser_online_mark() {
		return user_online_mark;
	}

	public void setUser_online_mark(String user_online_mark) {
		this.user_online_mark = user_online_mark;
	}

	public String getUser_offline_mark() {
		return user_offline_mark;
	}

	/**
	 * This is the last setter of the class. All sixteen fields are independent, with no derived
	 * values or cross-field rules.
	 */
	public void setUser_offline_mark(String user_offline_mark) {
		this.user_offline_mark = user_offline_mark;
	}
}
