/*
 * Serializable web-page settings with defaults type 1, a title and a URL; getposturl builds a post
 * URL from posturlparams.
 */
package com.ixranor.mode;

import com.ixranor.web.MSCUrlManager;
import com.ixranor.web.MSCUrlParam;

import java.io.Serializable;

public class MSCWebMode implements Serializable {

	private static final long serialVersionUID = 1L;
	public String id;
	public String rebate_rule_url;
	public String detail_page_regular;
	public String prefix_html;
	public String sufix_html;
	public String info;
	public MSCUrlParam[] posturlparams;
	public int type = 1;
	public String title = "聚识惠";
	public String url = "http://www.baidu.com";
	public int webviewid;

	/**
	 * Delegates entirely to MSCUrlManager.getPostUrl, passing posturlparams as it stands, null
	 * included.
	 */
	public String getposturl() {
		return MSCUrlManager.getPostUrl(posturlparams);

	}
}
