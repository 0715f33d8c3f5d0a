/*
 * Holds one shop record as twenty-one String fields, each reached through a matching public setter
 * and getter that store and return the reference unchanged. No method checks, trims or converts
 * input, so null or empty text is stored and returned as given. Values such as sort_order, is_show
 * and atte_count are strings too, which leaves any parsing or comparison to callers.
 */
package model;

import welderia.LMMode;

public class ShopList_mode extends LMMode {
	/**
	 * Every field starts null and stays null until its setter runs, so a getter can return null
	 * for any value the source did not supply.
	 */
	private String action_id;
	private String cat_id;
	/**
	 * sort_order is text, so sorting on it compares characters unless callers parse it; for
	 * example, "10" sorts before "9" as strings.
	 */
	private String sort_order;
	private String shop_desc;
	private String shop_content;
	private String shop_image;
	private String shop_type;
	private String shop_logo;
	/**
	 * The _url fields are stored as raw strings without any format check, so a malformed or empty
	 * value shows up only where a caller uses it.
	 */
	private String shop_url;
	private String shop_click_url;
	private String shop_goodslist_url;
	private String shop_id;
	private String shop_dyna_inspection_url;
	private String shop_dyna_services_url;
	private String shop_scal_standard_url;
	/**
	 * is_show and is_auto_update are strings, not booleans, so code reading them must compare text
	 * values rather than test truth.
	 */
	private String is_show;
	private String is_auto_update;
	/**
	 * atte_count is a string, and Integer.parseInt on it throws NumberFormatException for null,
	 * empty or non-numeric text, so callers need a guard.
	 */
	private String atte_count;
	private String c_name;
	private String user_id;
	private String shop_name;

	/**
	 * Setters overwrite the previous value with no merge, so a second call, even with null,
	 * replaces the first.
	 */
	public void setShop_id(String shop_id) {
		this.shop_id=shop_id;
	}
	
	public void setShop_name(String shop_name) {
		this.shop_name=shop_name;
	}
	
	public void setShop_logo(String shop_logo) {
		this.shop_logo=shop_logo;
	}
	
	public void setShop_image(String shop_image) {
		this.shop_image=shop_image;
	}
	
	public void setShop_type(String shop_type) {
		this.shop_type=shop_type;
	}
	
	public void setAction_id(String action_id) {
		this.action_id=action_id;
	}
	
	public void setCat_id(String cat_id) {
		this.cat_id=cat_id;
	}
	
	public void setSort_order(String sort_order) {
		this.sort_order=sort_order;
	}
	
	public void setShop_desc(String shop_desc) {
		this.shop_desc=shop_desc;
	}
	
	public void setShop_content(String shop_content) {
		this.shop_content=shop_content;
	}
	
	public void setShop_url(String shop_url) {
		this.shop_url=shop_url;
	}
	
	public void setShop_click_url(String shop_click_url) {
		this.shop_click_url=shop_click_url;
	}
	
	public void setShop_goodslist_url(String shop_goodslist_url) {
		this.shop_goodslist_url=shop_goodslist_url;
	}
	
	public void setShop_dyna_inspection_url(String shop_dyna_inspection_url) {
		this.shop_dyna_inspection_url=shop_dyna_inspection_url;
	}
	
	public void setShop_dyna_services_url(String shop_dyna_services_url) {
		this.shop_dyna_services_url=shop_dyna_services_url;
	}
	
	public void setShop_scal_standard_url(String shop_scal_standard_url) {
		this.shop_scal_standard_url=shop_scal_standard_url;
	}
	
	public void setIs_show(String is_show) {
		this.is_show=is_show;
	}
	
	public void setIs_auto_update(String is_auto_update) {
		this.is_auto_update=is_auto_update;
	}
	
	public void setAtte_count(String atte_count) {
		this.atte_count=atte_count;
	}
	
	public void setC_name(String c_name) {
		this.c_name=c_name;
	}
	
	public void setUser_id(String user_id) {
		this.user_id=user_id;
	}
	
	/**
	 * Getters hand back the stored reference as it was set, with no default substituted for null.
	 */
	public  String getShop_id() {
		return shop_id;
	}
	
	public String getShop_name() {
		return shop_name;
	}
	
	public String getShop_logo() {
		return shop_logo;
	}
	
	public String getShop_image() {
		return shop_image;
	}
	
	public String getShop_type() {
		return shop_type;
	}
	
	public String getAction_id() {
		return action_id;
	}
	
	public String getCat_id() {
		return cat_id;
	}
	
	public String getSort_order() {
		return sort_order;
	}
	
	public String getShop_desc() {
		return shop_desc;
	}
	
	public String getShop_content() {
		return shop_content;
	}
	
	public String getShop_url() {
		return shop_url;
	}
	
	public String getShop_click_url() {
		return shop_click_url;
	}
	
	public String getShop_goodslist_url() {
		return shop_goodslist_url;
	}
	
	public String getShop_dyna_inspection_url() {
		return shop_dyna_inspection_url;
	}
	
	public String getShop_dyna_services_url() {
		return shop_dyna_services_url;
	}
	
	public String getShop_scal_standard_url() {
		return shop_scal_standard_url;
	}
	
	public String getIs_show() {
		return is_show;
	}
	
	public String getIs_auto_update() {
		return is_auto_update;
	}
	
	public String getAtte_count() {
		return atte_count;
	}
	
	public String getC_name() {
		return c_name;
	}
	
	public String getUser_id() {
		return user_id;
	}
}
