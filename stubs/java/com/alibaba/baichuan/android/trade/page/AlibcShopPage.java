// Stand-in for the closed Alibaba Baichuan trade SDK: a shop's page.
package com.alibaba.baichuan.android.trade.page;

import android.net.Uri;

public class AlibcShopPage extends AlibcBasePage {
	private final String shopId;

	public AlibcShopPage(String shopId) {
		this.shopId = shopId;
	}

	@Override
	public String genOpenUrl() {
		return "alibc://shop?shopId=" + Uri.encode(shopId);
	}
}
