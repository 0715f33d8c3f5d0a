/*
 * Represents one testing entry with a title, an id, a creation date, a main image and a category
 * name as strings, plus an integer status, all set and read through plain accessors.
 */
package model;

import welderia.LMMode;

public class ProductTesting_mode extends LMMode {
    private String short_title;
    /**
     * qa_status is a primitive int, so it reads 0 until set and can never be null, unlike the
     * string fields.
     */
    private int qa_status;
    private String qa_id;
    private String create_date;
    private String main_image;
    private String cat_name;


    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setQa_status(int qa_status) {
        this.qa_status = qa_status;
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

    public int getQa_status() {
        return qa_status;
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
