// Stand-in for the closed Alibaba Baichuan trade SDK: a trade result (never produced here, since
// no trade is made).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
