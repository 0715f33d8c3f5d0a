/*
 * Models one row of a goods list and tags it with modelType, one of four int constants (goods,
 * linear ad, grid ad, null goods). Goods data sits mostly in String fields, while a row can also
 * carry a single Advertisement, a list of them, and a HighCommission object. All members are plain
 * accessors with no validation, so the code that builds each object is responsible for keeping
 * modelType consistent with which fields are filled.
 */
package model;

import java.util.List;

public class Goods {

    //条目类型
    public static final int MODEL_TYPE_GOODS = 0;
    /**
     * The four type codes are distinct ints from 0 to 3; a new type needs a value not already used
     * here, because code comparing modelType cannot tell duplicate codes apart.
     */
    public static final int MODEL_TYPE_LINEAR_AD = 1;
    public static final int MODEL_TYPE_GRID_AD = 2;
    public static final int MODEL_TYPE_NULLGOODS = 3;


    /**
     * New objects start as MODEL_TYPE_GOODS, so getModelType returns 0 for any instance that is
     * never given another type.
     */
    private int modelType = MODEL_TYPE_GOODS;

    /**
     * click_count is an int here, so an unset count reads as 0, unlike the String count in
     * GoodsSearchShopCommend.
     */
    private int click_count;
    /**
     * 商品的描述
     */
    private String goods_desc;
    /**
     * Prices, rates and points from get_price through ori_revert_point are Strings, so callers
     * must parse them and handle null or non-numeric text before doing any arithmetic.
     */
    private String get_price;
    private String goods_name;
    private String zhe;
    private String revert_point;
    private String commission_rate;
    private String site_name;
    private String is_coupon;
    private String default_point_rate;
    private String goods_price;
    private String flag;
    private String goods_reserve_price;
    private String goods_id;
    private String goods_code;
    private String user_id;
    private String open_iid;
    private String store_name;
    private String goods_img_url;
    private String ori_revert_point;

    /**
     * Both adsList and the single advertisement field exist side by side; nothing here keeps them
     * in step, and both are null until set.
     */
    private List<Advertisement> adsList;

    private HighCommission highCommission;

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

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getZhe() {
        return zhe;
    }

    public void setZhe(String zhe) {
        this.zhe = zhe;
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

    public String getDefault_point_rate() {
        return default_point_rate;
    }

    public void setDefault_point_rate(String default_point_rate) {
        this.default_point_rate = default_point_rate;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public List<Advertisement> getAdsList() {
        return adsList;
    }

    public void setAdsList(List<Advertisement> adsList) {
        this.adsList = adsList;
    }

    public int getModelType() {
        return modelType;
    }

    /**
     * Accepts any int without checking it against the MODEL_TYPE constants, so a value outside 0
     * to 3 is stored as is.
     */
    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    // 定义一个广告Ads字段
    private Advertisement advertisement;

    /**
     * Returns the single Advertisement declared just above, which is null unless setAdvertisement
     * was called.
     */
    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * The HighCommission object is held by reference and is null until set, so callers should
     * check for null before reading its link or expiry.
     */
    public HighCommission getHighCommission() {
        return highCommission;
    }

    public void setHighCommission(HighCommission highCommission) {
        this.highCommission = highCommission;
    }
}
