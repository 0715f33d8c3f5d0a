/*
 * Describes one category entry with an id, an image link, a name and a list of SubCatsEntity
 * children, all set and read through plain accessors that do no copying or checks.
 */
package model;

import java.util.List;

import welderia.LMMode;

import newmodel.SubCatsEntity;

public class MuYingGrid_mode extends LMMode {
    private String cat_id;
    private String cat_image_url;
    private String cat_name;
    private List<SubCatsEntity> sub_cats;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_image_url() {
        return cat_image_url;
    }

    public void setCat_image_url(String cat_image_url) {
        this.cat_image_url = cat_image_url;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * Returns the same list object that was set, so changes made through it are seen by this
     * instance; returns null when no list was set.
     */
    public List<SubCatsEntity> getSub_cats() {
        return sub_cats;
    }

    public void setSub_cats(List<SubCatsEntity> sub_cats) {
        this.sub_cats = sub_cats;
    }
}
