// Stand-in for the closed Alibaba Baichuan trade SDK: the affiliate (taoke) parameters.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
	private String pid;
	private String adzoneid;
	public Map<String, String> extraParams;

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setAdzoneid(String adzoneid) {
		this.adzoneid = adzoneid;
	}
}
