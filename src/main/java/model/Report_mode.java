/*
 * Holds a report entry's title, id, creation date, main image and category name as five strings
 * that setters store and getters return unchanged. It matches ProductTesting_mode field for field,
 * except that it has no qa_status.
 */
package model;

import welderia.LMMode;

public class Report_mode extends LMMode  {
    private String short_title;
    private String qa_id;
    /**
     * create_date is text, so ordering entries by date needs parsing first.
     */
    private String create_date;
    private String main_image;
    private String cat_name;


    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setQa_id(String qa_id) {
        this.qa_id = qa_id;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getQa_id() {
        return qa_id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getMain_image() {
        return main_image;
    }

    public String getCat_name() {
        return cat_name;
    }
}
