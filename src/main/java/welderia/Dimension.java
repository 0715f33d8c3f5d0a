package welderia;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Sizes of the screen.
 */
public class Dimension {
    public int mWidth;
    public int mHeight;

    /**
     * The area the app may draw in: the screen without the status bar.
     */
    public Dimension getAreaTwo(Activity activity) {
        Dimension dimension = new Dimension();
        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        dimension.mWidth = outRect.width() > 0 ? outRect.width() : metrics.widthPixels;
        dimension.mHeight = outRect.height() > 0 ? outRect.height() : metrics.heightPixels;
        return dimension;
    }
}
