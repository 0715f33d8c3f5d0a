/*
 * Groups a category's id, image link and name with the list of ScreenTag labels under it. The
 * accessors assign and return fields directly, and the class has no base class besides Object.
 */
package model;

import java.util.List;

public class ProductScreenTagType {

    private String cat_id;
    private String cat_image_url;
    private String cat_name;

    private List<ScreenTag> labelsList;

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
     * Returns the stored list itself, or null if none was set.
     */
    public List<ScreenTag> getLabelsList() {
        return labelsList;
    }

    public void setLabelsList(List<ScreenTag> labelsList) {
        this.labelsList = labelsList;
    }
}
