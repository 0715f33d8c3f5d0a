package utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3: a blurred copy of the image (a header background). The image is scaled down, box
 * blurred twice and handed back small; the ImageView stretches it.
 */
public class BlurBitmapTransformation extends BitmapTransformation {
    private static final int SAMPLING = 8;
    private static final int RADIUS = 4;

    public BlurBitmapTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            pixels = boxBlur(pixels, w, h, 1, w);
            pixels = boxBlur(pixels, h, w, w, 1);
        }
        Bitmap result = small.isMutable() && small != toTransform ? small : small.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with RADIUS neighbours on each side along one direction. */
    private static int[] boxBlur(int[] in, int length, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
