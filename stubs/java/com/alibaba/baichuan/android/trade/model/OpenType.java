// Stand-in for the closed Alibaba Baichuan trade SDK: how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
	Native, Auto, H5
}
