/*
 * Carries four String fields, url_link, url_key, permis and page_title, on top of LMMode, with
 * plain setters and getters.
 */
package model;

import welderia.LMMode;

public class H5_mode extends LMMode {
    private String url_link;
    private String url_key;
    /**
     * permis is a String here, while IndexAd holds an int of the same name, so values moved
     * between them need conversion.
     */
    private String permis;
    private String page_title;

    public void setUrl_link(String url_link) {
        this.url_link = url_link;
    }

    public void setUrl_key(String url_key) {
        this.url_key = url_key;
    }

    public void setPermis(String permis) {
        this.permis = permis;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getUrl_link() {
        return url_link;
    }

    public String getUrl_key() {
        return url_key;
    }

    public String getPermis() {
        return permis;
    }

    public String getPage_title() {
        return page_title;
    }
}
