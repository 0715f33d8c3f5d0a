/*
 * Carries one commodity list entry as nine String fields on top of LMMode, each with a plain
 * setter and getter and no conversion or checks.
 */
package model;

import welderia.LMMode;

public class CommodityList_mode extends LMMode {
    private String p_name;
    private String p_img_url;
    private String brand_id;
    /**
     * The reference price is kept as a String, so any arithmetic or sorting by price needs parsing
     * by the caller, which must also handle null or non-numeric text.
     */
    private String ref_price;
    private String code_id;
    private String kehu;
    private String pinjian;
    private String guige;
    private String yingyong;

    /**
     * Setters store the reference as given; passing null clears the field, and a getter returns
     * null for any field that was never set.
     */
    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public void setP_img_url(String p_img_url) {
        this.p_img_url = p_img_url;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setRef_price(String ref_price) {
        this.ref_price = ref_price;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public void setKehu(String kehu) {
        this.kehu = kehu;
    }

    public void setPinjian(String pinjian) {
        this.pinjian = pinjian;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public void setYingyong(String yingyong) {
        this.yingyong = yingyong;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_img_url() {
        return p_img_url;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getRef_price() {
        return ref_price;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getKehu() {
        return kehu;
    }

    public String getPinjian() {
        return pinjian;
    }

    public String getGuige() {
        return guige;
    }

    public String getYingyong() {
        return yingyong;
    }
}
