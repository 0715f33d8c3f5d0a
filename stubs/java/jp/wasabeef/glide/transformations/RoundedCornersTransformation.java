// Small working replacement for glide-transformations' RoundedCornersTransformation (jp.wasabeef
// 2.0.x, the Glide 3 line, not served): draws the bitmap with rounded corners.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Rounds the chosen corners of the image by radius, inside a margin. */
public class RoundedCornersTransformation extends BitmapTransformation {

	public enum CornerType {
		ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
	}

	private final int radius;
	private final int margin;
	private final CornerType cornerType;

	public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
		super(context);
		this.radius = radius;
		this.margin = margin;
		this.cornerType = cornerType;
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float right = width - margin;
		float bottom = height - margin;
		canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
		// Square off the corners that stay sharp.
		float cx = margin + radius;
		float cy = margin + radius;
		if (!rounds(true, true)) {
			canvas.drawRect(margin, margin, cx, cy, paint);
		}
		if (!rounds(true, false)) {
			canvas.drawRect(right - radius, margin, right, cy, paint);
		}
		if (!rounds(false, true)) {
			canvas.drawRect(margin, bottom - radius, cx, bottom, paint);
		}
		if (!rounds(false, false)) {
			canvas.drawRect(right - radius, bottom - radius, right, bottom, paint);
		}
		return bitmap;
	}

	private boolean rounds(boolean top, boolean left) {
		switch (cornerType) {
		case ALL:
			return true;
		case TOP_LEFT:
			return top && left;
		case TOP_RIGHT:
			return top && !left;
		case BOTTOM_LEFT:
			return !top && left;
		case BOTTOM_RIGHT:
			return !top && !left;
		case TOP:
			return top;
		case BOTTOM:
			return !top;
		case LEFT:
			return left;
		default:
			return !left;
		}
	}

	@Override
	public String getId() {
		return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
	}
}
