/*
 * Static helpers that read the device id and the current connection type from system services
 * obtained through the application instance; UrlPathBuilder uses both when it builds request
 * parameters.
 */
package melderia.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import welderia.LMApplication;

public class AppManager {

    /**
     * Reading the device id needs phone-state permission; without it a SecurityException is
     * thrown, which UrlPathBuilder catches.
     */
    public static String getIMEI() {
        TelephonyManager TelephonyMgr = (TelephonyManager) LMApplication.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getDeviceId();
    }

    /**
     * 判断当前网络状态
     */
    public static String checkNetworkState() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) LMApplication.getInstance()
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network the method returns the same unknown label as for any network type
        // other than Wi-Fi or mobile.
        if (mNetworkInfo == null) {
            return "不详";
        }
        int netType = mNetworkInfo.getType();
        return ConnectivityManager.TYPE_WIFI == netType ? "WIFI"
                : (ConnectivityManager.TYPE_MOBILE == netType ? "MOBILE" : "不详");
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) LMApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected here.
        return ni != null && ni.isConnectedOrConnecting();
    }
}
