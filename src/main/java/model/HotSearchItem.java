/*
 * Holds one store entry as two int fields, groupId and atte_count, and nine String fields such as
 * store_name, store_url and the icon links, each with a plain getter and setter. The class mixes
 * camelCase and snake_case names, so any mapper binding by name must match each spelling exactly.
 */
package model;

public class HotSearchItem {

    /**
     * groupId and atte_count are primitive ints, so unset values read as 0 and cannot be told
     * apart from a real 0.
     */
    private int groupId;
    private String store_url;
    /**
     * shop_id, store_id and user_id are separate strings; nothing here links them or requires any
     * of them to be set.
     */
    private String shop_id;
    private int atte_count;
    private String store_intro;
    private String store_ico_url;
    private String store_id;
    private String user_id;
    private String store_name;
    private String seller_nick;
    private String store_tale_ico;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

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

    /**
     * Stores any int, including a negative one, without a check.
     */
    public void setAtte_count(int atte_count) {
        this.atte_count = atte_count;
    }

    public String getStore_intro() {
        return store_intro;
    }

    public void setStore_intro(String store_intro) {
        this.store_intro = store_intro;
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
}
