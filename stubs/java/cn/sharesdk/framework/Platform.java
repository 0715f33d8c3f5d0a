// Stand-in for the closed ShareSDK: a share platform (Wechat, QQ, SinaWeibo, …) by name.
package cn.sharesdk.framework;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** What is shared on one platform. */
	public static class ShareParams {
	}
}
