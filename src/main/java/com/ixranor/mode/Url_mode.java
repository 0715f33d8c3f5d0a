/*
 * Plain data holder of seven string fields, all null until assigned; four share names with
 * MSCWebMode fields.
 */
package com.ixranor.mode;

import com.ixranor.tool.MSCMode;

public class Url_mode extends MSCMode {
	private static final long serialVersionUID = 1L;
	public String site_name;
	public String site_domain;
	public String action_id;
	public String detail_page_regular;
	public String prefix_html;
	public String rebate_rule_url;
	public String sufix_html;
}
