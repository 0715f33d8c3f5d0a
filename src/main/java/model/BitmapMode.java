/*
 * Exposes two mutable static Bitmap slots that are shared process-wide and are null until
 * assigned.
 */
package model;

import android.graphics.Bitmap;

public class BitmapMode {
    public static Bitmap loadingBitmap;
    public static Bitmap failBitmap;
}
