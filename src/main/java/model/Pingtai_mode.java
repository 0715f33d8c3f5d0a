/*
 * Stores one site's settings as eight strings: an id, a site name and domain, a rebate rule link,
 * a detail-page pattern, and HTML prefix and suffix text. It does not extend LMMode. Its accessors
 * simply assign and return the fields, so unset values are null.
 */
package model;

public class Pingtai_mode {
    /**
     * This field is declared above the others, but field order has no effect on how the accessors
     * behave.
     */
    private String site_regular_id;

    public void setSite_regular_id(String site_regular_id) {
        this.site_regular_id = site_regular_id;
    }

    private String action_id;
    private String site_name;
    private String site_domain;
    private String rebate_rule_url;
    /**
     * The pattern is kept only as a string. Nothing here compiles or checks it, so an invalid
     * pattern is stored without error.
     */
    private String detail_page_regular;
    private String prefix_html;
    private String sufix_html;

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public void setSite_domain(String site_domain) {
        this.site_domain = site_domain;
    }

    public void setRebate_rule_url(String rebate_rule_url) {
        this.rebate_rule_url = rebate_rule_url;
    }

    public void setDetail_page_regular(String detail_page_regular) {
        this.detail_page_regular = detail_page_regular;
    }

    public void setPrefix_html(String prefix_html) {
        this.prefix_html = prefix_html;
    }

    public void setSufix_html(String sufix_html) {
        this.sufix_html = sufix_html;
    }

    public String getSite_regular_id() {
        return site_regular_id;
    }

    public String getAction_id() {
        return action_id;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getSite_domain() {
        return site_domain;
    }

    public String getRebate_rule_url() {
        return rebate_rule_url;
    }

    public String getDetail_page_regular() {
        return detail_page_regular;
    }

    public String getPrefix_html() {
        return prefix_html;
    }

    public String getSufix_html() {
        return sufix_html;
    }
}
