/*
 * Holds one goods-and-coupon record as plain mutable state: each private field has a getter and
 * setter that store or return the value unchanged, with no validation, conversion or derived
 * values. Numeric fields start at 0, strings at null and isMore at false until a setter or the
 * one-argument constructor assigns them. Unlike ShopMode and StoreGoods in this package, the class
 * does not implement Serializable.
 */
package newmodel;

public  class ReadPacketsVoucher {

    private int click_count;
    private String goods_desc;
    private double get_price;
    private String goods_name;
    private int zhe;
    private double revert_point;
    private double commission_rate;
    private String site_name;
    /**
     * is_coupon is text rather than a boolean, so callers test it by comparing strings, and it
     * stays null when never set.
     */
    private String is_coupon;
    private double default_point_rate;
    private String coupon_title;
    /**
     * goods_price and goods_reserve_price are ints while get_price and the point and rate fields
     * are doubles, so only these two drop fractions; a double must be cast before calling their
     * setters, which truncates, e.g. 19.9 becomes 19.
     */
    private int goods_price;
    /**
     * Reads 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int flag;
    private int goods_reserve_price;
    private String goods_id;
    private String goods_code;
    private String user_id;
    private String open_iid;
    /**
     * Kept apart from revert_point; neither setter touches the other, so both must be set when
     * both are read.
     */
    private double ori_revert_point;
    private String store_name;
    private String goods_img_url;
    private boolean isMore;

    /**
     * Sets only isMore and leaves every other field at its default of 0 or null, so the result
     * carries just that flag.
     */
    public ReadPacketsVoucher(boolean isMore) {
        this.isMore = isMore;
    }

    /**
     * Needed because declaring the one-argument constructor removes Java's implicit no-argument
     * one; isMore stays false here.
     */
    public ReadPacketsVoucher() {
    }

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

    public int getZhe() {
        return zhe;
    }

    public void setZhe(int zhe) {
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

    public String getCoupon_title() {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title) {
        this.coupon_title = coupon_title;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    /**
     * The accessor pair follows the JavaBeans is/set pattern, so bean introspection reports the
     * property as more, not isMore.
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
