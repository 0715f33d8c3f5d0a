// Stand-in for the closed Umeng share/sign-in SDK: the platforms the app names.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
	QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE;

	public SnsPlatform toSnsPlatform() {
		return new SnsPlatform(this);
	}
}
