/*
 * Entry filled from a JSON object by copying four keys, with a getter that formats the stored
 * price string.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;
import com.ixranor.tool.MSCTool;

public class FenleiListMode extends MSCMode{

	private static final long serialVersionUID = -1211002166122112124L;

	public FenleiListMode() {
		super();
	}

	public FenleiListMode(MSCJSONObject jsonObject) {
		super();
		
		title=jsonObject.optString("p_name");
		code_id=jsonObject.optString("code_id");
		imgurl=jsonObject.optString("p_img_url");
		price=jsonObject.optString("ref_price");
	}


	public String title;
	public String code_id;
	public String imgurl;
	public String price;
	public int type;
	public String getPrice() {
		// A null or empty price is replaced by "0.0" in the field itself, so this getter changes
		// state; a non-numeric string makes new Double throw NumberFormatException.
		if (price==null||price.isEmpty()) {
			price="0.0";
		}
		return "￥"+MSCTool.getdoubleSISHEWURU(new Double(price));
	}

	public void setPrice(String price) {
		this.price = price;
	}
	
}
