// Stand-in for the closed Alibaba Baichuan trade SDK: an item's detail page.
package com.alibaba.baichuan.android.trade.page;

import android.net.Uri;

public class AlibcDetailPage extends AlibcBasePage {
	private final String itemId;

	public AlibcDetailPage(String itemId) {
		this.itemId = itemId;
	}

	@Override
	public String genOpenUrl() {
		return "alibc://detail?itemId=" + Uri.encode(itemId);
	}
}
