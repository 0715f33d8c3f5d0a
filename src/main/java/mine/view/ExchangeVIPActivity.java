/*
 * Redeems a recharge card number for VIP membership. init enables the redeem button and shows the
 * user's avatar, name and VIP status from LMTool.user. It also attaches the click listener and a
 * text watcher that recolours the button by input length. A click builds an empty map, initData
 * reads the trimmed card number into num, and appendParams adds the token and that number before
 * the POST to the PayByRechargeCard endpoint. The reply code, parsed by Gson, decides between
 * closing the screen and asking for another number.
 */
package mine.view;

import welderia.Http_URL;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import welderia.CircleImageView;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import mine.model.ExchangeVIPCommit;

import okhttp3.Call;

import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;

import utils.ImageUtil;

/*
 * 类的作用：兑换VIP
 */

public class ExchangeVIPActivity extends LMFragmentActivity implements
        View.OnClickListener {
    @BindView(R.id.et_exchange_num)
    EditText etNum;
    @BindView(R.id.iv_icon_user_vip)
    CircleImageView iv_icon_user_vip;
    @BindView(R.id.tv_imd_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_exchangevip_date)
    TextView tvData;
    @BindView(R.id.tv_exchange_vip_name)
    TextView tvVIPName;
    @BindView(R.id.tv_textUp)
    TextView tvUp;
    @BindView(R.id.tv_textDown)
    TextView tvDown;
    @BindView(R.id.title_text)
    TextView tv_title_text;

    private ImageView iv_back;
    private Context context;
    /**
     * Holds the trimmed card number from the last click; appendParams reads it, so initData must
     * set it before building the request.
     */
    private String num;

    @Override
    public Integer getContent() {
        return R.layout.activity_exchangevip;
    }

    public void getVipInfo() {
        iv_icon_user_vip.setUseDefaultStyle(false);
        // An empty photo URL falls back to the bundled default avatar.
        if(!TextUtils.isEmpty(LMTool.user.getUser_photo())){
            ImageUtil.with(this).display(iv_icon_user_vip, LMTool.user.getUser_photo());
        }else{
            iv_icon_user_vip.setImageResource(R.drawable.geren_touxiang);
        }
        tvVIPName.setText(LMTool.getMineUserName());

        // Four outcomes: a VIP with is_lifeLong "1" shows lifetime VIP, and other VIPs show their
        // end date followed by the expiry word. Non-VIPs with no end date are asked to open
        // membership, and those with an end date are asked to renew.
        if ("1".equals(LMTool.user.getIs_vip())) {
            if("1".equals(LMTool.user.getIs_lifeLong())){
                tvData.setText("终身VIP");
            }else{
                tvData.setText(LMTool.user.getVip_end_date() + "到期 ");
            }
        } else {
            if (TextUtils.isEmpty(LMTool.user.getVip_end_date())) {
                tvData.setText("您不是VIP会员，请开通");
                // Both non-VIP texts drop any compound drawables set on the date view.
                tvData.setCompoundDrawables(null, null, null, null);
            } else {
                tvData.setText("VIP已过期,请续费");
                tvData.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public Map<String, String> appendParams(Map<String, String> params) {
        // Mutates and returns the caller's map; with num "ABC12345" the request carries the token
        // and cardNumber=ABC12345.
        params.put("token", LMTool.user.getToken());
        params.put("cardNumber", num);
        return params;
    }

    private void initData(Map<String, String> map) {
        num = etNum.getText().toString().trim();
        // Whitespace-only input trims to empty, shows the empty-number toast and sends nothing.
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(getApplicationContext(), "兑换号不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            ((PostStringBuilder) OkHttpManager.getInstance()
                    .post()
                    .url(Http_URL.BASE + "PayByRechargeCard"))
                    .params(appendParams(map))
                    .build()
                    .addNetWorkInterceptors(new ContentTypeInterceptor())
                    .execute(new StringRequestCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            // Null or empty bodies are ignored without parsing.
                            if (response != null && response.length() > 0) {
                                Gson gson = new Gson();
                                ExchangeVIPCommit result = gson.fromJson("" + response,
                                        ExchangeVIPCommit.class);
                                // Code "1" disables the button before finishing, so no second
                                // redeem can start. Code "0" means the card is wrong or already
                                // used and keeps the screen open. Any other code changes nothing.
                                if ("1".equals(result.code)) {
                                    setCommitButtonState(false);
                                    Toast.makeText(getApplicationContext(), "兑换成功!", Toast.LENGTH_SHORT).show();
                                    finish();

                                } else if ("0".equals(result.code)) {
                                    Toast.makeText(getApplicationContext(), "卡号错误或已被使用，请重新输入!",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_imd_exchange:
                Map<String, String> parameter = new HashMap<>();
                initData(parameter);
                break;
            default:
                break;
        }
    }

    @Override
    protected void findViews() {
        tv_title_text.setText("兑换VIP会员");
    }

    @Override
    protected void init() {
        // The button starts enabled; only a successful redeem disables it.
        setCommitButtonState(true);
        // ADJUST_PAN shifts the window to keep the focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getVipInfo();
        tvExchange.setOnClickListener(this);
        getEditTextChange();
    }


    private void setCommitButtonState(boolean isEnable) {
        tvExchange.setEnabled(isEnable);
    }

    public void getEditTextChange() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes: 7 characters give ccc_bac and 8 or more give
                // brownyellow, while the button stays clickable either way.
                if (s.length() >=8) {
                    tvExchange.setBackgroundResource(R.color.brownyellow);
                } else {
                    tvExchange.setBackgroundResource(R.color.ccc_bac);
                }
            }
        });
    }
}
