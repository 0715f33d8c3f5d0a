// Stand-in for the closed Alibaba Baichuan trade SDK: the user's orders (type = order tab).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
	private final int type;
	private final boolean allOrders;

	public AlibcMyOrdersPage(int type, boolean allOrders) {
		this.type = type;
		this.allOrders = allOrders;
	}

	@Override
	public String genOpenUrl() {
		return "alibc://orders?type=" + type + "&allOrders=" + allOrders;
	}
}
