package utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * The app's callback for the trade pages that it opens: a failure is shown to the user.
 */
public class ZhxTradeCallback implements AlibcTradeCallback {
    private static final String TAG = "ZhxTradeCallback";

    private final Context context;

    public ZhxTradeCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
        Log.i(TAG, "onTradeSuccess");
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(TAG, "onFailure code=" + code + " msg=" + msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
