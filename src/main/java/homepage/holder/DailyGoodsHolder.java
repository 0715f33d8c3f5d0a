/*
 * Shows one daily-selection goods row and handles its taps. setUpViews copies the model's image,
 * name, prices, points, coupon label, follow state and expand state into the views and registers
 * this holder as their click listener. onClick then works on the model kept by the last setUpViews
 * call: a row tap opens a coupon popup or the detail page, a tap on the follow icon sends a follow
 * or unfollow request whose result is posted on the EventBus as an AttentionMsg, and a tap on the
 * text area toggles between two and five visible lines.
 */
package homepage.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.holder.base.BaseViewHolder;
import homepage.model.DailySelectionGoodsModel;

import java.util.HashMap;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.AttentionMsg;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import utils.DisplayUtil;
import utils.ImageUtil;

public class DailyGoodsHolder extends BaseViewHolder<DailySelectionGoodsModel> implements View.OnClickListener {

    @BindView(R.id.iv_daily_home)
    ImageView iv_daily_home;
    @BindView(R.id.iv_attention_daily)
    ImageView iv_attention_daily;
    @BindView(R.id.iv_expand_daily)
    ImageView iv_expand_daily;

    @BindView(R.id.tv_price_daily)
    TextView tv_price_daily;
    @BindView(R.id.tv_desc_daily)
    TextView tv_desc_daily;
    @BindView(R.id.tv_score_vip_daily)
    TextView tv_score_vip_daily;
    @BindView(R.id.tv_price_final_daily)
    TextView tv_price_final_daily;
    @BindView(R.id.tv_intro_daily)
    TextView tv_intro_daily;

    @BindView(R.id.tv_coupon_daily)
    TextView tv_coupon_daily;
    @BindView(R.id.container_expend)
    LinearLayout container_expend;

    /**
     * Cast to LMFragmentActivity for login redirects, network posts and toasts, so any other
     * Context type throws ClassCastException when a tap reaches those casts.
     */
    private final Context context;
    private final RecyclerView.Adapter adapter;
    private DailySelectionGoodsModel mode;

    public DailyGoodsHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void setUpViews(DailySelectionGoodsModel mode, int position) {

        // Kept for onClick, which reads this field when it runs, not when the row was bound.
        this.mode = mode;

        ImageUtil.with(context).display(iv_daily_home, mode.getGoods_img_url(), R.drawable.ph_square);

        View container = (View) tv_intro_daily.getParent();
        container.setTag(position);
        container.setOnClickListener(this);


        String name = mode.getGoods_name();
        tv_desc_daily.setText(name == null ? "" : name);
        String price = mode.getGoods_price();
        // Null or empty prices format as 0: "12.5" shows as ¥12.50 and "" as ¥0.00, while a
        // non-numeric string makes parseDouble throw NumberFormatException.
        tv_price_daily.setText("¥" + String.format("%.2f", Double.parseDouble(price != null && !price.equals("") ? price : "0")));

        String point = mode.getRevert_point();
        // Parsed like the price, so a point value of "3" becomes " VIP积分 3.00 ", with a space on
        // each side.
        tv_score_vip_daily.setText(" VIP积分 " + String.format("%.2f", Double.parseDouble(point != null && !point.equals("") ? point : "0")) + " ");
        String price_final = mode.getGet_price();
        tv_price_final_daily.setText("¥" + String.format("%.2f", Double.parseDouble(price_final != null && !price_final.equals("") ? price_final : "0")));


        String text = "            " + mode.getGoods_desc();
        tv_intro_daily.setText(text);


        ((View) tv_desc_daily.getParent().getParent()).setOnClickListener(this);

        // A non-empty user id shows the followed icon; onClick makes the same test to choose
        // between follow and unfollow.
        String is_attent = mode.getUser_id();
        iv_attention_daily.setTag(position);
        iv_attention_daily.setImageResource(TextUtils.isEmpty(is_attent) ? R.drawable.noattention
                : R.drawable.attention);
        iv_attention_daily.setOnClickListener(this);

        //设置是否有优惠券
        String is_cp = mode.getIs_coupon();

        // A non-empty is_coupon value shows the label, so a coupon title of "10" gives 10元优惠券;
        // otherwise GONE removes the label from the layout.
        if (!TextUtils.isEmpty(is_cp)) {
            tv_coupon_daily.setText(mode.getCoupon_title() + "元优惠券");
            tv_coupon_daily.setVisibility(View.VISIBLE);
        } else {
            tv_coupon_daily.setVisibility(View.GONE);
        }

        container_expend.setOnClickListener(this);

        // Restores the expand state from the model because holders are reused for other rows; the
        // tag on container_expend (1 expanded, 0 collapsed) has to match it, since onClick reads
        // the tag to decide which way to toggle.
        if (mode.isFlag_expend()) {
            tv_intro_daily.setMaxLines(5);
            iv_expand_daily.setBackgroundResource(R.drawable.up);
            container_expend.setTag(1);
        } else {
            tv_intro_daily.setMaxLines(2);
            iv_expand_daily.setBackgroundResource(R.drawable.down);
            container_expend.setTag(0);
        }
    }

    /**
     * Created on the first coupon tap and reused after that; setGoodsId runs before every show
     * because the holder may have been rebound to other goods in the meantime.
     */
    private CouponsWindow popupWindow;

    @Override
    public void onClick(View v) {
        // Every branch reads mode, so setUpViews must have run before any click arrives.
        switch (v.getId()) {
            case R.id.container_daily_home:
                // A user who fails the login check is sent to the login screen, and nothing else
                // happens.
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                } else {
                    // Goods with a coupon get the popup centered over the tapped view once the
                    // background alpha is set to 0.5; goods without one show the dialog and open
                    // the detail page.
                    if (!TextUtils.isEmpty(mode.getIs_coupon())) {
                        if (popupWindow == null) {
                            popupWindow = new CouponsWindow(context, 2);
                        }
                        popupWindow.setGoodsId(mode.getGoods_id());
                        DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    } else {
                        LMTool.ShowDialog();
                        TransitUtil.showItemDetailPage(context, mode.getGoods_id(), 2);
                    }
                }
                break;
            case R.id.iv_attention_daily:
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                } else {
                    //点击事件
                    String is_attent = mode.getUser_id();
                    // The choice comes from the model at tap time; the icon is not changed here,
                    // and the request result is only posted as an AttentionMsg.
                    if (TextUtils.isEmpty(is_attent)) {
                        doAttentionGoods((ImageView) v, mode.getGoods_id());
                    } else {
                        undoAttentionGoods((ImageView) v, mode.getGoods_id());
                    }
                }

                break;


            //当点击文字区域的时候
            case R.id.container_expend:

                // The tag holds 0 or 1 as set in setUpViews: 0 expands to five lines and stores
                // true on the model, and any other value collapses to two lines and stores false.
                switch ((int) (container_expend).getTag()) {
                    case 0:
                        tv_intro_daily.setMaxLines(5);
                        iv_expand_daily.setBackgroundResource(R.drawable.up);
                        container_expend.setTag(1);
                        mode.setFlag_expend(true);
                        break;
                    default:
                        tv_intro_daily.setMaxLines(2);
                        iv_expand_daily.setBackgroundResource(R.drawable.down);
                        container_expend.setTag(0);
                        // Only collapsing asks the adapter to refresh every row; expanding changes
                        // just this row's views and the model flag.
                        adapter.notifyDataSetChanged();
                        mode.setFlag_expend(false);
                        break;
                }
                break;


        }
    }

    /**
     * Posts the goods id to the follow endpoint. On a success code it takes userId from the result
     * object, broadcasts AttentionMsg(goods_id, userId) on the default EventBus and toasts the
     * server message; on any other code it only toasts.
     */
    private void doAttentionGoods(final ImageView imageView, final String goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.DoAttentStoreGoods, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    // A success response has to carry a result object, because optJSONObject
                    // returns null without one and the next line would then throw.
                    JSONObject result = jsonObject.optJSONObject("result");
                    String userid = result.optString("userId");

                    EventBus.getDefault().post(new AttentionMsg(goods_id, userid));

                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }


    /**
     * Does the same as doAttentionGoods against the unfollow endpoint; on success it broadcasts an
     * AttentionMsg with an empty user id, the same empty value that setUpViews shows as not
     * followed.
     */
    private void undoAttentionGoods(final ImageView imageView, final String goods_id) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.UndoAttentStoreGoods, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (((LMFragmentActivity) context).code(jsonObject)) {
                    EventBus.getDefault().post(new AttentionMsg(goods_id, ""));

                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }
}
