/*
 * A mutable camel-case record for a goods entry, with plain getters and setters that store values
 * unchecked. Its ids, sort key and isShow are ints, customRate is a double, the buying window is
 * two strings and createDate is a long. Callers therefore convert between these types and the
 * snake-case string fields of similar records such as JhGoodsMode.
 */
package newmodel;

public class JhStatusMode {
	/**
	 * The goods id is a String, while the other ids in this class (juhuiId, volumeId, juCatId) are
	 * ints.
	 */
	private String goodsId;

	// 商品名称
	private String goodsName;
	// 商品封面
	private String goodsPicUrl;
	// 活动id
	private int juhuiId;
	// 活动排序
	private int juhuiSort;
	// 佣金比例
	private double customRate;

	// 购买结束时间
	private String buyEndTime;
	// 购买开始时间
	private String buyStartTime;

	// 商品简述
	private String goodsIntroduce;
	// 创建人
	private String createUser;
	// 示例id
	private int volumeId;
	// 商品详情
	private String goodsFuckIntroduce;
	// 创建分类id
	private int juCatId;
	// 购买须知
	private String tradingTips;
	/**
	 * This is a long, unlike buyStartTime and buyEndTime, which are strings. The class sets no
	 * unit for it, and an unset value reads as 0.
	 */
	private long createDate;
	/**
	 * An int flag with no range check; it reads as 0 until set.
	 */
	private int isShow;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(int volumeId) {
		this.volumeId = volumeId;
	}

	public String getGoodsIntroduce() {
		return goodsIntroduce;
	}

	public void setGoodsIntroduce(String goodsIntroduce) {
		this.goodsIntroduce = goodsIntroduce;
	}

	public String getTradingTips() {
		return tradingTips;
	}

	public void setTradingTips(String tradingTips) {
		this.tradingTips = tradingTips;
	}

	public int getJuCatId() {
		return juCatId;
	}

	public void setJuCatId(int juCatId) {
		this.juCatId = juCatId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public int getJuhuiId() {
		return juhuiId;
	}

	public void setJuhuiId(int juhuiId) {
		this.juhuiId = juhuiId;
	}

	public double getCustomRate() {
		return customRate;
	}

	public void setCustomRate(double customRate) {
		this.customRate = customRate;
	}

	public String getGoodsFuckIntroduce() {
		return goodsFuckIntroduce;
	}

	public void setGoodsFuckIntroduce(String goodsFuckIntroduce) {
		this.goodsFuckIntroduce = goodsFuckIntroduce;
	}

	/**
	 * The sort value is only stored here; this class never orders anything by it.
	 */
	public int getJuhuiSort() {
		return juhuiSort;
	}

	public void setJuhuiSort(int juhuiSort) {
		this.juhuiSort = juhuiSort;
	}

	public String getGoodsPicUrl() {
		return goodsPicUrl;
	}

	public void setGoodsPicUrl(String goodsPicUrl) {
		this.goodsPicUrl = goodsPicUrl;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public String getBuyStartTime() {
		return buyStartTime;
	}

	public void setBuyStartTime(String buyStartTime) {
		this.buyStartTime = buyStartTime;
	}

	public String getBuyEndTime() {
		return buyEndTime;
	}

	public void setBuyEndTime(String buyEndTime) {
		this.buyEndTime = buyEndTime;
	}

}
