/*
 * Plain data holder of nine public string fields, all null until assigned; four share names with
 * JSON keys that FenleiListMode reads.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class Dialog_shuolistMode extends MSCMode{
	private static final long serialVersionUID = 1L;

	public String brand_id;
	public String yingyong;// 应用
	public String pinjian;
	public String kehu;
	
	public String guige;
	public String code_id;
	public String p_img_url;
	public String p_name;
	public String ref_price;
}
