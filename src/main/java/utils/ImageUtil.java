/*
 * Loads images into ImageViews through Glide, mostly with a 500 ms crossfade, a placeholder, an
 * error image or a bitmap transform. Instance methods use the single context held by the shared
 * instance. The static display overloads use the context the caller passes in, so Glide ties those
 * requests to that caller's lifecycle.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lanbetra.syb.R;

import java.io.File;

public class ImageUtil {

    private static ImageUtil mImageUtil;
    private  Context mContext;

    private ImageUtil(Context context) {
        mContext = context;
    }

    /**
     * Only the first call creates the instance, and it keeps the application context rather than
     * the caller's. Later calls return the same object whatever context they pass.
     */
    public static synchronized ImageUtil with(Context context) {
        if (mImageUtil == null) {
            mImageUtil = new ImageUtil(context.getApplicationContext());
        }
        return mImageUtil;
    }

    /**
     * A null placeholder bitmap falls back to ph_square. A null fail bitmap leaves no error image.
     */
    public void display(ImageView imageView, String imageUrl, Bitmap bitmap, Bitmap laodfailBitmap) {
        Glide
                .with(mContext)
                .load(imageUrl)
                .crossFade(500)
                .placeholder(bitmap == null ? ContextCompat.getDrawable(mContext, R.drawable.ph_square) : new BitmapDrawable(mContext.getResources(), bitmap))
                .error(laodfailBitmap == null ? null : new BitmapDrawable(mContext.getResources(), laodfailBitmap))
                .into(imageView);
    }

    private  String uri="www.baidu.com/img.png";

    public void display(ImageView imageView, String imageUrl, int placeHolderId) {
        Glide
                .with(mContext)
                .load(imageUrl)
                .crossFade(500)
                .placeholder(placeHolderId)
                .into(imageView);
    }
    public void displayWithNoPh(ImageView imageView, String imageUrl, int placeHolderId) {
        Glide
                .with(mContext)
                .load(imageUrl)
                .crossFade(500)
                .into(imageView);
    }

    /**
     * ph_square is shown both while loading and when loading fails.
     */
    public void display(ImageView imageView, String imageUrl) {
        Glide
                .with(mContext)
                .load(imageUrl)
                .crossFade(500)
                .placeholder(R.drawable.ph_square)
                .error(R.drawable.ph_square)
                .into(imageView);
    }
    public static void display(Context context,ImageView imageView,String imageUrl){
        Glide.with(context)
                .load(imageUrl)
                .crossFade(500)
                .into(imageView);
    }
    public static void display(Context context,ImageView imageView,String imageUrl,@DrawableRes int holderResourceId){
        Glide.with(context)
                .load(imageUrl)
                .crossFade(500)
                .placeholder(holderResourceId)
                .into(imageView);
    }


    /**
     * emptyImg is shown while loading and erroImg if the load fails.
     */
    public void displayImage(String url, int erroImg, int emptyImg, ImageView iv) {
        Glide.with(mContext).load(url).placeholder(emptyImg).error(erroImg).into(iv);
    }

    public void displayImage(String url, ImageView iv) {
        Glide.with(mContext).load(url).crossFade().placeholder(R.drawable.ph_square).error(R.drawable.ph_square).into(iv);
    }

    /**
     * Loads as an animated GIF. DiskCacheStrategy.SOURCE keeps only the downloaded original on
     * disk.
     */
    public void displayGifImage(String url, ImageView iv) {
        Glide
                .with(mContext)
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ph_square).error(R.drawable.ph_square)
                .into(iv);
    }

    public void displayCircleImage(String url, ImageView iv) {
        Glide.with(mContext).load(url).placeholder(R.drawable.ph_square).error(R.drawable.ph_square).transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)}).into(iv);
    }

    /**
     * round is passed to GlideRoundTransform, which is applied to the loaded bitmap.
     */
    public void displayRoundImage(String url, ImageView iv, int round) {
        Glide.with(mContext).load(url).placeholder(R.drawable.ph_square).placeholder(R.drawable.ph_square).error(R.drawable.ph_square).transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, round)}).into(iv);
    }

    /**
     * No placeholder, error image or crossfade is set here, so Glide's defaults apply.
     */
    public void displayImage(File file, ImageView imageView) {
        Glide.with(mContext).load(file).into(imageView);
    }

    public void displayImage(@DrawableRes int resourceId,ImageView imageView){
        Glide.with(mContext).load(resourceId).into(imageView);
    }

}
