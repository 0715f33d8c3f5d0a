package welderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import melderia.system.UrlPathBuilder;

import model.SysConfig_mode;
import model.User;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import okhttputil.OkHttpManager;

/**
 * The logged-in user and the small helpers that the screens share.
 */
public class LMTool {
    /**
     * The logged-in user; a fresh User (isok() false) when nobody is logged in.
     */
    public static User user = new User();
    /**
     * The user of a third-party login that still has to bind a phone.
     */
    public static User t_user;
    public static boolean exit = false;
    public static boolean noAttention = false;
    public static boolean noAttentionGoods = false;
    public static boolean shopFragmentFlag = false;
    public static boolean webViewFlag = false;
    public static boolean noNews = false;
    /**
     * The screen in front; ShowDialog shows its progress dialog there.
     */
    public static Activity NowActivity;

    private static Dialog dialog;

    private final Context context;

    public LMTool(Context context) {
        this.context = context;
    }

    /*------------------------------ progress dialog ------------------------------*/

    public static void ShowDialog() {
        if (NowActivity == null || NowActivity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && dialog.getContext() == NowActivity) {
            return;
        }
        DismissDialog();
        dialog = CustomProgressDialog.createDialog(NowActivity);
        dialog.show();
    }

    public static void DismissDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // its window is already gone with its activity
            }
            dialog = null;
        }
    }

    /*------------------------------ app ------------------------------*/

    private static Context app() {
        return LMApplication.getInstance() != null ? LMApplication.getInstance() : NowActivity;
    }

    private static PackageInfo packageInfo() {
        try {
            Context app = app();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String versionName() {
        return packageInfo().versionName;
    }

    public static int versionCode() {
        return packageInfo().versionCode;
    }

    /**
     * Whether the app of that name is installed ("QQ", "WX").
     */
    public static boolean packages(String name) {
        String pkg = "QQ".equals(name) ? "com.tencent.mobileqq" : "WX".equals(name) ? "com.tencent.mm" : name;
        try {
            app().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * The device id, or "" when the app may not read it.
     */
    public String IMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * After delay ms: when SysConfig names a newer version than this one, a dialog offers its
     * apk_url.
     */
    public void times(int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                final SysConfig_mode config = LMApplication.sysConfig_mode;
                if (config == null || config.getVersion_code() == null) {
                    return;
                }
                int serverCode;
                try {
                    serverCode = Integer.parseInt(config.getVersion_code().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                if (serverCode <= versionCode()) {
                    return;
                }
                Context c = NowActivity != null && !NowActivity.isFinishing() ? NowActivity : context;
                if (c instanceof Activity && ((Activity) c).isFinishing()) {
                    return;
                }
                LMApplication.DOWNLOADURL = config.getApk_url();
                final Context from = c;
                new AlertDialog.Builder(c)
                        .setTitle("发现新版本 " + (config.getVersion_name() == null ? "" : config.getVersion_name()))
                        .setMessage("是否下载更新？")
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                if (!TextUtils.isEmpty(config.getApk_url())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getApk_url()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    from.startActivity(intent);
                                }
                            }
                        })
                        .setNegativeButton("以后再说", null)
                        .show();
            }
        }, delay);
    }

    /**
     * A dialog (created, not shown) with the message mesg or the view clie_view; a button for each
     * listener given, labelled yes_no[0] (OK) and yes_no[1] (back).
     */
    public Dialog diao_oncl(String mesg, DialogInterface.OnClickListener ok_clickListener,
                            DialogInterface.OnClickListener back_clickListener, View clie_view, String[] yes_no) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (clie_view != null) {
            builder.setView(clie_view);
        }
        if (!TextUtils.isEmpty(mesg)) {
            builder.setMessage(mesg);
        }
        if (ok_clickListener != null) {
            builder.setPositiveButton(yes_no[0], ok_clickListener);
        }
        if (back_clickListener != null) {
            builder.setNegativeButton(yes_no[1], back_clickListener);
        }
        return builder.create();
    }

    /*------------------------------ user ------------------------------*/

    /**
     * The answer's user becomes the logged-in one and is stored (table user) for the next start.
     */
    public void SAVEUSER(JSONObject result) {
        SAVEUSER(result, false);
    }

    public void SAVEUSER(JSONObject result, boolean isTPLogin) {
        User u = new Gson().fromJson(result.toString(), User.class);
        u.setIsok(true);
        u.setTPUser(isTPLogin);
        store(u);
    }

    /**
     * The third-party user becomes the logged-in one and is stored.
     */
    public void SAVE_T_USER(User u) {
        u.setIsok(true);
        u.setTPUser(true);
        store(u);
    }

    private void store(User u) {
        FinalDb db = FinalDb.create(context);
        db.deleteAll(User.class);
        db.save(u);
        user = u;
    }

    /**
     * Reloads the logged-in user from the server (ReloadUserData). Blocks: call it off the main
     * thread.
     */
    public void refreshUserInfo() {
        if (!user.isok()) {
            return;
        }
        Map<String, String> params = UrlPathBuilder.appendBaseParams(null);
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(Http_URL.BASE + "ReloadUserData").post(body.build()).build();
        try {
            Response response = OkHttpManager.getInstance().getOkHttpClient().newCall(request).execute();
            JSONObject json = new JSONObject(response.body().string());
            if (LMFragmentActivity.code(json)) {
                SAVEUSER(json.optJSONObject("result"), user.isTPUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name to show for the logged-in user: the nickname, else the user name.
     */
    public static String getMineUserName() {
        return getUserName(user.getNickname(), user.getUser_name());
    }

    public static String getUserName(String nickname, String userName) {
        return TextUtils.isEmpty(nickname) ? (userName == null ? "" : userName) : nickname;
    }

    /*------------------------------ phone ------------------------------*/

    public boolean getuserphoenistrue(EditText editText) {
        return getuserphoenistrue(editText.getText().toString().trim());
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public boolean getuserphoenistrue(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The carrier of a mobile number: 中国移动, 中国联通 or 中国电信 ("" when unknown), as TelephoneActivity
     * compares and shows it.
     */
    public static String Operator(String phone) {
        if (phone == null || phone.length() < 3) {
            return "";
        }
        String p = phone.substring(0, 3);
        if ("134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198".contains(p)) {
            return "中国移动";
        }
        if ("130 131 132 145 155 156 166 171 175 176 185 186 196".contains(p)) {
            return "中国联通";
        }
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(p)) {
            return "中国电信";
        }
        return "";
    }

    /*------------------------------ text ------------------------------*/

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text without blanks (spaces, tabs, line breaks).
     */
    public static String getTrueString(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /**
     * Turns escaped HTML (&amp;lt;b&amp;gt;) back into markup (&lt;b&gt;).
     */
    public static String encodeString(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /**
     * The text of an HTML piece without scripts, styles and tags.
     */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "").trim();
    }

    /*------------------------------ time ------------------------------*/

    /**
     * A time in milliseconds as yyyy-MM-dd HH:mm.
     */
    public static String getStringTimeForLongtime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * A server time in seconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String getStringTimeForLongtime2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /**
     * A time in milliseconds as yyyyMMdd (the date of the request signs).
     */
    public static String getStringTimeForLongtime3(long millis) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(millis));
    }

    /*------------------------------ screens ------------------------------*/

    /**
     * Opens the web page of public_mode (url, context as title) in the web screen.
     */
    public static void tiaozhuan(LMMode public_mode) {
        Intent intent = new Intent();
        intent.setClassName(NowActivity, "web.TmallWebActivity");
        intent.putExtra("TmallWebActivity", public_mode);
        NowActivity.startActivity(intent);
    }
}
