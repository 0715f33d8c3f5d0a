/*
 * Holds a notice ad, claim and publish counts as strings, and an array of avatar strings. Setting
 * the ad also fills the ad's image address from the JSON text in its jump description.
 */
package newmodel;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadPackets {
/*通知 对象中的内容*/
	private ReadPacketsAds readPacketsAds;
/*其余 内容 数量 的内容*/
	private String redEnvelopCount;//领取数量
	private String envelopSum;//发布数量
	public String getRedEnvelopCount() {
		return redEnvelopCount;
	}

	public void setRedEnvelopCount(String redEnvelopCount) {
		this.redEnvelopCount = redEnvelopCount;
	}

	public String getEnvelopSum() {
		return envelopSum;
	}

	public void setEnvelopSum(String envelopSum) {
		this.envelopSum = envelopSum;
	}

	public ReadPacketsAds getReadPacketsAds() {
		return readPacketsAds;
	}

	// 从 ads_jump_desc 的 JSON 中取出图片地址
	public void setReadPacketsAds(ReadPacketsAds readPacketsAds) {
		// The ad is assigned before parsing, so it is kept even when the JSON step fails. The
		// argument must not be null, because its getter is called next.
		this.readPacketsAds = readPacketsAds;
		try {
			JSONObject jsonObject=new JSONObject(readPacketsAds.getAds_jump_desc());
			// getString throws JSONException when img_url is missing; the catch prints the trace
			// and leaves the ad's img_url at its previous value.
			String urlMes = jsonObject.getString("img_url");
			readPacketsAds.setImg_url(urlMes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String[] getReceiveArray() {
		return receiveArray;
	}

	public void setReceiveArray(String[] receiveArray) {
		this.receiveArray = receiveArray;
	}
	private String[] receiveArray;//滚动头像

}
