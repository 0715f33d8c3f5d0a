/*
 * One advertisement record from an appAdsList array, listed by AdsModel, BroadcastModel,
 * EnterpriseModel, GoodsModel and JhDataModel. No field carries SerializedName, so every field
 * name is its JSON key, and renaming a field silently drops that value on parse. The class only
 * stores values; nothing here validates, converts or derives them.
 */
package homepage.model;

public class HomePageGenModel {

    /**
     * Both dates are longs, so an absent key leaves 0 and a non-numeric value makes Gson fail the
     * whole parse.
     */
    private long update_date;
    private String ads_desc;
    /**
     * is_delete and is_show stay raw ints as sent; no boolean meaning is applied here, and an
     * absent key reads as 0.
     */
    private int is_delete;
    private String create_user;
    /**
     * ads_id, ads_pos_id, ads_sort and ads_jump_type are ints, so a non-numeric value fails the
     * parse, while group_id, store_id, cat_id and store_cat_id are Strings, which Gson also fills
     * from JSON numbers as their text.
     */
    private int ads_id;
    private int ads_pos_id;
    private String ads_title;
    /**
     * Stored as sent; nothing in this class orders records by it.
     */
    private int ads_sort;
    private String img_url;
    private String link_url;
    private int ads_jump_type;
    private String ads_jump_desc;
    private String group_id;
    private long create_date;
    private int is_show;
    private String store_id;
    private String cat_id;
    private String store_cat_id;
    /**
     * group_name and group_id are independent fields; neither is filled or checked from the other.
     */
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getStore_cat_id() {
        return store_cat_id;
    }

    public void setStore_cat_id(String store_cat_id) {
        this.store_cat_id = store_cat_id;
    }


    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Declared among the accessors, store_name and update_user are still ordinary fields, so Gson
     * fills them by name like the rest.
     */
    private String store_name;
    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    private String update_user;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public int getAds_id() {
        return ads_id;
    }

    public void setAds_id(int ads_id) {
        this.ads_id = ads_id;
    }

    public String getAds_jump_desc() {
        return ads_jump_desc;
    }

    public void setAds_jump_desc(String ads_jump_desc) {
        this.ads_jump_desc = ads_jump_desc;
    }

    public int getAds_jump_type() {
        return ads_jump_type;
    }

    public void setAds_jump_type(int ads_jump_type) {
        this.ads_jump_type = ads_jump_type;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    public String getAds_desc() {
        return ads_desc;
    }

    public void setAds_desc(String ads_desc) {
        this.ads_desc = ads_desc;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public int getAds_pos_id() {
        return ads_pos_id;
    }

    public void setAds_pos_id(int ads_pos_id) {
        this.ads_pos_id = ads_pos_id;
    }

    public String getAds_title() {
        return ads_title;
    }

    public void setAds_title(String ads_title) {
        this.ads_title = ads_title;
    }

    public int getAds_sort() {
        return ads_sort;
    }

    public void setAds_sort(int ads_sort) {
        this.ads_sort = ads_sort;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
