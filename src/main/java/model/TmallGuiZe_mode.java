/*
 * Carries url and pattern_order_id as plain strings through unchecked setters and getters; either
 * one reads back null until it is set.
 */
package model;

import welderia.LMMode;

public class TmallGuiZe_mode extends LMMode {
	/**
	 * 跳转路径
	 */
	private String url;
	/**
	 * 订单号
	 */
	private String pattern_order_id;
	public void setUrl(String url) {
		this.url=url;
	}
	
	public void setPattern_order_id(String pattern_order_id) {
		this.pattern_order_id=pattern_order_id;
	}
	
	public String getUrl() {
		return this.url;
	}
	
	public String getPattern_order_id() {
		return this.pattern_order_id;
	}

}
