/*
 * Bundles three String request parameters (price sort, coupon flag and label id) that are fixed at
 * construction but can be changed later through the setters.
 */
package model;

public class GoodsRequestPublicParams {
    private String priceSort = "";
    private String isCoupon = "";
    private String labelId = "";

    /**
     * The only constructor overwrites the empty-string initializers, so passing null leaves that
     * field null rather than empty.
     */
    public GoodsRequestPublicParams(String priceSort, String isCoupon, String labelId) {
        this.priceSort =  priceSort;
        this.isCoupon =  isCoupon;
        this.labelId =  labelId;
    }

    public String getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(String priceSort) {
        this.priceSort = priceSort;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
