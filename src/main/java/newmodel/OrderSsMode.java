/*
 * A Serializable record for one order: summary fields plus the list of its OrderItemsEntity items,
 * each with plain getters and setters. Serializing an order also writes that list, so the list
 * implementation itself must be Serializable.
 */
package newmodel;

import java.io.Serializable;
import java.util.List;

public class OrderSsMode implements Serializable{
	private String order_id;// 订单号
	/**
	 * The order time is a long with no unit set by this class; an unset value reads as 0.
	 */
	private long create_order_time;//创建订单时间
	private String site_name;//订单来源方
	private String order_price;// 实付金额
	private String order_status;// 订单状态
	private String total_point;// 订单获得积分
	private String shop_title;// 店铺名称
	/**
	 * This is an int flag, not a boolean, so the setter keeps any value it receives.
	 */
	private int is_after;//是否处于维权期


	/**
	 * The list is stored by reference, so changes a caller makes to it after setOrder_items show
	 * through getOrder_items. Null means no list was set.
	 */
	private List<OrderItemsEntity> order_items;

	public int getIs_after() {
		return is_after;
	}
	public void setIs_after(int is_after) {
		this.is_after = is_after;
	}
	public String getShop_title() {
		return shop_title;
	}

	public void setShop_title(String shop_title) {
		this.shop_title = shop_title;
	}

	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public long getCreate_order_time() {
		return create_order_time;
	}
	public void setCreate_order_time(long create_order_time) {
		this.create_order_time = create_order_time;
	}
	public String getSite_name() {
		return site_name;
	}
	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}
	public String getOrder_price() {
		return order_price;
	}
	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getTotal_point() {
		return total_point;
	}
	public void setTotal_point(String total_point) {
		this.total_point = total_point;
	}
	public List<OrderItemsEntity> getOrder_items() {
		return order_items;
	}
	public void setOrder_items(List<OrderItemsEntity> order_items) {
		this.order_items = order_items;
	}

}
