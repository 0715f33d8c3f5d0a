// Stand-in for the closed Alibaba Baichuan trade SDK: the user's shopping cart.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {

	@Override
	public String genOpenUrl() {
		return "alibc://carts";
	}
}
