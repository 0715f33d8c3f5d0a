/*
 * Shows the price of a packet and lets the user pay for it by WeChat, by Alipay or with points,
 * each through a backend endpoint under Http_URL.BASE. Each button handler starts a worker thread
 * that posts a form with packetId, the price and the user's token. Results come back to the main
 * thread as Messages on mHandler, told apart by the four flag constants. The WeChat path saves the
 * server order id in the static WXOrderId before handing the signed request to the WeChat API, and
 * onResp later uses that id to query the order. onCreate must run first, because it creates api
 * and reads price and packetId from the launching Intent.
 */
package com.lanbetra.syb.wxapi;

import welderia.Http_URL;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.lanbetra.syb.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

import welderia.LMTool;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PlayDialog extends FragmentActivity implements IWXAPIEventHandler {
    /**
     * Message codes for mHandler. Code 1 carries the Alipay result map, code 2 an auth result map,
     * code 3 a points success, and code 4 a failure text in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private static final int PAY_SUCCESS_FLAG=3;
    private static final int PAY_FAIL_FLAG=4;
    
    /**
     * Static, so the value outlives this instance and onResp can still read the id that payWX
     * stored. It stays empty until the server has returned a WeChat order.
     */
    public static String WXOrderId = "";
    
    /**
     * Both are read from the launching Intent in onCreate and sent by all three payment methods.
     * price is sent as the cash amount for WeChat and Alipay and as the point amount for
     * goPayPoint.
     */
    private String packetId;
    private String price;

    /**
     * Created in onCreate and released in onDestroy. The payWX worker thread also uses it to send
     * the pay request.
     */
    private IWXAPI api;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖后台的异步通知。

                        Log.i("msp",resultInfo);

                        Toast.makeText(PlayDialog.this, "支付成功", Toast.LENGTH_SHORT).show();

                        JSONObject json=JSONObject.parseObject(resultInfo).getJSONObject("alipay_trade_app_pay_response");
                        final String trade_no=json.getString("trade_no");
                        final String out_trade_no=json.getString("out_trade_no");

                        // Network calls are not allowed on the main thread, so the server check of
                        // both trade numbers runs on a new thread.
                        Runnable runnable=new Runnable() {
                            @Override
                            public void run() {
                                OkHttpClient client = new OkHttpClient();

                                    RequestBody formBody = new FormBody.Builder()
                                            .add("orderno",out_trade_no)
                                            .add("tradeno",trade_no)
                                            .add("token",LMTool.user.getToken())
                                            .build();

                                    Request req= new Request.Builder()
                                            .url(Http_URL.BASE + "AlipayQuery")
                                            .post(formBody)
                                            .build();

                                    try {
                                        Response response = client.newCall(req).execute();

                                        String noticeMsg = response.body().string();

                                        Log.i("noticeMsg",noticeMsg);

                                        JSONObject queryResult = JSONObject.parseObject(noticeMsg);

                                        // The isVip extra is set to 1 only when the reply has code
                                        // 1. A reply that parses to null leaves the extra out. A
                                        // body that fails to parse goes to the catch block, which
                                        // closes the activity without setting a result.
                                        Intent intent=new Intent();
                                        if (queryResult != null && "1".equals(queryResult.getString("code"))) {
                                            intent.putExtra("isVip", "1");
                                        }
                                        setResult(PAY_FAIL_FLAG,intent);
                                        finish();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        finish();
                                    }

                            }
                        };

                        Thread t = new Thread(runnable);//定义线程
                        t.start();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PlayDialog.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PlayDialog.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PlayDialog.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case PAY_SUCCESS_FLAG:{
                    // The worker calls finish right after posting this message, so the Toast uses
                    // the application context instead of the closing activity. The server text in
                    // msg.obj is not shown for a success.
                    Toast.makeText(PlayDialog.this.getApplicationContext(), "支付成功!", Toast.LENGTH_SHORT).show();
                    break;
                }
                case PAY_FAIL_FLAG:{
                    // msg.obj holds either the server's message field or a fixed retry text set in
                    // a catch block.
                    Toast.makeText(PlayDialog.this.getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Passed to createWXAPI and copied into every PayReq that payWX builds.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    // 合作身份者id
    public static final String PID = "";
    // 收款支付宝账号
    public static final String TARGET_ID = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_layout);
        // handleIntent is given the launching Intent so that the WeChat SDK can pass a callback
        // carried in it to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID,false);
        api.handleIntent(getIntent(), this);
        TextView tv = (TextView) findViewById(R.id.price);
        Intent intent = getIntent();
        // The launching Intent must carry both price and packetId. getSerializableExtra returns
        // null for a missing key, and toString on null then throws.
        price = intent.getSerializableExtra("price").toString();
        packetId = intent.getSerializableExtra("packetId").toString();
        // For example, a price extra of 30 shows ￥30 here and 30积分 below, the same number read as
        // points.
        tv.setText("￥" + price);

        TextView tv2 = (TextView) findViewById(R.id.paypoint);
        tv2.setText(price + "积分");
    }

    /**
     * Asks the server for a WeChat prepay order, then hands the returned fields to the WeChat app.
     * The payment outcome is not awaited here and arrives later in onResp.
     */
    public void payWX(View v) {
        Toast.makeText(this, "启动中，请稍候!", Toast.LENGTH_SHORT).show();

        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                RequestBody formBody = new FormBody.Builder()
                        .add("packetId",packetId)
                        .add("cashnum",price)
                        .add("token",LMTool.user.getToken())
                        .build();

                Request req= new Request.Builder()
                        .url(Http_URL.BASE + "Wxpay")
                        .post(formBody)
                        .build();

                Message msg=new Message();

                try {
                    Response response = client.newCall(req).execute();

                    String noticeMsg = response.body().string();

                    Log.i("noticeMsg",noticeMsg);

                    JSONObject result = JSONObject.parseObject(noticeMsg);

                    // Any code other than 1 posts the server's message as a failure and closes the
                    // activity. A missing code also counts as a failure, because calling equals on
                    // the literal accepts null.
                    String code=result.getString("code");
                    if(!"1".equals(code)){
                        msg.what=PAY_FAIL_FLAG;
                        msg.obj=JSONObject.parseObject(noticeMsg).getString("message");
                        mHandler.sendMessage(msg);
                        finish();
                        return;
                    }

                    JSONObject json= result.getJSONObject("result");

                    // Stored before the request is sent, so that the later query in onResp refers
                    // to this order.
                    WXOrderId=json.getString("orderId");

                    PayReq req2 = new PayReq();

                    // jsParam holds the prepay fields and their sign. They are copied unchanged,
                    // with the package key going into packageValue.
                    json=json.getJSONObject("jsParam");

                    req2.appId = WX_APP_ID;
                    req2.partnerId = json.getString("partnerid");
                    req2.prepayId = json.getString("prepayid");
                    req2.nonceStr = json.getString("noncestr");
                    req2.timeStamp = json.getString("timestamp");
                    req2.packageValue = json.getString("package");
                    req2.sign = json.getString("sign");

                    api.sendReq(req2);

                    // The activity closes right after handing off to WeChat. The result comes back
                    // through handleIntent and onResp.
                    finish();

                }catch (Exception e){
                    Log.e("PlayDialog",e.getMessage());
                    // A network error, a body that is not JSON or a missing result object all end
                    // here with the fixed retry text.
                    msg.what=PAY_FAIL_FLAG;
                    msg.obj="兑换出错，请稍后重试";
                    mHandler.sendMessage(msg);
                    finish();
                }
            }
        };

        Thread t = new Thread(runnable);//定义线程
        t.start();//启动线程
    }

    /**
     * Switches the dialog to the points panel by hiding the three method rows and both arrows. It
     * then shows the user's point balance with two decimals, so a balance of 7.5 shows as 7.50.
     */
    public void payPoint(View v) {
        ImageView iv_up = (ImageView) findViewById(R.id.view_up);
        ImageView iv_down = (ImageView) findViewById(R.id.view_down);

        LinearLayout ll_point = (LinearLayout) findViewById(R.id.content_point);
        ll_point.setVisibility(View.VISIBLE);

        LinearLayout ll_zhifubao = (LinearLayout) findViewById(R.id.layout_zhifubao);
        ll_zhifubao.setVisibility(View.GONE);

        LinearLayout ll_weixin = (LinearLayout) findViewById(R.id.layout_weixin);
        ll_weixin.setVisibility(View.GONE);

        LinearLayout ll_jifen = (LinearLayout) findViewById(R.id.layout_jifen);
        ll_jifen.setVisibility(View.GONE);

        iv_down.setVisibility(View.GONE);
        iv_up.setVisibility(View.GONE);

        TextView tv = (TextView) findViewById(R.id.mypoint);
        // Concatenating with an empty string turns getPoint_num into text, whatever its type, so
        // it can be parsed. Text that is not a number throws NumberFormatException.
        double v1=Double.parseDouble(""+LMTool.user.getPoint_num());
        String result = String.format("%.2f", v1);
        tv.setText("当前用户积分：" + result);
    }

    /**
     * Spends points equal to price on the packet. Success or failure goes through mHandler, and
     * the activity closes in every case, including exceptions, because sendMessage and finish run
     * after the try block.
     */
    public void goPayPoint(View view) {


        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();

                RequestBody formBody = new FormBody.Builder()
                        .add("packetId",packetId)
                        .add("pointNum",price)
                        .add("token",LMTool.user.getToken())
                        .build();

                Request req= new Request.Builder()
                        .url(Http_URL.BASE + "PayByPointnum")
                        .post(formBody)
                        .build();

                Message msg=new Message();
                try {
                    Response response = client.newCall(req).execute();

                    String noticeMsg = response.body().string();

                    JSONObject result = JSONObject.parseObject(noticeMsg);

                    String code=result.getString("code");
                    if("1".equals(code)){
                        msg.what=PAY_SUCCESS_FLAG;
                    }else {
                        msg.what=PAY_FAIL_FLAG;
                    }
                    // The server message is attached for both codes, but the handler displays it
                    // only for a failure.
                    msg.obj=result.getString("message");
                }catch (Exception e){
                    Log.e("PlayDialog",e.getMessage());
                    msg.what=PAY_FAIL_FLAG;
                    msg.obj="兑换出错，请稍后重试";
                }
                mHandler.sendMessage(msg);
                finish();
            }
        };

        Thread t = new Thread(runnable);//定义线程
        t.start();
    }

    /**
     * Fetches an order string from the Alipay endpoint and runs PayTask.payV2 on this worker
     * thread, because that call blocks until the user leaves the payment screen. The result map
     * reaches mHandler as SDK_PAY_FLAG.
     */
    public void payV2(View v) {

        Toast.makeText(this, "启动中，请稍候", Toast.LENGTH_SHORT).show();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                RequestBody formBody = new FormBody.Builder()
                        .add("packetId",packetId)
                        .add("cashnum",price)
                        .add("token",LMTool.user.getToken())
                        .build();

                Request req= new Request.Builder()
                        .url(Http_URL.BASE + "Alipay")
                        .post(formBody)
                        .build();

                try{
                    Response response = client.newCall(req).execute();

                    String noticeMsg = response.body().string();

                    JSONObject jsonObj = JSONObject.parseObject(noticeMsg);

                    Message msg=new Message();

                    // A code other than 1 posts the server's message as a failure and closes the
                    // activity before any payment screen opens.
                    if(!"1".equals(jsonObj.getString("code"))){
                        msg.what=PAY_FAIL_FLAG;
                        msg.obj=jsonObj.getString("message");
                        mHandler.sendMessage(msg);
                        Log.e("PlayDialog",jsonObj.getString("message"));
                        finish();
                        return;
                    }

                    jsonObj=jsonObj.getJSONObject("result");

                    String orderInfo = jsonObj.getString("orderStr");
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PlayDialog.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());

                    msg.what=SDK_PAY_FLAG;
                    msg.obj=result;
                    mHandler.sendMessage(msg);

                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("PlayDialog","出错日志");
                    // 工作线程不能直接弹出Toast
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PlayDialog.this, "返回错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };


        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Requests that come from WeChat are not handled; the activity just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    /**
     * 微信 支付回调
     */
    @Override
    public void onResp(BaseResp resp) {
        Log.i("12223","onPayFinish, errCode = " + resp.errCode);

        if(resp.errCode==0){

            Thread t = new Thread(
                new Runnable(){
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();

                        RequestBody formBody = new FormBody.Builder()
                                .add("orderno",WXOrderId)
                                .add("token",LMTool.user.getToken())
                                .build();

                        Request req= new Request.Builder()
                                .url(Http_URL.BASE + "WxpayQuery")
                                .post(formBody)
                                .build();

                        try {
                            Response response = client.newCall(req).execute();

                            String noticeMsg = response.body().string();

                            // The reply is parsed only so that a body that is not JSON goes to the
                            // catch block; nothing from it is used.
                            JSONObject.parseObject(noticeMsg);

                            Log.i("noticeMsg",noticeMsg);
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                            finish();
                        }
                    }
                }
            );
            t.start();

            Toast.makeText(getApplicationContext(), "支付成功!", Toast.LENGTH_SHORT).show();
            finish();
        }else if(resp.errCode==-1){
            Toast.makeText(getApplicationContext(), "支付失败!", Toast.LENGTH_SHORT).show();
            finish();
        }else if(resp.errCode==-2){

            Toast.makeText(getApplicationContext(), "支付失败!", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(getApplicationContext(), "支付取消!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that threw before createWXAPI ran.
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent keeps getIntent current for this reused instance. handleIntent then passes a
        // WeChat callback in the new Intent on to onResp.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    /**
     * Closes the dialog without paying and without setting a result.
     */
    public void goToBack(View e){
        finish();
    }
}
