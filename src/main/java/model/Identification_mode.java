/*
 * Holds one goods display item on top of LMMode: two titles, a main image, a logo, two goods id
 * strings and an int order_sort, all reached through plain accessors.
 */
package model;

import welderia.LMMode;

public class Identification_mode extends LMMode {
    private String long_title;
    private String main_image;
    /**
     * order_sort is an int, so an item never given a value reads as 0, and code that sorts by it
     * will place such items alongside any real 0 entries.
     */
    private int order_sort;
    /**
     * c_goods_id and sys_goods_id are separate strings, and nothing here requires them to match or
     * to be set.
     */
    private String c_goods_id;
    private String goods_logo;
    private String logo_title;
    private String sys_goods_id;

    public void setLong_title(String long_title) {
        this.long_title = long_title;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public void setOrder_sort(int order_sort) {
        this.order_sort = order_sort;
    }

    public void setC_goods_id(String c_goods_id) {
        this.c_goods_id = c_goods_id;
    }

    public void setGoods_logo(String goods_logo) {
        this.goods_logo = goods_logo;
    }

    public void setLogo_title(String logo_title) {
        this.logo_title = logo_title;
    }

    public void setSys_goods_id(String sys_goods_id) {
        this.sys_goods_id = sys_goods_id;
    }

    public String getLong_title() {
        return long_title;
    }

    public String getMain_image() {
        return main_image;
    }

    public int getOrder_sort() {
        return order_sort;
    }

    public String getC_goods_id() {
        return c_goods_id;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public String getLogo_title() {
        return logo_title;
    }

    public String getSys_goods_id() {
        return sys_goods_id;
    }
}
