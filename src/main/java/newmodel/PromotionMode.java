/*
 * A Serializable result page holding a total count as text, a list of GoodsMode entries, two
 * display strings and an array of store names, all with plain accessors.
 */
package newmodel;

import java.io.Serializable;
import java.util.List;

public class PromotionMode implements Serializable{

	private String totalCount;//总数
	/**
	 * Serializing this object also serializes the list and each GoodsMode in it, so those must be
	 * serializable too.
	 */
	private List<GoodsMode> data;//商品详情
	private String goodListPic;//切换快速模式图片
	private String goodListColor;//切换快速模式文字颜色

	/**
	 * 店铺名
	 */
	private String[] storeNames;

	/**
	 * Returns the stored array itself, so writing into it changes this object's contents.
	 */
	public String[] getStoreNames() {
		return storeNames;
	}
	public void setStoreNames(String[] storeNames) {
		this.storeNames = storeNames;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public List<GoodsMode> getData() {
		return data;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	public void setGoodListColor(String goodListColor) {
		this.goodListColor = goodListColor;
	}
	public void setGoodListPic(String goodListPic) {
		this.goodListPic = goodListPic;
	}
	public void setData(List<GoodsMode> data) {
		this.data = data;
	}
	public String getGoodListColor() {
		return goodListColor;
	}
	public String getGoodListPic() {
		return goodListPic;
	}
}
