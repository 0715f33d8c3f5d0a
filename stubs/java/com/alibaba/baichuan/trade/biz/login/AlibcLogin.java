// Stand-in for the closed Alibaba Baichuan trade SDK: a plain Taobao sign-in. Nobody is signed in
// until showLogin, which succeeds at once; logout succeeds.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

	private static final AlibcLogin INSTANCE = new AlibcLogin();

	private boolean login;

	public static AlibcLogin getInstance() {
		return INSTANCE;
	}

	public boolean isLogin() {
		return login;
	}

	public void showLogin(AlibcLoginCallback callback) {
		login = true;
		if (callback != null) {
			callback.onSuccess(0);
		}
	}

	public void logout(AlibcLoginCallback callback) {
		login = false;
		if (callback != null) {
			callback.onSuccess(0);
		}
	}
}
