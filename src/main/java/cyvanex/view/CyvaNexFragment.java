/*
 * Builds the points mall home screen: a header with the signed-in user's name, points and avatar,
 * a banner image, and two goods lists filled by two requests that run in parallel. initView starts
 * the gift-category request, which stores the phone and oil category ids, and then calls initData,
 * which clears both loaded flags and posts one goods request per list; pull-to-refresh reruns only
 * initData. Each successful goods response rebuilds its own container through initScrollContainer.
 * The refresh spinner stops once both lists have succeeded, or as soon as either one fails.
 * onClick routes taps to other screens and sends users who are not signed in to the login screen,
 * except on the two charge entries.
 */
package cyvanex.view;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanbetra.syb.R;

import cyvanex.CyvaNexActivity;
import cyvanex.model.MallGoodsModel;
import cyvanex.model.MallGoodsModelWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.CircleImageView;
import welderia.FormatUtil;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newactivity.OilChargeActivity;
import newactivity.TelephoneActivity;

import newfragment.SYBBaseFragment;

import okhttp3.Call;
import okhttp3.Request;

import okhttputil.callback.JsonGenericsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ImageUtil;

/**
 * 积分商城
 */

public class CyvaNexFragment extends SYBBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Banner image address, loaded once in initView and not reloaded on refresh.
     */
    public static final String URL_BANNER = "http://static.shop.example/app/integral/exchange_ranks.png";

    /**
     * Butter Knife fills these fields from the views of fragment_mall_integral; they are usable
     * only while the view is bound.
     */
    @BindView(R.id.swipe_mall_integral) SwipeRefreshLayout swipe_mall_integral;
    @BindView(R.id.iv_icon_user_mall) CircleImageView iv_icon_user_mall;
    @BindView(R.id.tv_name_user_mall) TextView tv_name_user_mall;
    @BindView(R.id.tv_score_mall) TextView tv_score_mall;
    @BindView(R.id.iv_go_rank_ex_mall) ImageView iv_go_rank_ex_mall;
    @BindView(R.id.tv_title_rec_mall) TextView tv_title_rec_mall;
    @BindView(R.id.tv_title_new_mall) TextView tv_title_new_mall;
    @BindView(R.id.container_goods_rec) LinearLayout container_goods_rec;
    @BindView(R.id.container_goods_new) LinearLayout container_goods_new;

    /**
     * Each flag is set when its list's goods request returns code "1". The spinner stops only when
     * the second of the two turns true, and initData clears both before every round.
     */
    private boolean isRecLoaded, isNewLoaded;

    /**
     * Category ids taken from the getGiftCategory response. They stay null until it succeeds, and
     * the charge taps in onClick refuse to open their screens while the matching id is empty.
     */
    private String idCatPhone,idCatOil;

    @Override
    protected int getContentView() {
        // The layout must contain every id bound with @BindView above.
        return R.layout.fragment_mall_integral;
    }

    @Override
    protected void initView() {
        // Refresh gestures call onRefresh on this fragment, which reloads both goods lists without
        // the blocking dialog.
        swipe_mall_integral.setColorSchemeResources(R.color.zhuyanse);
        swipe_mall_integral.setOnRefreshListener(this);

        // The header is filled only for a signed-in user; otherwise the layout's own content
        // stays. The avatar is requested only when a photo address is present.
        if (LMTool.user.isok()) {
            tv_name_user_mall.setText(LMTool.getMineUserName());
            tv_score_mall.setText(FormatUtil.formatTwoDecimal(LMTool.user.getPoint_num()));
            iv_icon_user_mall.setUseDefaultStyle(false);
            if (!TextUtils.isEmpty(LMTool.user.getUser_photo())) {
                ImageUtil.with(getContext()).display(iv_icon_user_mall, LMTool.user.getUser_photo());
            }
        }

        ImageUtil.with(getContext()).display(iv_go_rank_ex_mall, URL_BANNER, R.drawable.ph_ads_120);

        // Category ids are fetched only here, not on refresh, so after a failed request the charge
        // taps keep showing the loading toast until initView runs again.
        getGiftCategory();

        // true makes each goods request call LMTool.ShowDialog before it is sent.
        initData(true);
    }

    /**
     * Resets both flags before starting the two requests, so flags left from an earlier round
     * cannot stop the spinner early. The two responses may arrive in either order.
     */
    private void initData(boolean showPb) {
        isNewLoaded = false;
        isRecLoaded = false;
        getMallGoodsData(showPb, container_goods_rec, true);
        getMallGoodsData(showPb, container_goods_new, false);
    }

    /**
     * Handles taps from the ids bound here, and also from each goods item, which
     * initScrollContainer registers through setOnClickListener(this). The switch compares against
     * R.id constants.
     */
    @OnClick({2131689918, 2131689915, 2131689912, 2131689911, 2131689909, 2131689910})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_charge_phone:
                //跳转充话费界面
                if(TextUtils.isEmpty(idCatPhone)){
                    // Reached while idCatPhone is still null or empty, that is, before
                    // getGiftCategory has succeeded; the oil branch below follows the same rule.
                    Toast.makeText(getContext(), "数据正在加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(TelephoneActivity.getCallingIntent(getContext(), idCatPhone));
                }

                break;
            case R.id.container_charge_oil:
                if(TextUtils.isEmpty(idCatOil)){
                    Toast.makeText(getContext(), "数据正在加载中,请稍后再试", Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(OilChargeActivity.getCallingIntent(getContext(), idCatOil));
                }

                break;
            // From here on, each branch opens its target only for a signed-in user. Otherwise it
            // starts NewLoginActivity through the host, which must be an LMFragmentActivity for
            // the cast to work.
            case R.id.iv_go_rank_ex_mall:
                //进入排行界面
                if (LMTool.user.isok()) {
                    CyvaNexActivity.startMallActivity(getContext(), 108);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.container_title_goods_rec:
                //进入推荐接口
                if (LMTool.user.isok()) {
                    CyvaNexActivity.startMallActivity(getContext(), 102);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.container_goods_rec:
                // Goods item taps arrive here. The item's tag holds the goods id, boxed as an
                // Integer by initScrollContainer; it is unboxed and sent as the "goods" extra.
                if (LMTool.user.isok()) {
                    //进入商品详情
                    int id = (int) v.getTag();
                    Intent intent = new Intent(getContext(), GoodsDetailMallActivity.class);
                    intent.putExtra("goods", id);
                    getContext().startActivity(intent);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_score_goto_mall:
                if (LMTool.user.isok()) {
                    // Starts CyvaNexActivity directly with a "transit_mall" extra, instead of
                    // going through startMallActivity like the other branches.
                    Intent intent = new Intent(getContext(), CyvaNexActivity.class);
                    intent.putExtra("transit_mall", 103);
                    getContext().startActivity(intent);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.container_title_new_rec:
                //查看更多新品
                if (LMTool.user.isok()) {
                    CyvaNexActivity.startMallActivity(getContext(), 111);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // false skips the blocking dialog, because the swipe spinner already shows that loading is
        // under way.
        initData(false);
    }

    /**
     * Posts one goods request. isRecommend picks the list through the igRecommend parameter
     * ("true" or "false") and also decides which loaded flag the response sets. The results
     * replace the contents of container.
     */
    private void getMallGoodsData(final boolean showProgressBar, final LinearLayout container, final boolean isRecommend) {
        Map<String, String> map = new HashMap<>();
        map.put("igRecommend", String.valueOf(isRecommend));
        ((LMFragmentActivity) getContext()).postString(Http_URL.BASE + "GetMallGoodsData", map, new JsonGenericsCallback<MallGoodsModelWrapper>() {
            @Override
            public void onBefore(Request request) {
                // Only the first load shows the dialog, but onAfter calls DismissDialog whatever
                // showProgressBar was.
                if (showProgressBar) {
                    LMTool.ShowDialog();
                }
            }

            @Override
            public void onAfter() {
                LMTool.DismissDialog();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Callbacks can arrive after the fragment is detached, when getContext returns
                // null, and then the view work is skipped. A failure stops the spinner at once,
                // even if the other list is still loading.
                if (getContext() != null) {
                    swipe_mall_integral.setRefreshing(false);
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(MallGoodsModelWrapper response) {
                if (getContext() != null) {
                    // Code "1" means success. Any other code ends the refresh, shows the server
                    // message and leaves this list's loaded flag false.
                    if ("1".equals(response.getCode())) {
                        if (isRecommend) {
                            isRecLoaded = true;
                            // Stops the spinner only when the other list has also loaded. Example:
                            // the recommended list returns first, so isRecLoaded is true but
                            // isNewLoaded is false and the spinner keeps going; when the new list
                            // returns, both are true and it stops.
                            if (isNewLoaded && swipe_mall_integral.isRefreshing()) {
                                swipe_mall_integral.setRefreshing(false);
                            }
                        } else {
                            isNewLoaded = true;
                            if (isRecLoaded && swipe_mall_integral.isRefreshing()) {
                                swipe_mall_integral.setRefreshing(false);
                            }
                        }
                        // Only the first entry of the result is shown, so the response must
                        // contain at least one entry.
                        initScrollContainer(response.getResult().get(0).getGoodsDate(), container);
                    } else {
                        swipe_mall_integral.setRefreshing(false);
                        Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initScrollContainer(List<MallGoodsModel> list, LinearLayout container) {
        // Clearing first makes a refresh replace the items instead of adding more after them.
        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            MallGoodsModel mallGoodsModel = list.get(i);
            // attachToRoot is false, so the view takes the container's layout params and is added
            // explicitly below.
            View convertView = ((LMFragmentActivity) getContext()).getLayoutInflater().inflate(R.layout.item_goods_rec_mall, container, false);
            ((TextView) convertView.findViewById(R.id.tv_name_goods_rec)).setText(mallGoodsModel.getIgGoodsName());
            ((TextView) convertView.findViewById(R.id.tv_price_goods_rec)).setText(FormatUtil.formatTwoDecimal(mallGoodsModel.getIgGoodsPrice()));
            ((TextView) convertView.findViewById(R.id.tv_score_goods_rec)).setText(FormatUtil.formatTwoDecimal(mallGoodsModel.getIgGoodsIntegral()));
            ImageUtil.with(getContext()).display((ImageView) convertView.findViewById(R.id.iv_pic_goods_rec), mallGoodsModel.getImageUrl());
            // The tag carries the goods id that onClick reads back. Every item shares this
            // fragment as its click listener.
            convertView.setTag(Integer.valueOf(mallGoodsModel.getId()));
            convertView.setOnClickListener(this);
            container.addView(convertView);
        }
    }

    /**
     * Posts an empty parameter map. On success it takes the category ids from fixed positions in
     * the result array: index 1 for phone charge and index 2 for oil. A shorter array or any other
     * exception is reported through toastERROR, and a code that is not a success shows the server
     * message.
     */
    private void getGiftCategory() {
        Map<String, String> map = new HashMap<>();
        ((LMFragmentActivity) getContext()).postString(Http_URL.GetGiftCategory,
                map, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject result) {
                        if (getContext() != null) {
                            try {
                                LMFragmentActivity activity = (LMFragmentActivity) getContext();
                                //成功
                                if (LMFragmentActivity.code(result)) {
                                    JSONArray r_val = result.optJSONArray("result");

                                    JSONObject object = r_val.getJSONObject(1);
                                    idCatPhone = object.optString("gift_cat_id");

                                    object = r_val.getJSONObject(2);
                                    idCatOil = object.optString("gift_cat_id");

                                } else {
                                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).
                                            mess(result));
                                }
                            } catch (Exception e) {
                                ((LMFragmentActivity) getContext()).toastERROR("" + e);
                            }
                        }
                    }
                }, false);

    }
}
