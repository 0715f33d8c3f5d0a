/*
 * A Serializable record for one item of an order, held in the order_items list of OrderSsMode;
 * each field has a plain getter and setter with no checks.
 */
package newmodel;

import java.io.Serializable;

public class OrderItemsEntity implements Serializable{
/**
 * order_items内容
 */
	   private int auction_count;//宝贝数量
	   /**
	    * obtain_point and real_pay are strings, so any total over an order's items must parse them
	    * first; auction_count is the only numeric field.
	    */
	   private String obtain_point;//获得积分
	   /**
	    * id and order_id are separate fields, and nothing here checks that order_id matches the
	    * order whose list holds this item.
	    */
	   private String id;
	   private String order_id;
	   private String real_pay;//商品实付
	   private String pict_url;
	   private String auction_id;//商品ID
	   private String auction_title;//商品名称
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getObtain_point() {
		return obtain_point;
	}
	public void setObtain_point(String obtain_point) {
		this.obtain_point = obtain_point;
	}
	public String getAuction_id() {
		return auction_id;
	}
	public void setAuction_id(String auction_id) {
		this.auction_id = auction_id;
	}
	public String getReal_pay() {
		return real_pay;
	}
	public void setReal_pay(String real_pay) {
		this.real_pay = real_pay;
	}
	public String getPict_url() {
		return pict_url;
	}
	public void setPict_url(String pict_url) {
		this.pict_url = pict_url;
	}
	public int getAuction_count() {
		return auction_count;
	}
	public void setAuction_count(int auction_count) {
		this.auction_count = auction_count;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getAuction_title() {
		return auction_title;
	}
	public void setAuction_title(String auction_title) {
		this.auction_title = auction_title;
	}


}
