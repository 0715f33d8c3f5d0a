/*
 * Fills a request parameter map with device, app version, timestamp, signature, network type and
 * login token. Passing null creates a new map; otherwise the caller's map is filled in place and
 * returned.
 */
package melderia.system;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import welderia.LMApplication;
import welderia.LMTool;

import utils.StringUtil;

public class UrlPathBuilder {

    public static Map<String, String> appendBaseParams(Map<String, String> params) {
        long currentTimeMillis = System.currentTimeMillis();
        if (params == null) {
            params = new HashMap<>();
        }
        try {
            // Without phone-state permission getIMEI throws SecurityException, and uuid is sent as
            // an empty string.
            params.put("uuid", AppManager.getIMEI());
        } catch (SecurityException e) {
            e.printStackTrace();
            params.put("uuid", "");
        }
        params.put("d_model", Build.MODEL);
        params.put("d_brand", Build.MANUFACTURER);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("client", "android");
        params.put("screen", LMApplication.window_height + "*" + LMApplication.window_width);
        params.put("client_version", LMTool.versionName());
        params.put("build", "" + LMTool.versionCode());
        params.put("st",  "" + currentTimeMillis);
        params.put("re", "0");
        params.put("network_type", "" + AppManager.checkNetworkState());
        // The signature hashes a fixed prefix plus the same timestamp that is sent as st, so both
        // must come from one currentTimeMillis read.
        params.put("sign", LMTool.md5("<SIGN_SALT>" + currentTimeMillis));
        if (LMTool.user.isok()) {
            params.put("token", LMTool.user.getToken());
        }
        // A logged-in user's token overwrites any token passed in. Otherwise a non-empty token
        // from the caller stays; an empty or missing one gets the user's token, or an empty string
        // if that is null.
        if (StringUtil.isEmpty(params.get("token"))) {
            if (LMTool.user.getToken() == null) {
                params.put("token", "");
            } else {
                params.put("token", LMTool.user.getToken());
            }
        }
        return params;
    }
}
