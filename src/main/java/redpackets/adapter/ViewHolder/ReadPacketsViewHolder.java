/*
 * Drives the red-packet row: an ad banner, a badge that spins while a packet opens, a running
 * total with a continue button, and a scrolling list of received entries. notifyData sets the
 * first state from a ReadPackets snapshot. A tap on the badge by a logged-in user starts the spin
 * and calls openRp, which posts obtainRedEnvelop. On response, openRp reports the amount to the
 * listener, stops the spin, shows the total panel, and then refreshes the remaining count and the
 * total with two further requests. The views, the ad model and the animator are shared by the
 * click handler, notifyData and these network callbacks.
 */
package redpackets.adapter.ViewHolder;

import welderia.Http_URL;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetra.syb.R;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newmodel.MainActivityIntentModel;
import newmodel.ReadPackets;
import newmodel.ReadPacketsAds;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import melderia.adapter.viewholder.CurrencyViewHolder;
import melderia.system.MainActivityStartJump;
import melderia.system.UrlPathBuilder;

import redpackets.view.ScrollTextView;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.StringUtil;

public class ReadPacketsViewHolder extends CurrencyViewHolder implements View.OnClickListener {
    /**
     * The adapter switches on this value, so it must equal the type that red-packet items report.
     */
    public static final int TYPE_CODE = 1;
    
    //ViewHolder中几个属性,广告位,拆红包的动画,拆红包前的徽标,红包总金额及按钮
    private ImageView ivAds, open;
    private RelativeLayout openBg, rlRpTotalmoney;
    private TextView tvRpTotalmoney;
    private Button btnContinueOpen;
    private ScrollTextView tvRpReceive;
    /**
     * Written by notifyData and read by the ad click. While it is null, a tap on the ad does
     * nothing.
     */
    private ReadPacketsAds readPacketsAds;
    private Context context;
    /**
     * One animator per holder, started only by the badge tap and stopped in openRp's callbacks.
     */
    private ObjectAnimator animator;

    public ReadPacketsViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        itemView.findViewById(R.id.tv_rp_ruletitle).setOnClickListener(this); //规则
        ivAds = (ImageView) itemView.findViewById(R.id.iv_rp_ads); //广告
        ivAds.setOnClickListener(this);
        openBg = (RelativeLayout) itemView.findViewById(R.id.iv_rp_openbg);
        rlRpTotalmoney = (RelativeLayout) itemView.findViewById(R.id.rl_rp_totalmoney);
        open = (ImageView) itemView.findViewById(R.id.iv_rp_open); //开红包动画那个
        open.setOnClickListener(this);
        //添加动画,绕Y轴旋转
        animator = ObjectAnimator.ofFloat(open, "rotationY", 0f, 360f);
        // One full 0 to 360 degree turn each second.
        animator.setDuration(1000);
        // A repeat count of -1 makes the one-second Y spin repeat until it is cancelled. Only the
        // open request's response or error cancels it.
        animator.setRepeatCount(-1);
        tvRpTotalmoney = (TextView) itemView.findViewById(R.id.tv_rp_totalmoney); //红包总金额
        btnContinueOpen = (Button) itemView.findViewById(R.id.btn_rp_continueopen); //继续拆红包
        btnContinueOpen.setOnClickListener(this);
        tvRpReceive = (ScrollTextView) itemView.findViewById(R.id.tv_rp_receive);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //规则
            case R.id.tv_rp_ruletitle:
                // Opens a fixed rules page in the in-app web view, titled with the rules heading.
                context.startActivity(RXGoodsWebViewActivity.getCallingIntent(context, "http://static.mall.example/article_html/1/c1417cfda5ab448185ed3be4b22359ba.html", "红包规则"));
                break;
            //开红包
            case R.id.iv_rp_open:
                // A logged-out user is sent to login instead, and neither the spin nor the request
                // starts.
                if (!LMTool.user.isok())
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                else {
                    animator.start();
                    openRp();
                }
                break;
            //继续开红包
            case R.id.btn_rp_continueopen:
                // Unlike the badge tap, this path skips both the login check and animator.start().
                openRp();
                break;
            //广告
            case R.id.iv_rp_ads:
                if (readPacketsAds != null) {
                    // The jump type builds the model. If ads_jump_desc is not valid JSON, the
                    // error is only logged and the jump still runs without its JSON set.
                    MainActivityIntentModel mainActivityIntentModel = new MainActivityIntentModel((readPacketsAds.getAds_jump_type()));
                    try {
                        mainActivityIntentModel
                                .setJsonObject(new JSONObject(readPacketsAds.getAds_jump_desc()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MainActivityStartJump.jumpToDefiontion(context, mainActivityIntentModel);
                }
                break;
        }
    }

    public void notifyData(ReadPackets readPackets) {
        // Stored before loading so that the ad click always uses the latest bound snapshot.
        readPacketsAds = readPackets.getReadPacketsAds();
        //显示广告,如果得不到正确的图片(图片不存在的情况下)则会隐藏
        if (readPacketsAds != null) {
            // The listener hides the banner when the load fails and shows it when the image
            // arrives. Returning false lets Glide go on to set the image itself.
            Glide.with(context)
                    .load(readPacketsAds.getImg_url())
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            ivAds.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            ivAds.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(ivAds);
        } else ivAds.setVisibility(View.GONE);
        //显示红包或者空红包(未登录和隐形时的情况)
        if (LMTool.user.isok() && StringUtil.StrToDouble(readPackets.getEnvelopSum()) > 0) {
            // Reached only when the user is logged in and the sum parses above zero, for example
            // "3.50". A sum of "0" falls to the else branch, which shows the unopened badge.
            openBg.setVisibility(View.GONE);
            rlRpTotalmoney.setVisibility(View.VISIBLE);
            tvRpTotalmoney.setText(readPackets.getEnvelopSum()); //总额
            // A remaining count such as "2" shows the continue button, while "0" hides it.
            if (StringUtil.StrToInteger(readPackets.getRedEnvelopCount(), 0) > 0)
                btnContinueOpen.setVisibility(View.VISIBLE);
            else btnContinueOpen.setVisibility(View.GONE);
        } else {
            openBg.setVisibility(View.VISIBLE);
            rlRpTotalmoney.setVisibility(View.GONE);
        }
        //上面那个滚动的东西
        tvRpReceive.notifyData(readPackets.getReceiveArray());
    }

    //开红包
    public void openRp() {
        // Posts to obtainRedEnvelop with only the base parameters from UrlPathBuilder, so no
        // packet identifier is sent.
        OkHttpManager
                .getInstance()
                .post()
                .url(Http_URL.BASE + "obtainRedEnvelop")
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the spin stops and the badge returns to its unrotated angle.
                        // The panels stay as they were.
                        animator.cancel();
                        open.setRotationY(0f);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The amount in result.marketingRedEnvelopReceived goes to the listener. A
                        // missing key or bad JSON is logged, but the UI steps after this block
                        // still run.
                        if (onOpenReadPacketsListener != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject result = jsonObject.getJSONObject("result");
                                onOpenReadPacketsListener.openRP(result.getString("marketingRedEnvelopReceived"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        animator.cancel();
                        openBg.setVisibility(View.GONE);
                        rlRpTotalmoney.setVisibility(View.VISIBLE);
                        // These two requests run independently, so the button and the total may
                        // update in either order.
                        checkRpCount();
                        getTotalMoney();
                    }
                });
    }

    //检查是否红包数是否大于0,是则显示继续拆红包
    public void checkRpCount() {
        // Asks userUsableRedEnvelopNum for the remaining count. Errors are ignored, so the button
        // keeps its last state.
        OkHttpManager
                .getInstance()
                .post()
                .url(Http_URL.BASE + "userUsableRedEnvelopNum")
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject result = jsonObject.getJSONObject("result");
                            // For example, a count of "1" shows the continue button and "0" hides
                            // it.
                            if (StringUtil.StrToInteger(result.getString("redEnvelopCount"), 0) > 0)
                                btnContinueOpen.setVisibility(View.VISIBLE);
                            else btnContinueOpen.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取总金额
    public void getTotalMoney() {
        // Reads result.envelopSum from envelopActivityComplex into the total text. An error leaves
        // the previous total shown.
        OkHttpManager
                .getInstance()
                .post()
                .url(Http_URL.BASE + "envelopActivityComplex")
                .params(UrlPathBuilder.appendBaseParams(null))
                .build()
                .addNetWorkInterceptors(new ContentTypeInterceptor())
                .execute(new StringRequestCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject result = jsonObject.getJSONObject("result");
                            tvRpTotalmoney.setText(result.getString("envelopSum").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Set by the adapter when it creates this holder. If it is unset, openRp still updates the UI
     * but the amount goes nowhere.
     */
    private OnOpenReadPacketsListener onOpenReadPacketsListener;

    public void setOnOpenReadPacketsListener(OnOpenReadPacketsListener onOpenReadPacketsListener) {
        this.onOpenReadPacketsListener = onOpenReadPacketsListener;
    }

    public interface OnOpenReadPacketsListener {
        void openRP(String money);
    }
}
