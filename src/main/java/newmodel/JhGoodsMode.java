/*
 * A mutable record for one goods entry. Each private field has a public getter and setter that
 * store and return the value exactly as given, with no checks or conversion; unset strings read as
 * null and unset numbers as 0. Money and point values such as goods_price, goods_reserve_price and
 * revert_point are kept as text, while get_price, zhe and commission_rate are doubles, so code
 * that compares or adds them must parse the strings first. Nothing links the fields, so setting
 * one never updates another.
 */
package newmodel;

public class JhGoodsMode {

	private String goods_id;
	private String goods_name;
	private String goods_url;
	private String pic_url;
	/**
	 * This is an int, not a boolean, so the setter stores any value and does not restrict it to 0
	 * or 1.
	 */
	private int flag;// 标记是否是立即参与
	private String goods_introduce;// 商品简述
	private String goods_reserve_price; // 最大佣金
	/**
	 * The price is a string, not a number, so a value like "19.90" must be parsed before any
	 * arithmetic. Null or empty text can also appear, because the setter accepts anything.
	 */
	private String goods_price;// 商品价格（单位：元）
	private String trading_tips;// 购买须知
	/**
	 * The int is not range-checked, so values other than 0 and 1 are stored unchanged.
	 */
	private int is_show;// 状态 0关 1开
	/**
	 * This numeric price is kept separate from the text field goods_price, and this class never
	 * keeps the two in step.
	 */
	private double get_price;
	/**
	 * This is a second image field next to pic_url. Each has its own accessors, and neither falls
	 * back to the other when null.
	 */
	private String goods_pic_url;
	private String temp_state;
	private String cat_name;
	private double commission_rate;
	private String revert_point;// 活动积分
	private String ori_revert_point;// 原有积分
	private double zhe;
	/**
	 * The start and end of the buying window are plain strings that are never parsed, so this
	 * class cannot tell whether buy_start_time comes before buy_end_time.
	 */
	private String buy_start_time;
	private String buy_end_time;
	private String is_coupon;
	private String goods_fuck_introduce;
	private String ju_cat_name;
	private String store_name;
	/**
	 * This id is text here, but JhStatusMode keeps juCatId as an int, so copying between the two
	 * needs a conversion.
	 */
	private String ju_cat_id;
	/**
	 * This is a String here, while ReadPacketsNowPrice declares a field of the same name as
	 * Object.
	 */
	private String highCommission;

	public String getTemp_state() {
		return temp_state;
	}

	public void setTemp_state(String temp_state) {
		this.temp_state = temp_state;
	}

	public String getGoods_pic_url() {
		return goods_pic_url;
	}

	public void setGoods_pic_url(String goods_pic_url) {
		this.goods_pic_url = goods_pic_url;
	}

	public double getGet_price() {
		return get_price;
	}

	public void setGet_price(double get_price) {
		this.get_price = get_price;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public double getZhe() {
		return zhe;
	}

	public void setZhe(double zhe) {
		this.zhe = zhe;
	}

	public double getCommission_rate() {
		return commission_rate;
	}

	public void setCommission_rate(double commission_rate) {
		this.commission_rate = commission_rate;
	}

	public String getRevert_point() {
		return revert_point;
	}

	public void setRevert_point(String revert_point) {
		this.revert_point = revert_point;
	}

	public void setOri_revert_point(String ori_revert_point) {
		this.ori_revert_point = ori_revert_point;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getCat_name() {
		return cat_name;
	}

	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}

	public String getGoods_url() {
		return goods_url;
	}

	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getGoods_introduce() {
		return goods_introduce;
	}

	public void setGoods_introduce(String goods_introduce) {
		this.goods_introduce = goods_introduce;
	}

	public String getGoods_reserve_price() {
		return goods_reserve_price;
	}

	public void setGoods_reserve_price(String goods_reserve_price) {
		this.goods_reserve_price = goods_reserve_price;
	}

	public String getTrading_tips() {
		return trading_tips;
	}

	public void setTrading_tips(String trading_tips) {
		this.trading_tips = trading_tips;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getOri_revert_point() {
		return ori_revert_point;
	}

	public String getBuy_start_time() {
		return buy_start_time;
	}

	public String getIs_coupon() {
		return is_coupon;
	}

	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}

	public String getGoods_fuck_introduce() {
		return goods_fuck_introduce;
	}

	public void setGoods_fuck_introduce(String goods_fuck_introduce) {
		this.goods_fuck_introduce = goods_fuck_introduce;
	}

	public String getJu_cat_name() {
		return ju_cat_name;
	}

	public void setJu_cat_name(String ju_cat_name) {
		this.ju_cat_name = ju_cat_name;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}



	public void setBuy_start_time(String buy_start_time) {
		this.buy_start_time = buy_start_time;
	}

	public String getBuy_end_time() {
		return buy_end_time;
	}

	public void setBuy_end_time(String buy_end_time) {
		this.buy_end_time = buy_end_time;
	}

	public String getJu_cat_id() {
		return ju_cat_id;
	}

	public void setJu_cat_id(String ju_cat_id) {
		this.ju_cat_id = ju_cat_id;
	}

	public String getHighCommission() {
		return highCommission;
	}

	public void setHighCommission(String highCommission) {
		this.highCommission = highCommission;
	}
}
