/*
 * Serializable record for one goods item in which every price and point value is kept as a String
 * and only click_count is numeric, unlike the double-typed goods models beside it. Strings start
 * null and click_count 0; nothing parses or validates, so code that turns prices into numbers must
 * handle null and non-numeric text. All fields are String or int, so an instance passes through
 * Java serialization whole.
 */
package newmodel;

import java.io.Serializable;

public class GoodsMode implements Serializable{

    /**
     * Text ids keep leading zeros, so "007" stays "007".
     */
    private String goods_id;
    /**
     * The only numeric field; reads 0 when never set.
     */
    private int click_count;
    /**
     * Price as text keeps its formatting, so "12.50" keeps the trailing zero, but comparing prices
     * as strings misorders them: "100" sorts before "20".
     */
    private String get_price;
    /**
     * Converting with Double.parseDouble throws NullPointerException when unset and
     * NumberFormatException on text like "abc".
     */
    private String goods_price;
    private String goods_name;
    /**
     * Points as text, set independently of ori_revert_point; no rule links them.
     */
    private String revert_point;
    private String user_id;
    private String open_iid;
    private String site_name;
    private String store_name;
    private String goods_img_url;
    private String goods_reserve_price;
    private String goods_desc;
    /**
     * Store id kept on the item itself; nothing checks it against store_name or store_url.
     */
    private String store_id;
    /**
     * Each image URL is optional on its own; any of them may be null while the others are set.
     */
    private String present_img_url;
    private String ticket_img_url;
    private String store_url;
    private String ju_img_url;
    /**
     * Status as text with no accepted values defined in this class.
     */
    private String act_status;
    /**
     * Text rather than boolean, so checks compare strings.
     */
    private String is_coupon;
    private String ori_revert_point;

    public String getOri_revert_point() {
        return ori_revert_point;
    }

    public void setOri_revert_point(String ori_revert_point) {
        this.ori_revert_point = ori_revert_point;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getAct_status() {
        return act_status;
    }

    public void setAct_status(String act_status) {
        this.act_status = act_status;
    }

    public String getJu_img_url() {
        return ju_img_url;
    }

    public void setJu_img_url(String ju_img_url) {
        this.ju_img_url = ju_img_url;
    }

    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getTicket_img_url() {
        return ticket_img_url;
    }

    public void setTicket_img_url(String ticket_img_url) {
        this.ticket_img_url = ticket_img_url;
    }

    public String getPresent_img_url() {
        return present_img_url;
    }

    public void setPresent_img_url(String present_img_url) {
        this.present_img_url = present_img_url;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public void setGoods_reserve_price(String goods_reserve_price) {
        this.goods_reserve_price = goods_reserve_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public String getGoods_reserve_price() {
        return goods_reserve_price;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setRevert_point(String revert_point) {
        this.revert_point = revert_point;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setOpen_iid(String open_iid) {
        this.open_iid = open_iid;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setGoods_img_url(String goods_img_url) {
        this.goods_img_url = goods_img_url;
    }


    public int getClick_count() {
        return click_count;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getRevert_point() {
        return revert_point;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getOpen_iid() {
        return open_iid;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }
}
