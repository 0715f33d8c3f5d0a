/*
 * Holds six fields tied to a goods code and name: a link, two expiry values and a last-operator
 * string, all reached through plain accessors with no logic.
 */
package model;

public class HighCommission {

    /**
     * expireTime is an untyped Object while expireDay is a String; nothing here derives one from
     * the other, so the two can disagree, and readers must check expireTime's runtime type.
     */
    private Object expireTime;
    private String goodsCode;
    private String highCommissionUrl;
    private String expireDay;
    private String lastOprator;
    private String goodsName;

    public Object getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Object expireTime) {
        this.expireTime = expireTime;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getHighCommissionUrl() {
        return highCommissionUrl;
    }

    public void setHighCommissionUrl(String highCommissionUrl) {
        this.highCommissionUrl = highCommissionUrl;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getLastOprator() {
        return lastOprator;
    }

    public void setLastOprator(String lastOprator) {
        this.lastOprator = lastOprator;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
