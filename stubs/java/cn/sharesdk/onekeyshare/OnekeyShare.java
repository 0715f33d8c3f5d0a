// Stand-in for the closed ShareSDK's one-click share board: no share platform is reachable here,
// so the content is accepted and show() opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
	}
}
