/*
 * Describes one filter label with an id, a name, a store category id, a numeric creation date, a
 * status string and a selection flag. It has no base class besides Object.
 */
package model;

public class ScreenTag {
    private String label_id;
    private String label_name;
    private String store_cat_id;
    /**
     * create_date is a long, unlike the string dates elsewhere in this package, so it is 0 until
     * set.
     */
    private long create_date;
    private String status_;

    public String getStatus_() {
        return status_;
    }

    public void setStatus_(String status_) {
        this.status_ = status_;
    }

    public String getStore_cat_id() {
        return store_cat_id;
    }

    public void setStore_cat_id(String store_cat_id) {
        this.store_cat_id = store_cat_id;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    /**
     * Starts false and changes only through setExpandIsSelect.
     */
    private boolean expandIsSelect = false;


    public boolean isExpandIsSelect() {
        return expandIsSelect;
    }

    public void setExpandIsSelect(boolean expandIsSelect) {
        this.expandIsSelect = expandIsSelect;
    }
}
