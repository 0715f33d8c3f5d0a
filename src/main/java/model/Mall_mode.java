/*
 * Keeps one mall merchant's data in fifteen string fields, each with a setter that stores the
 * given value as-is and a getter that returns it unchanged. Nothing is checked, converted or
 * defaulted, so a field that was never set reads back as null. Flags, sort keys, rebate values and
 * dates are all held as text that callers must parse themselves. The class adds nothing beyond
 * what it inherits from LMMode.
 */
package model;

import welderia.LMMode;

/**
 * 商城商家实体类
 */
public class Mall_mode extends LMMode {
    private String action_id;
    private String site_name;
    private String site_logo;
    private String site_domain;
    private String site_cat_id;
    /**
     * The rebate value is a string, not a number, so any arithmetic on it needs a parse step
     * first, and that parse can fail on empty or non-numeric text.
     */
    private String rebate_val;
    private String site_desc;
    private String link_url;
    private String rebate_rule_url;
    private String site_intro_url;
    /**
     * is_index_show and is_deleted are kept as strings, and nothing here limits them to particular
     * values, so checks against them must match whatever text the data carries.
     */
    private String is_index_show;
    private String is_deleted;
    /**
     * site_sort is also text, so sorting by the raw value compares characters: "10" orders before
     * "9" unless the value is parsed first.
     */
    private String site_sort;
    private String update_date;
    private String site_order_url;


    /**
     * Each setter assigns its argument directly, including null, and overwrites any earlier value.
     */
    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setSite_logo(String site_logo) {
        this.site_logo = site_logo;
    }

    public void setSite_domain(String site_domain) {
        this.site_domain = site_domain;
    }

    public void setSite_cat_id(String site_cat_id) {
        this.site_cat_id = site_cat_id;
    }

    public void setRebate_val(String rebate_val) {
        this.rebate_val = rebate_val;
    }

    public void setSite_desc(String site_desc) {
        this.site_desc = site_desc;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setRebate_rule_url(String rebate_rule_url) {
        this.rebate_rule_url = rebate_rule_url;
    }

    public void setSite_intro_url(String site_intro_url) {
        this.site_intro_url = site_intro_url;
    }

    public void setIs_index_show(String is_index_show) {
        this.is_index_show = is_index_show;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setSite_sort(String site_sort) {
        this.site_sort = site_sort;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setSite_order_url(String site_order_url) {
        this.site_order_url = site_order_url;
    }

    /**
     * Each getter returns the stored field unchanged, so a field that was never set returns null.
     */
    public String getAction_id() {
        return action_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getSite_logo() {
        return site_logo;
    }

    public String getSite_domain() {
        return site_domain;
    }

    public String getSite_cat_id() {
        return site_cat_id;
    }

    public String getRebate_val() {
        return rebate_val;
    }

    public String getSite_desc() {
        return site_desc;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getRebate_rule_url() {
        return rebate_rule_url;
    }

    public String getSite_intro_url() {
        return site_intro_url;
    }

    public String getIs_index_show() {
        return is_index_show;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public String getSite_sort() {
        return site_sort;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getSite_order_url() {
        return site_order_url;
    }
}
