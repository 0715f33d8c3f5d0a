// Stand-in for the closed Alibaba Baichuan trade SDK: how the trade page is shown (unused here).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

	public AlibcShowParams(OpenType openType, boolean isClose) {
	}
}
