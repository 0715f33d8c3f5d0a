/*
 * Holds one goods record as nineteen String fields, each with a getter and setter and no other
 * behavior. Its fields match the goods fields of Goods except goods_desc, but here every value,
 * including click_count, is text, and there is no modelType, advertisement or HighCommission.
 * Copying data between the two classes therefore means converting click_count and dropping or
 * supplying the fields that only one side has.
 */
package model;

public class GoodsSearchShopCommend {

    /**
     * click_count is a String here, so an absent count is null rather than 0, and any numeric use
     * needs parsing with a guard against null or non-digit text.
     */
    private String click_count;
    /**
     * Price fields such as get_price, goods_price and goods_reserve_price are text; comparing them
     * as strings orders them by character, so "10" sorts before "9" unless they are parsed first.
     */
    private String get_price;
    private String zhe;
    private String goods_name;
    private String revert_point;
    private String commission_rate;
    private String is_coupon;
    private String site_name;
    private String default_point_rate;
    private String flag;
    private String goods_price;
    private String goods_reserve_price;
    /**
     * goods_id, goods_code and open_iid are independent strings, and nothing here requires any of
     * them to be set.
     */
    private String goods_id;
    private String goods_code;
    private String user_id;
    private String open_iid;
    private String store_name;
    private String goods_img_url;
    private String ori_revert_point;

    /**
     * Each getter returns the stored reference directly, and each setter overwrites it without
     * trimming, conversion or null checks.
     */
    public String getClick_count() {
        return click_count;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getZhe() {
        return zhe;
    }

    public void setZhe(String zhe) {
        this.zhe = zhe;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRevert_point() {
        return revert_point;
    }

    public void setRevert_point(String revert_point) {
        this.revert_point = revert_point;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getDefault_point_rate() {
        return default_point_rate;
    }

    public void setDefault_point_rate(String default_point_rate) {
        this.default_point_rate = default_point_rate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_reserve_price() {
        return goods_reserve_price;
    }

    public void setGoods_reserve_price(String goods_reserve_price) {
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

    public String getOri_revert_point() {
        return ori_revert_point;
    }

    public void setOri_revert_point(String ori_revert_point) {
        this.ori_revert_point = ori_revert_point;
    }
}
