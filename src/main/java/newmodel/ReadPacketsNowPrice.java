/*
 * A mutable record for one goods entry in the now-price section, with plain getters and setters
 * and no checks. Its field types differ from those of JhGoodsMode: goods_price and
 * goods_reserve_price are ints, and revert_point and ori_revert_point are doubles here but strings
 * there, so copying between the two needs conversion. Unset numbers read as 0 and unset strings as
 * null.
 */
package newmodel;

// 现价购买
public class ReadPacketsNowPrice {
  private int click_count;
	private double commission_rate;
	/**
	 * Declared as Object, so the stored value can be of any type; callers must check it with
	 * instanceof before using it as a number or as text.
	 */
	private Object highCommission;
	private double zhe;
	/**
	 * goods_code, open_iid and goods_id are three separate identifiers, and this class enforces no
	 * link between them.
	 */
	private String goods_code;
	/**
	 * This is an int, so a fractional price cannot be stored here; a value such as 19.9 must be
	 * rounded or scaled before setGoods_price.
	 */
	private int goods_price;
	private String store_name;
	/**
	 * is_coupon is text, unlike the int flag, so its content must be compared as a string.
	 */
	private String is_coupon;
	/**
	 * default_point_rate and commission_rate are both doubles, and this class never combines them.
	 */
	private double default_point_rate;
	private String goods_desc;
	private double get_price;
	private double ori_revert_point;
	private int goods_reserve_price;
	private String goods_img_url;
	/**
	 * flag is an int with no range check; it reads as 0 until set.
	 */
	private int flag;
	private String goods_name;
	private double revert_point;
	private String open_iid;
	private String site_name;
	private String goods_id;
  public int getClick_count() {
    return click_count;
  }
  public void setClick_count(int click_count) {
    this.click_count = click_count;
  }
  public String getGoods_desc() {
    return goods_desc;
  }
  public void setGoods_desc(String goods_desc) {
    this.goods_desc = goods_desc;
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
  public double getRevert_point() {
    return revert_point;
  }
  public void setRevert_point(double revert_point) {
    this.revert_point = revert_point;
  }
  public double getCommission_rate() {
    return commission_rate;
  }
  public void setCommission_rate(double commission_rate) {
    this.commission_rate = commission_rate;
  }
  public String getSite_name() {
    return site_name;
  }
  public void setSite_name(String site_name) {
    this.site_name = site_name;
  }
  public String getIs_coupon() {
    return is_coupon;
  }
  public void setIs_coupon(String is_coupon) {
    this.is_coupon = is_coupon;
  }
  public double getDefault_point_rate() {
    return default_point_rate;
  }
  public void setDefault_point_rate(double default_point_rate) {
    this.default_point_rate = default_point_rate;
  }
  public Object getHighCommission() {
    return highCommission;
  }
  public void setHighCommission(Object highCommission) {
    this.highCommission = highCommission;
  }
  public int getGoods_price() {
    return goods_price;
  }
  public void setGoods_price(int goods_price) {
    this.goods_price = goods_price;
  }
  public int getFlag() {
    return flag;
  }
  public void setFlag(int flag) {
    this.flag = flag;
  }
  public int getGoods_reserve_price() {
    return goods_reserve_price;
  }
  public void setGoods_reserve_price(int goods_reserve_price) {
    this.goods_reserve_price = goods_reserve_price;
  }
  public String getGoods_id() {
    return goods_id;
  }
  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }
  public String getGoods_code() {
    return goods_code;
  }
  public void setGoods_code(String goods_code) {
    this.goods_code = goods_code;
  }
  public String getOpen_iid() {
    return open_iid;
  }
  public void setOpen_iid(String open_iid) {
    this.open_iid = open_iid;
  }
  public String getStore_name() {
    return store_name;
  }
  public void setStore_name(String store_name) {
    this.store_name = store_name;
  }
  public String getGoods_img_url() {
    return goods_img_url;
  }
  public void setGoods_img_url(String goods_img_url) {
    this.goods_img_url = goods_img_url;
  }
  public double getOri_revert_point() {
    return ori_revert_point;
  }
  public void setOri_revert_point(double ori_revert_point) {
    this.ori_revert_point = ori_revert_point;
  }

}
