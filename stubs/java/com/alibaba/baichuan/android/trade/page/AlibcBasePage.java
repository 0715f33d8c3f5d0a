// Stand-in for the closed Alibaba Baichuan trade SDK: a trade page, named by an alibc:// link.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

	/** The link that AlibcTrade.show hands to the host, e.g. alibc://detail?itemId=1. */
	public abstract String genOpenUrl();
}
