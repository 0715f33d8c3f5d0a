/*
 * Holds eight fields on top of LMMode, six Strings such as cat_id, short_title and main_image and
 * two ints, vote_total and vote_sort, each with a setter and getter and no logic.
 */
package model;

import welderia.LMMode;

public class JainZheng_mode extends LMMode {
    private String cat_id;
    private String short_title;
    /**
     * vote_total and vote_sort are primitive ints, so unset values read as 0, and setVote_total
     * accepts negative numbers without a check.
     */
    private int vote_total;
    private String qa_id;
    private String main_image;
    private int vote_sort;
    /**
     * c_goods_id has the same name as the field in Identification_mode, but neither class extends
     * the other, so data has to be moved between them field by field.
     */
    private String c_goods_id;
    private String vote_desc;

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    public void setVote_total(int vote_total) {
        this.vote_total = vote_total;
    }

    public void setQa_id(String qa_id) {
        this.qa_id = qa_id;
    }

    public void setMain_image(String main_image) {
        this.main_image = main_image;
    }

    public void setVote_sort(int vote_sort) {
        this.vote_sort = vote_sort;
    }

    public void setC_goods_id(String c_goods_id) {
        this.c_goods_id = c_goods_id;
    }

    public void setVote_desc(String vote_desc) {
        this.vote_desc = vote_desc;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getShort_title() {
        return short_title;
    }

    public int getVote_total() {
        return vote_total;
    }

    public String getQa_id() {
        return qa_id;
    }

    public String getMain_image() {
        return main_image;
    }

    public int getVote_sort() {
        return vote_sort;
    }

    public String getC_goods_id() {
        return c_goods_id;
    }

    public String getVote_desc() {
        return vote_desc;
    }
}
