/*
 * Plain data holder of seven public string fields, all null until a caller assigns them.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class Dialog_listMode extends MSCMode {
	private static final long serialVersionUID = 1L;
	public String siteName;
	public String siteImg;
	public String spprice;
	public String sppic;
	public String spname;
	public String spurl;
	public String shop_url;
}
