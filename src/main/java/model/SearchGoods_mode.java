/*
 * Represents one item in a goods search result as nineteen string fields: ids, titles, links,
 * price, ordering, flags, dates, and the names of the related shop, site, category and brand. Each
 * setter stores its argument as given and each getter returns it, with no parsing or defaults, so
 * unset fields read as null. The class inherits from LMMode and adds no other behaviour.
 */
package model;

import welderia.LMMode;

/**
 * 搜索商品列表实体类
 */
public class SearchGoods_mode extends LMMode {
    private String goods_id;
    /**
     * The category, shop and brand ids sit apart from their display names further down. The class
     * does not keep the two in step, so setting an id leaves its name unchanged.
     */
    private String cat_id;
    private String shop_id;
    private String brand_id;
    private String domain_name;
    /**
     * domain_goods_id is a separate string from goods_id. Each has its own accessor, and neither
     * is derived from the other.
     */
    private String domain_goods_id;
    private String goods_title;
    private String goods_image;
    /**
     * goods_url and goods_click_url are stored separately, and nothing here chooses between them.
     */
    private String goods_url;
    private String goods_click_url;
    /**
     * The price is text, so a caller must parse it before any arithmetic, and empty or non-numeric
     * text will fail to parse.
     */
    private String goods_price;
    /**
     * sort_order is also text, so comparing the raw strings puts "10" before "9"; numeric ordering
     * needs a parse first.
     */
    private String sort_order;
    private String is_show;
    private String is_deleted;
    private String update_date;
    private String shop_name;
    private String site_name;
    private String cat_name;
    private String brand_name;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }

    public void setDomain_goods_id(String domain_goods_id) {
        this.domain_goods_id = domain_goods_id;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public void setGoods_click_url(String goods_click_url) {
        this.goods_click_url = goods_click_url;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getDomain_name() {
        return domain_name;
    }

    public String getDomain_goods_id() {
        return domain_goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public String getGoods_click_url() {
        return goods_click_url;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
