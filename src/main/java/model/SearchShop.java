/*
 * Holds one shop search result: store and shop ids, an owner id, store and seller names, icon
 * links, a store link, an intro, an integer atte_count and a list of GoodsSearchShopCommend
 * entries. The accessors assign and return fields directly, so the list getter hands back the same
 * list that was set, or null.
 */
package model;

import java.util.List;

public class SearchShop {

    /**
     * atte_count is a primitive int, so it is 0 until set rather than null.
     */
    private int atte_count;
    /**
     * shop_id and store_id are separate strings with their own accessors, and neither is filled
     * from the other.
     */
    private String shop_id;
    private String store_ico_url;
    private String store_id;
    private String user_id;
    private String store_name;
    private String seller_nick;

    private List<GoodsSearchShopCommend> goodsList;
    private String store_tale_ico;

    /**
     * store_url and store_intro are declared beside their accessors rather than with the other
     * fields, which has no effect on behaviour.
     */
    private String store_url;
    public String getStore_url() {
        return store_url;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public int getAtte_count() {
        return atte_count;
    }

    public void setAtte_count(int atte_count) {
        this.atte_count = atte_count;
    }

    public String getStore_ico_url() {
        return store_ico_url;
    }

    public void setStore_ico_url(String store_ico_url) {
        this.store_ico_url = store_ico_url;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getSeller_nick() {
        return seller_nick;
    }

    public void setSeller_nick(String seller_nick) {
        this.seller_nick = seller_nick;
    }

    public String getStore_tale_ico() {
        return store_tale_ico;
    }

    public void setStore_tale_ico(String store_tale_ico) {
        this.store_tale_ico = store_tale_ico;
    }

    public List<GoodsSearchShopCommend> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsSearchShopCommend> goodsList) {
        this.goodsList = goodsList;
    }

    private String store_intro;

    public String getStore_intro() {
        return store_intro;
    }

    public void setStore_intro(String store_intro) {
        this.store_intro = store_intro;
    }
}
