/*
 * Holds one feed advertisement record as a plain bean: a no-argument constructor plus a getter and
 * setter for each of its fifteen fields, with no validation or derived values. Each setter stores
 * its argument as given, so whatever a caller or mapper puts in is exactly what later reads
 * return; the snake_case field names must be matched exactly by any code that binds to them by
 * name.
 */
package model;

/**
 * 信息流广告
 */
public class Advertisement {

    /**
     * Leaves every field at its Java default until setters run: 0 for the ints and the long, null
     * for the Strings and the Object.
     */
    public Advertisement() {
    }

    private int ads_id;
    private int ads_pos_id;
    private String img_url;
    private String ads_title;
    private int ads_sort;
    private String create_user;
    /**
     * Creation time is a primitive long, so an unset value reads as 0 rather than null.
     */
    private long create_date;
    private String update_user;
    /**
     * Typed as Object, unlike create_date, so it can hold null or a value of any type; readers
     * must check the runtime type before treating it as a number or a string.
     */
    private Object update_date;
    /**
     * The three is_ flags are plain ints with no range check; their setters accept any int, not
     * just 0 or 1.
     */
    private int is_show;
    private int is_delete;
    private int is_notice;
    private String ads_desc;
    private int ads_jump_type;
    private String ads_jump_desc;

    public String getUpdate_user() {
        return update_user;
    }

    public void setUpdate_user(String update_user) {
        this.update_user = update_user;
    }

    public int getAds_jump_type() {
        return ads_jump_type;
    }

    public void setAds_jump_type(int ads_jump_type) {
        this.ads_jump_type = ads_jump_type;
    }

    public String getAds_jump_desc() {
        return ads_jump_desc;
    }

    public void setAds_jump_desc(String ads_jump_desc) {
        this.ads_jump_desc = ads_jump_desc;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getAds_desc() {
        return ads_desc;
    }

    public void setAds_desc(String ads_desc) {
        this.ads_desc = ads_desc;
    }

    public int getAds_pos_id() {
        return ads_pos_id;
    }

    public void setAds_pos_id(int ads_pos_id) {
        this.ads_pos_id = ads_pos_id;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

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

    public Object getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(Object update_date) {
        this.update_date = update_date;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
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
}
