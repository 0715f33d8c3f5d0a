// Stand-in for the closed Alibaba Baichuan trade SDK: the Taobao sign-in result callback.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
	void onSuccess(int result);

	void onFailure(int code, String msg);
}
