package utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * 设置窗口背景透明度（弹窗时变暗，关闭时恢复 1.0f）
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static DisplayMetrics getSystemMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
