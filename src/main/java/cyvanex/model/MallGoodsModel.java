/*
 * Holds one mall goods record as plain private fields, each with a getter and setter, and does no
 * checking or conversion of its own. In the adapter, the name, image URL, price and integral are
 * shown in a list row, with price and integral passed through FormatUtil.formatTwoDecimal. The id
 * is sent to the detail screen under the "goods" extra. Because the class implements Serializable
 * without declaring serialVersionUID, the runtime computes the version from the class's shape, so
 * adding, removing or retyping a field changes it and earlier serialized copies no longer read
 * back.
 */
package cyvanex.model;

import java.io.Serializable;

public class MallGoodsModel implements Serializable {

    private String igGoodsName;
    private long addTime;
    private int igSequence;
    private String igSeoKeywords;
    private String igGoodsSn;
    private boolean igTimeType;
    private int igTransfeeType;
    private boolean deleteStatus;
    private int igGoodsImgId;
    /**
     * Kept as a String, not a number; the adapter formats it to two decimals for display, so text
     * stored here must be acceptable to FormatUtil.formatTwoDecimal.
     */
    private String igGoodsIntegral;
    private boolean igLimitType;
    private int igTransfee;
    private String igGoodsTag;
    private String igContent;
    /**
     * The adapter puts this into the detail Intent as the "goods" extra when a row is tapped;
     * since it is an int, the extra holds an int.
     */
    private int id;
    private int igExchangeCount;
    private String igSeoDescription;
    /**
     * The adapter hands this to ImageUtil to load the row picture.
     */
    private String imageUrl;
    private int igClickCount;
    private int igLimitCount;
    private boolean igShow;
    /**
     * Also a String, shown in the list through the same two-decimal formatting as igGoodsIntegral.
     */
    private String igGoodsPrice;
    private boolean igRecommend;
    private int igGoodsCount;
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Each boolean field has an is-prefixed getter like this one; every other field has a
     * get-prefixed getter.
     */
    public boolean isIgTimeType() {
        return igTimeType;
    }

    public void setIgTimeType(boolean igTimeType) {
        this.igTimeType = igTimeType;
    }

    public String getIgGoodsTag() {
        return igGoodsTag;
    }

    public void setIgGoodsTag(String igGoodsTag) {
        this.igGoodsTag = igGoodsTag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIgGoodsPrice() {
        return igGoodsPrice;
    }

    public void setIgGoodsPrice(String igGoodsPrice) {
        this.igGoodsPrice = igGoodsPrice;
    }

    public String getIgGoodsIntegral() {
        return igGoodsIntegral;
    }

    public void setIgGoodsIntegral(String igGoodsIntegral) {
        this.igGoodsIntegral = igGoodsIntegral;
    }

    public int getIgSequence() {
        return igSequence;
    }

    public void setIgSequence(int igSequence) {
        this.igSequence = igSequence;
    }

    public int getIgTransfeeType() {
        return igTransfeeType;
    }

    public void setIgTransfeeType(int igTransfeeType) {
        this.igTransfeeType = igTransfeeType;
    }

    public int getIgGoodsImgId() {
        return igGoodsImgId;
    }

    public void setIgGoodsImgId(int igGoodsImgId) {
        this.igGoodsImgId = igGoodsImgId;
    }

    public int getIgTransfee() {
        return igTransfee;
    }

    public void setIgTransfee(int igTransfee) {
        this.igTransfee = igTransfee;
    }

    public String getIgSeoDescription() {
        return igSeoDescription;
    }

    public void setIgSeoDescription(String igSeoDescription) {
        this.igSeoDescription = igSeoDescription;
    }

    public int getIgExchangeCount() {
        return igExchangeCount;
    }

    public void setIgExchangeCount(int igExchangeCount) {
        this.igExchangeCount = igExchangeCount;
    }

    public String getIgGoodsName() {
        return igGoodsName;
    }

    public void setIgGoodsName(String igGoodsName) {
        this.igGoodsName = igGoodsName;
    }

    public String getIgGoodsSn() {
        return igGoodsSn;
    }

    public void setIgGoodsSn(String igGoodsSn) {
        this.igGoodsSn = igGoodsSn;
    }

    public String getIgContent() {
        return igContent;
    }

    public void setIgContent(String igContent) {
        this.igContent = igContent;
    }

    public boolean isIgLimitType() {
        return igLimitType;
    }

    public void setIgLimitType(boolean igLimitType) {
        this.igLimitType = igLimitType;
    }

    public boolean isIgShow() {
        return igShow;
    }

    public void setIgShow(boolean igShow) {
        this.igShow = igShow;
    }

    public boolean isDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(boolean deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public boolean isIgRecommend() {
        return igRecommend;
    }

    public void setIgRecommend(boolean igRecommend) {
        this.igRecommend = igRecommend;
    }

    public int getIgLimitCount() {
        return igLimitCount;
    }

    public void setIgLimitCount(int igLimitCount) {
        this.igLimitCount = igLimitCount;
    }

    public String getIgSeoKeywords() {
        return igSeoKeywords;
    }

    public void setIgSeoKeywords(String igSeoKeywords) {
        this.igSeoKeywords = igSeoKeywords;
    }

    public int getIgClickCount() {
        return igClickCount;
    }

    public void setIgClickCount(int igClickCount) {
        this.igClickCount = igClickCount;
    }

    public int getIgGoodsCount() {
        return igGoodsCount;
    }

    public void setIgGoodsCount(int igGoodsCount) {
        this.igGoodsCount = igGoodsCount;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
