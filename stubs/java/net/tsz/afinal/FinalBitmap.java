// Small working replacement for afinal's FinalBitmap (net.tsz.afinal, not served by any registry):
// image loading handed on to Glide 3.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Shows the image at a URL in a view: an ImageView's image, any other view's background. */
public class FinalBitmap {

	private final Context context;

	private FinalBitmap(Context context) {
		this.context = context;
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public void display(View imageView, String uri) {
		display(imageView, uri, null, null);
	}

	public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap loadFailBitmap) {
		if (imageView == null) {
			return;
		}
		DrawableRequestBuilder<String> request = Glide.with(context).load(uri);
		if (loadingBitmap != null) {
			request = request.placeholder(new BitmapDrawable(context.getResources(), loadingBitmap));
		}
		if (loadFailBitmap != null) {
			request = request.error(new BitmapDrawable(context.getResources(), loadFailBitmap));
		}
		if (imageView instanceof ImageView) {
			request.into((ImageView) imageView);
		} else {
			final View view = imageView;
			request.into(new SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
				@Override
				public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
						GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
					view.setBackgroundDrawable(resource);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					if (errorDrawable != null) {
						view.setBackgroundDrawable(errorDrawable);
					}
				}
			});
		}
	}
}
