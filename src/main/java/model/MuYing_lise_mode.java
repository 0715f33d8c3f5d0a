/*
 * Holds a category's id, name and icon as three strings that setters store and getters return
 * unchanged, each null until set; it inherits from LMMode and adds nothing more.
 */
package model;

import welderia.LMMode;

public class MuYing_lise_mode extends LMMode {
    private String cat_ico;
    private String cat_id;
    private String cat_name;

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCat_ico(String cat_ico) {
        this.cat_ico = cat_ico;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_ico() {
        return cat_ico;
    }
}
