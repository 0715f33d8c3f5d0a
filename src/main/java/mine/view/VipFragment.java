/*
 * Shows the VIP page: a header with the user's photo, name and membership state, a list of VIP
 * packages fetched from the server, and rows that open web articles or the exchange screen.
 * initView fills the header from the cached LMTool.user and then starts a background request for
 * the packages, while onResume starts another thread that refreshes the user record. Both threads
 * post to mHandler, which builds the package rows or repaints the header on the handler's thread.
 * Tapping a package button opens PlayDialog for a result, and onActivityResult then swaps the
 * image of the button held in imageView.
 */
package mine.view;

import welderia.Http_URL;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanbetra.syb.R;
import com.lanbetra.syb.wxapi.PlayDialog;

import java.util.Iterator;

import welderia.CircleImageView;
import welderia.LMTool;

import model.Public_mode;

import newactivity.VipExplain;

import newfragment.SYBBaseFragment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import melderia.system.SharedPreferenceZHX;

import utils.DensityUtil;
import utils.ImageUtil;

import web.OneWebActivity;

public class VipFragment extends SYBBaseFragment implements View.OnClickListener {
    /**
     * Message codes for mHandler: UPDATE_UI_FLAG carries the package JSONArray in obj, and
     * UPDATE_USER_FLAG carries nothing and only repaints the header.
     */
    private static final int UPDATE_UI_FLAG = 1;
    private static final int UPDATE_USER_FLAG = 2;

    @BindView(R.id.iv_icon_user_vip)
    CircleImageView iv_icon_user_vip;

    @BindView(R.id.tv_phone_vip)
    TextView tv_phone_vip;
    @BindView(R.id.tv_duration_vip)
    TextView tv_duration_vip;
    @BindView(R.id.title_text)
    TextView tv_title_text;
    @BindView(R.id.system_shouye_editext2)
    TextView system_shouye_editext2;
    @BindView(R.id.content_left_image)
    ImageView image;
    @BindView(R.id.exchangeCode)
    ImageView exchangeCode;
    @BindView(R.id.layout_point)
    LinearLayout layout_point;
    @BindView(R.id.layout_coupon)
    LinearLayout layout_coupon;
    @BindView(R.id.layout_lottery)
    LinearLayout layout_lottery;
    @BindView(R.id.layout_adults)
    LinearLayout layout_adults;
    @BindView(R.id.issue)
    TextView issue;
    @BindView(R.id.vip_list)
    LinearLayout vip_list;
    @BindView(R.id.vip_one)
    LinearLayout vip_one;
    @BindView(R.id.ll_exchange_vip)
    LinearLayout layout_exchagevip;
    @BindView(R.id.baifenbi_layout)
    View baifenbi_layout;
    @BindView(R.id.layout_point_baifenbi)
    TextView layout_point_baifenbi;
    @BindView(R.id.tv_vip_explain)
    TextView tvVipExplain;

    /**
     * Intent for OneWebActivity; getVipInfo creates it, and onClick reuses it for every web row
     * except the points row, which builds a fresh one.
     */
    private Intent webintent;
    /**
     * One model shared by all web rows; onClick overwrites its url and context before each launch.
     */
    private Public_mode public_mode = new Public_mode();
    /**
     * Button of the most recently built package row; after the list is built it refers to the last
     * row, and onActivityResult changes only that button's image.
     */
    private ImageView imageView;
    public static Dialog showdialog;
    /**
     * Article pages opened in OneWebActivity by the matching rows in onClick.
     */
    private static final String URL_POINT = "http://static.store.example/article_html/5/12f4b46d362d4539a82d123ff18924cf.html";
    private static final String URL_COUPON = "http://static.store.example/article_html/5/fad4110293cd452eac2ea2d640f31878.html";
    private static final String URL_LOTTERY = "http://static.store.example/article_html/5/e29b52e051e74685844585268aac0bd1.html";
    private static final String URL_ADULTS = "http://static.store.example/article_html/5/b1b02724b92c43bfa34554ab57c3c049.html";
    private static final String URL_ISSUE = "http://static.store.example/article_html/5/bb77d4e482a54c6bb3a9fd72dce1139c.html";

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip;

    }

    @Override
    public void onResume() {
        // refreshUserInfo is called on a worker thread and only the UPDATE_USER_FLAG message comes
        // back, so all view updates happen in getVipInfo on the handler's thread.
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LMTool lmTool = new LMTool(getContext());
                lmTool.refreshUserInfo();
                Message msg = new Message();
                msg.what = UPDATE_USER_FLAG;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void initView() {

        // is_vip "0" shows the rebate percentage block; any other value, null included, leaves its
        // visibility as the layout sets it.
        String is_vip = LMTool.user.getIs_vip();
        if ("0".equals(is_vip)) {
            baifenbi_layout.setVisibility(View.VISIBLE);
            String vipBuildRate = SharedPreferenceZHX.getInstance().getString(SharedPreferenceZHX.PrefID.vip_build_rate);
            // The stored rate is a fraction, scaled to a percent and cut down by the int cast:
            // "0.25" gives 25%, and "0.155" gives about 15.5, shown as 15%.
            layout_point_baifenbi.setText((int)(Float.parseFloat(vipBuildRate)*100) + "%");
        }

        image.setOnClickListener(this);
        tvVipExplain.setOnClickListener(this);
        exchangeCode.setOnClickListener(this);
        layout_point.setOnClickListener(this);
        layout_coupon.setOnClickListener(this);
        layout_lottery.setOnClickListener(this);
        layout_adults.setOnClickListener(this);
        layout_exchagevip.setOnClickListener(this);
        issue.setOnClickListener(this);
        tv_title_text.setText("会员专享");

        // The header is first drawn from the cached user; the onResume refresh repaints it later.
        getVipInfo();

        //查询vip套餐
        // Held here: the answer can come after the fragment has left its activity.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on this worker thread: the token is posted to
                // GetVipRechargePacket, and success is a JSON body whose code is "1" with the
                // packages in result.allPacketList.
                OkHttpClient client = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("token", LMTool.user.getToken())
                        .build();
                Request request = new Request.Builder()
                        .url(Http_URL.BASE + "GetVipRechargePacket")
                        .post(formBody)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    String body = response.body().string();
                    JSONObject jsonObject = JSONObject.parseObject(body);
                    // Putting the constant first keeps a missing code on the error branch instead
                    // of throwing.
                    if ("1".equals(jsonObject.getString("code"))) {
                        JSONArray jsonList = jsonObject.getJSONObject("result").getJSONArray("allPacketList");
                        Message msg = new Message();
                        msg.what = UPDATE_UI_FLAG;
                        msg.obj = jsonList;
                        // The array goes to mHandler so that the rows are built on the handler's
                        // thread, not on this one.
                        mHandler.sendMessage(msg);
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "VIP套餐获取错误", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("msg-----", String.valueOf(e.getMessage()));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "VIP套餐获取错误", Toast.LENGTH_SHORT).show();
                        }
                    });


                }
            }
        }).start();

    }

    /**
     * Fills the header from LMTool.user: the photo or a default avatar, the user name, and a
     * duration line chosen from is_vip, is_lifeLong and vip_end_date. It also creates webintent,
     * which onClick needs for most web rows, so it has to run before those rows are tapped.
     */
    public void getVipInfo() {
        iv_icon_user_vip.setUseDefaultStyle(false);
        webintent = new Intent(getContext(), OneWebActivity.class);

        if(!TextUtils.isEmpty(LMTool.user.getUser_photo())){
            ImageUtil.with(getContext()).display(iv_icon_user_vip,LMTool.user.getUser_photo());
        }else {
            iv_icon_user_vip.setImageResource(R.drawable.geren_touxiang);
        }

        tv_phone_vip.setText(LMTool.getMineUserName());
        // Four cases: VIP and lifelong shows lifelong text with no icon; VIP with an end date
        // shows that date and the clock icon; non-VIP with no end date asks the user to join;
        // non-VIP with an end date says it has expired.
        if ("1".equals(LMTool.user.getIs_vip())) {
            if ("1".equals(LMTool.user.getIs_lifeLong())) {
                tv_duration_vip.setText("终身VIP");
                tv_duration_vip.setCompoundDrawables(null, null, null, null);
            } else {
                tv_duration_vip.setText(LMTool.user.getVip_end_date() + "到期 ");
                tv_duration_vip.setCompoundDrawables(null, null,
                        ContextCompat.getDrawable(getContext(), R.drawable.time_icon), null);
            }
        } else {
            if (TextUtils.isEmpty(LMTool.user.getVip_end_date())) {
                tv_duration_vip.setText("您不是VIP会员，请开通");
                tv_duration_vip.setCompoundDrawables(null, null, null, null);
            } else {
                tv_duration_vip.setText("VIP已过期,请续费");
                tv_duration_vip.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Handler bound to the looper of the thread that creates the fragment; it receives the two
     * message kinds posted by the worker threads in initView and onResume.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI_FLAG:
                    // Left before the packages came: there are no rows to fill.
                    if (getContext() == null) break;
                    JSONArray jsonList = (JSONArray) msg.obj;
                    Log.i("test---", jsonList.toString());
                    // Each element is one package object, and each one appends a row and a divider
                    // to vip_list; nothing here clears earlier rows, so a second delivery adds the
                    // whole list again.
                    Iterator<Object> it = jsonList.iterator();
                    while (it.hasNext()) {
                        JSONObject sObj = (JSONObject) it.next();
                        String remark = sObj.getString("remark");
                        String title = sObj.getString("title");
                        String discount = sObj.getString("discount");
                        LinearLayout linearLayout = new LinearLayout(getContext());
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // Each row is 50dp tall; the title text has weight 0.01 and the optional
                        // struck-out price weight 0.1, so spare width goes to them in a 1:10 ratio
                        // while the 70dp button keeps its fixed width.
                        int height = DensityUtil.dip2px(getContext(), 50);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                        linearLayout.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, 0.01f);
                        TextView textView = new TextView(getContext());
                        // Title and discounted price are joined with a trailing 元 and colored in
                        // three spans: for title "Year" and discount_price "98" the text is
                        // "Year98元", chars 0–4 get the sss color, 4–6 brownyellow, and 6–7 sss
                        // again.
                        SpannableStringBuilder spB = new SpannableStringBuilder(title + sObj.getString("discount_price") + "元");
                        spB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brownyellow)), title.length(), title.length() + sObj.getString("discount_price").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sss)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spB.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sss)), title.length() + sObj.getString("discount_price").length(), title.length() + sObj.getString("discount_price").length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        textView.setText(spB);
                        textView.setTextSize(14);
                        textView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER);
                        textView.setLayoutParams(layoutParams1);
                        textView.setPadding(DensityUtil.dip2px(getContext(), 15), 0, 0, 0);
                        linearLayout.addView(textView);

                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 70), DensityUtil.dip2px(getContext(), 80));
                        imageView = new ImageView(getContext());
                        imageView.setLayoutParams(layoutParams2);
                        imageView.setPadding(0, 0, DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 30));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                        Resources res = getResources();
                        // The button image reflects is_vip at the time the row is built:
                        // btn_continue for members, btn_dredge otherwise.
                        if ("1".equals(LMTool.user.getIs_vip())) {
                            imageView.setImageDrawable(res.getDrawable(R.drawable.btn_continue));
                        } else {
                            imageView.setImageDrawable(res.getDrawable(R.drawable.btn_dredge));
                        }
                        double oldprice = Double.parseDouble(sObj.getString("price"));
                        double newprice = Double.parseDouble(sObj.getString("discount_price"));
                        // When the user is a renewal or the two prices differ, the old price is
                        // shown struck through and the tag carries the discount; otherwise the tag
                        // carries the list price. With price "128", discount_price "98" and
                        // packet_id "7", the tag is "98#7" and "128" is shown struck out.
                        if ("1".equals(LMTool.user.getIs_renew()) || !equal(oldprice, newprice)) {
                            Log.i("price+discount_price", sObj.getString("price") + sObj.getString("discount_price"));
                            imageView.setTag(sObj.getString("discount_price") + "#" + sObj.getString("packet_id"));
                            TextView textView1 = new TextView(getContext());
                            textView1.setText(sObj.getString("price"));
                            textView1.setTextSize(13);
                            textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            textView1.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                            textView1.setGravity(Gravity.LEFT | Gravity.CENTER);
                            textView1.setTextColor(Color.parseColor("#999999"));
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, 0.1f);
                            textView1.setLayoutParams(layoutParams3);
                            linearLayout.addView(textView1);
                        } else {
                            imageView.setTag(sObj.getString("price") + "#" + sObj.getString("packet_id"));
                        }
                        // Lifelong members only get a toast. Others get PlayDialog, started for a
                        // result with request code 1, which onActivityResult checks; the tag is
                        // split on '#' into price and packetId.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ("1".equals(LMTool.user.getIs_lifeLong())) {
                                    Toast.makeText(getActivity(), "您已是终身VIP会员无需续费", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent i = new Intent(getContext(), PlayDialog.class);
                                    Bundle bundle = new Bundle();
                                    String obj = v.getTag().toString();
                                    bundle.putSerializable("price", obj.split("#")[0]);
                                    bundle.putSerializable("packetId", obj.split("#")[1]);
                                    i.putExtras(bundle);
                                    startActivityForResult(i, 1);
                                }

                            }
                        });
                        linearLayout.addView(imageView);
                        // A 1dp light gray divider follows each row in vip_list.
                        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 1));
                        View view1 = new View(getContext());
                        view1.setBackgroundColor(getContext().getResources().getColor(R.color.light_gray));
                        view1.setLayoutParams(layoutParams3);
                        vip_list.addView(linearLayout);
                        vip_list.addView(view1);
                    }
                    break;
                case UPDATE_USER_FLAG:
                    getVipInfo();
                    break;


            }
        }
    };

    @Override
    public void onClick(View v) {
        // Both the exchange row and the exchange-code image open ExchangeVIPActivity. The web rows
        // set the shared public_mode and pass it under the key given by OneWebActivity's simple
        // name.
        switch (v.getId()) {
            case R.id.content_left_image:
                getActivity().finish();
                break;
            case R.id.tv_vip_explain:
                VipExplain.startIntent(getActivity());
                break;
            case R.id.ll_exchange_vip:
                Intent exchangeIntent = new Intent(getContext(), ExchangeVIPActivity.class);
                startActivity(exchangeIntent);
                break;
            case R.id.exchangeCode:
                Intent pIntent = new Intent(getContext(), ExchangeVIPActivity.class);
                startActivity(pIntent);
                break;
            case R.id.layout_point:
                public_mode.url = URL_POINT;
                public_mode.context = "现金积分";
                // Only this case builds a new Intent; the others reuse the one from getVipInfo and
                // replace the same extra.
                webintent = new Intent(getContext(), OneWebActivity.class);
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;
            case R.id.layout_coupon:
                public_mode.url = URL_COUPON;
                public_mode.context = "独享优惠卷";
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;
            case R.id.layout_lottery:
                public_mode.url = URL_LOTTERY;
                public_mode.context = "抽奖";
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;
            case R.id.layout_adults:
                public_mode.url = URL_ADULTS;
                public_mode.context = "代理维权";
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;
            case R.id.issue:
                public_mode.url = URL_ISSUE;
                public_mode.context = "常见问题";
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the launch from a package button, and 4 is the only result code
        // handled. Only the button in imageView, the last row built, changes: "1" sets btn_dredge,
        // while any other non-empty value or a missing extra sets btn_continue.
        if (requestCode == 1 && resultCode == 4) {
            String s = data.getStringExtra("isVip");
            if (!"".equals(s)) {
                Resources res = getResources();
                if ("1".equals(s)) {
                    imageView.setImageDrawable(res.getDrawable(R.drawable.btn_dredge));
                } else {
                    imageView.setImageDrawable(res.getDrawable(R.drawable.btn_continue));
                }

            }
        }
    }

    /**
     * Exact comparison by subtraction: 98.0 and 98.0 give 0 and so true, while 98.0 and 98.01 give
     * false.
     */
    public boolean equal(double a, double b) {
        if (a - b == 0) {
            return true;
        }
        return false;
    }

}
