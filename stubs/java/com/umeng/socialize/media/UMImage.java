// Stand-in for the closed Umeng share/sign-in SDK: an image to share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public UMImage(Context context, String url) {
	}
}
