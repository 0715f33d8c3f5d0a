/*
 * Dispatches three kinds of broadcast by their action. Connectivity changes wake the registered
 * netEventHandler listeners. A tapped JPush notification either has its payload handled inside the
 * running app or launches StartPageActivity with it. JPush connection changes are only logged.
 * Listeners share the static mListeners list, which callers add to and remove from directly; it is
 * iterated only when LMApplication.start is true and LMTool reports a connection.
 */
package welderia;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.NotificationMode;

import org.greenrobot.eventbus.EventBus;

import garvibex.StartPageActivity;

/**
 * 网络发生变化的时候，会发送的一个通知广播，通知状态信息
 */

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * 保存网络状态监听的集合
     */
    public static ArrayList<netEventHandler> mListeners = new ArrayList<>();
    /**
     * 网络变化的intent 的过滤器中的action
     */
    private static String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NET_CHANGE_ACTION)) {
            Log.d("YYYY", "有网了");
            // Both checks are needed: the connectivity broadcast also arrives when the network is
            // lost, and LMApplication.start keeps listeners quiet until it has been set.
            if (LMApplication.start) {
                if (new LMTool(context).isNetworkConnected()) {
                    //有网
                    Log.d("YYYY", "加载");
                    if (mListeners.size() > 0) {
                        // onReceive runs on the main thread, so each listener's onNetChange runs
                        // there too, in the order the listeners were added.
                        for (netEventHandler mListener : mListeners) {
                            mListener.onNetChange();
                        }
                    }
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            System.out.println("用户点击打开了通知");
            Bundle bundle = intent.getExtras();
            //获取标题
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            //获取内容
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            //获取extra
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.e("极光", title + " + " + content + " + " + extra + " ");
            // Only the most recent task is inspected. The app counts as running when both that
            // task's top and base activities belong to this package.
            if (isRunningApp(context, "com.lanbetra.syb")) {

                if (!TextUtils.isEmpty(extra)) {
                    Gson gson = new Gson();
                    // The extra is parsed as JSON into NotificationMode. Only flag "4" has an
                    // effect, posting the string "jh" on the default EventBus; flags 1 to 3 and
                    // any other value do nothing.
                    NotificationMode notificationMode = gson.fromJson(extra, NotificationMode.class);
                    if (!TextUtils.isEmpty(notificationMode.getFlag())) {
                        String flag = notificationMode.getFlag();
                        switch (flag) {
                            case "4":
                                EventBus.getDefault().post("jh");
                                break;

                            case "3":
                                break;

                            case "2":
                                break;

                            case "1":
                                break;
                        }
                    }
                }
            } else {
                //app当前不在前台
                Intent intent_1 = new Intent(context, StartPageActivity.class);
                // The raw extra JSON is forwarded unparsed as push_extra for StartPageActivity to
                // handle; an empty extra starts the activity without it.
                if (!TextUtils.isEmpty(extra)) {
                    intent_1.putExtra("push_extra", extra);
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the receiver's Context is not an
                // Activity.
                intent_1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent_1);
            }

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent; the value is only logged.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e("JPUSH STATE", "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        }
    }

    /**
     * 判断当前应用程序是否在前台运行
     */
    public static boolean isRunningApp(Context context, final String _packageName) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for 1 returns at most one entry, the most recent task.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        // Since Android 5 the list holds only this app's own tasks: none when it is not running.
        if (list.isEmpty()) {
            return false;
        }
        ActivityManager.RunningTaskInfo info = list.get(0);
        if (info.topActivity.getPackageName().equals(_packageName) && info.baseActivity.getPackageName().equals(_packageName)) {
            isAppRunning = true;
        }
        return isAppRunning;
    }

    /**
     * Implemented by objects placed in mListeners; onNetChange is called from onReceive after a
     * connected network is detected.
     */
    public interface netEventHandler {
        public void onNetChange();
    }
}
