package utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class UiUtil {

    /**
     * dp 转 px（按系统的屏幕密度）
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp 转 px（按系统的字体缩放）
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftKeyboard(View view) {
        InputUtil.hideKeyboard(view);
    }
}
