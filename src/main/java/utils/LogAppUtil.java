/*
 * Static wrappers over android.util.Log that write only while the shared flag mOpen is true, and
 * substitute fixed text for a null message.
 */
package utils;

import android.util.Log;

public class LogAppUtil {
    public final static String TAG = LogAppUtil.class.getSimpleName();

    /**
     * Static and true by default. setDebug on any instance switches logging for all the static
     * methods.
     */
    private static boolean mOpen = true;


    public void setDebug(boolean isOpen) {
        mOpen = isOpen;
    }

    public boolean getDebug() {
        return mOpen;
    }

    public static void d(String tag, String msg) {
        if (mOpen) {
            Log.d(tag, msg == null ? "无日志信息" : msg);
        }
    }

    public static void e(String tag, String msg) {

        if (mOpen) {
            Log.e(tag, msg == null ? "无日志信息" : msg);
        }
    }

    public static void i(String tag, String msg) {

        if (mOpen) {
            Log.i(tag, msg == null ? "无日志信息" : msg);
        }
    }

    public static void v(String tag, String msg) {
        if (mOpen) {
            Log.v(tag, msg == null ? "无日志信息" : msg);
        }

    }

    public static void w(String tag, String msg) {

        if (mOpen) {
            Log.w(tag, msg == null ? "无日志信息" : msg);
        }
    }

}
