/*
 * Shows the "mine" account screen. It switches between a logged-out panel and a logged-in panel
 * built from the shared LMTool.user record, above a four-column grid of twelve entry points.
 * onResume redraws the login state from cached user values. When the user is logged in, it then
 * requests the point totals and the newest-message count; the point response writes into
 * LMTool.user before the labels are redrawn, so both paths render through updateUserPoint. An
 * EventBus subscription lets other code force a redraw by posting the Integer 101. Taps are routed
 * by view id, and several destinations first send a logged-out user to NewLoginActivity.
 */
package mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.CircleImageView;
import welderia.FormatUtil;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;
import login.RegisterActivity;

import mine.adapter.MineEntrancesAdapter;
import mine.model.MineEntranceModel;
import mine.view.MyOrderActivity;
import mine.view.SettingActivity;

import model.Public_mode;

import newactivity.MessageActivity;
import newactivity.MyPointsActivity;
import newactivity.TabsActivity;

import newfragment.SYBBaseFragment;

import beldatia.TransitUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import syb.spyg.com.spyg.PersonaldataActivity;

import utils.BlurBitmapTransformation;
import utils.ImageUtil;

public class MineFragment extends SYBBaseFragment implements View.OnClickListener {
    /**
     * Made visible only when the newest-message request reports a positive item_count, and hidden
     * whenever onResume finds the user logged out.
     */
    @BindView(R.id.tv_point_mes)
    TextView tv_point_mes;
    @BindView(R.id.tv_score_ava_mine)
    TextView tv_score_ava_mine;
    @BindView(R.id.tv_score_accumulation)
    TextView tv_score_accumulation;
    @BindView(R.id.tv_username_mine)
    TextView tv_username_mine;
    /**
     * checkLogin makes one of these two containers VISIBLE and the other GONE, chosen by
     * LMTool.user.isok().
     */
    @BindView(R.id.container_login_not)
    LinearLayout container_login_not;
    @BindView(R.id.container_login_ed)
    LinearLayout container_login_ed;
    @BindView(R.id.recycler_mine)
    RecyclerView recycler_mine;
    /**
     * Holds a blurred copy of the user photo; it is hidden when logged out and made visible only
     * when a non-empty photo URL is loaded.
     */
    @BindView(R.id.iv_bg_top_mine)
    ImageView iv_bg_top_mine;
    @BindView(R.id.iv_icon_user_mine)
    CircleImageView iv_icon_user_mine;
    @BindView(R.id.iv_icon_user_mine_not)
    CircleImageView iv_icon_user_mine_not;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events posted while another
        // screen is in front still reach getLoginInfo.
        EventBus.getDefault().register(this);
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        // checkLogin runs first so the panels match the login state before any request; the two
        // requests only refresh values on top of it.
        checkLogin();
        if (LMTool.user.isok()) {
            getUserPointNum();
            getMineMessageState();
        } else {
            // A logged-out user gets no message request, so the indicator is hidden here instead
            // of keeping a state from an earlier session.
            tv_point_mes.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }
    
    @Override
    protected void initView() {
        super.initView();
        recycler_mine.setFocusable(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recycler_mine.setLayoutManager(gridLayoutManager);
        // MyItemDecoration spaces the cells so the grid shows thin separators.
        recycler_mine.addItemDecoration(new MyItemDecoration());
        // The adapter gets a fixed list once; later login changes do not rebuild the grid.
        MineEntrancesAdapter mineEntrancesAdapter = new MineEntrancesAdapter(getEntrancesData(), getContext());
        recycler_mine.setAdapter(mineEntrancesAdapter);
    }
    
    /**
     * Chooses the panel from LMTool.user.isok() alone and reads only cached fields, so it can run
     * on every resume and every login event without a request.
     */
    private void checkLogin() {
        if (!LMTool.user.isok()) {
            container_login_ed.setVisibility(View.GONE);
            container_login_not.setVisibility(View.VISIBLE);
            iv_bg_top_mine.setVisibility(View.GONE);
            // The placeholder replaces any amount left from an earlier session, because
            // updateUserPoint is not called on this branch.
            tv_score_accumulation.setText("累计惠币金额   --.--");
            iv_icon_user_mine_not.setUseDefaultStyle(false);
        } else {
            container_login_ed.setVisibility(View.VISIBLE);
            container_login_not.setVisibility(View.GONE);
            iv_icon_user_mine.setUseDefaultStyle(false);
            // With no photo the avatar falls back to the default drawable, and the blurred
            // background keeps whatever visibility it had before.
            if (TextUtils.isEmpty(LMTool.user.getUser_photo())) {
                iv_icon_user_mine.setImageResource(R.drawable.geren_touxiang);
            } else {
                String picUrl = LMTool.user.getUser_photo();
                iv_bg_top_mine.setVisibility(View.VISIBLE);
                // The same URL feeds two images: a blurred copy cross-faded over 1000 ms for the
                // header background, and the avatar below.
                Glide.with(getContext()).load(picUrl).crossFade(1000).bitmapTransform(new BlurBitmapTransformation(getContext())).into(iv_bg_top_mine);
    
    
                ImageUtil.display(getContext(), iv_icon_user_mine, picUrl, R.drawable.geren_touxiang);
            }
            // Fills the name and point labels from values cached in LMTool.user; getUserPointNum
            // calls it again once fresh values arrive.
            updateUserPoint();
        }
    }
    
    /**
     * Twelve entries fill three rows of the four-column grid. The third argument does not follow
     * list order (9 to 12 sit between 4 and 5), so code keyed on it must not treat it as a
     * position.
     */
    private List<MineEntranceModel> getEntrancesData() {
        List<MineEntranceModel> list = new ArrayList();
        list.add(new MineEntranceModel("我的关注", R.drawable.shoucang, 1));
        list.add(new MineEntranceModel("会员专区", R.drawable.huiyuan, 2));
        list.add(new MineEntranceModel("省钱排行榜", R.drawable.paihang, 3));
        list.add(new MineEntranceModel("积分商城", R.drawable.shangcheng, 4));
        list.add(new MineEntranceModel("购物车", R.drawable.gouwuche, 9));
        list.add(new MineEntranceModel("领券中心", R.drawable.lingquan, 10));
        list.add(new MineEntranceModel("新手指南", R.drawable.xinshou, 11));
        list.add(new MineEntranceModel("认证中心", R.drawable.renzheng, 12));
        list.add(new MineEntranceModel("意见反馈", R.drawable.yijian, 5));
        list.add(new MineEntranceModel("客服中心", R.drawable.kefu, 6));
        list.add(new MineEntranceModel("关于我们", R.drawable.guanyu, 7));
        list.add(new MineEntranceModel("帮助中心", R.drawable.bangzhu, 8));
        return list;
    }
    
    /**
     * Sends an empty parameter map and uses result.item_count only to toggle tv_point_mes: for
     * example "3" shows it and "0" hides it.
     */
    private void getMineMessageState() {
        Map<String, String> map = new HashMap<>();
        ((LMFragmentActivity) getContext())
                .postString(Http_URL.MyNewestMessage, map, new LMFragmentActivity.LmCallback() {
                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        try {
                            // The response can arrive after the fragment has detached, when
                            // getContext() returns null; the whole update is skipped in that case.
                            if (getContext() != null) {
                                LMFragmentActivity context = ((LMFragmentActivity) getContext());
                                if (LMFragmentActivity.code(jsonObject)) {
                                    String ss = jsonObject.optJSONObject("result").optString("item_count");
                                    // A missing result object or a non-numeric count throws here
                                    // and ends in the catch block, which toasts the exception
                                    // text.
                                    if (Integer.parseInt(ss) > 0) {
                                        tv_point_mes.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_point_mes.setVisibility(View.GONE);
                                    }
                                } else {
                                    ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsonObject));
                                }
                            }
                        } catch (Exception e) {
                            ((LMFragmentActivity) getContext()).toastERROR(e + "");
                        }
                    }
                }, false);
    }
    
    /**
     * Requests the user's point summary with no parameters and caches it in LMTool.user, so later
     * checkLogin calls can show it without a request.
     */
    private void getUserPointNum() {
        ((LMFragmentActivity) getContext())
                .postString(Http_URL.BASE + "GetPointNum20170306", null,
                        new LMFragmentActivity.LmCallback() {
                            @Override
                            public void onSucceed(JSONObject jsonObject) {
                                LMFragmentActivity context = ((LMFragmentActivity) getContext());
                                if (LMFragmentActivity.code(jsonObject)) {
                                    // Only the first element of the result array is read; a failed
                                    // code leaves LMTool.user and the labels untouched.
                                    JSONObject object = jsonObject.optJSONArray("result").optJSONObject
                                            (0);
                                    LMTool.user.setSum_point(object.optString("sum_point"));
                                    LMTool.user.setPoint_num(object.optString("point_num"));
                                    LMTool.user.setToBeAwarded_point(object.optString("toBeAwarded_point"));
                                    LMTool.user.setVip_end_date(object.optString("vip_end_date"));
                                    // optInt yields 0 for a missing key, so is_lifeLong and
                                    // vip_type are stored as "0"; the string fields become "" when
                                    // absent.
                                    LMTool.user.setIs_lifeLong(object.optInt("is_lifeLong")+"");
                                    LMTool.user.setVip_type(object.optInt("vip_type")+"");
                                    updateUserPoint();
                                }
                            }
                        });
    }
    
    /**
     * Reads only LMTool.user, so the labels show whatever the last getUserPointNum response
     * stored, or the values held before it.
     */
    private void updateUserPoint() {
        tv_username_mine.setText(LMTool.getMineUserName());
        tv_score_ava_mine.setText(FormatUtil.formatTwoDecimal2(LMTool.user.getPoint_num()));
        tv_score_accumulation.setText("累计惠币金额   " + FormatUtil.formatTwoDecimal2(LMTool.user.getSum_point()));
    }
    
    /**
     * ButterKnife wires these eight ids to this method; a case added to the switch but not to this
     * list never receives clicks.
     */
    @Override
    @OnClick({R.id.container_order_mine, R.id.container_score_ava, R.id.btn_register_mine, R.id.container_setting,
            R.id.tv_score_accumulation, R.id.btn_login_mine, R.id.container_person, R.id.container_msg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_setting:
                ((LMFragmentActivity) getContext()).startLMActivity(SettingActivity.class);
                break;
            // Messages, the accumulated-amount label and orders need a logged-in user and
            // otherwise open NewLoginActivity; settings, personal data, points and the two buttons
            // open directly.
            case R.id.container_msg:
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(MessageActivity.class);
                }
                break;
            case R.id.container_person:
                ((LMFragmentActivity) getContext()).startLMActivity(PersonaldataActivity.class);
                break;
            case R.id.container_score_ava:
                getContext().startActivity(MyPointsActivity.getCallingIntent(getContext()));
                break;
            case R.id.tv_score_accumulation:
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                } else {
                    startActivity(TabsActivity.getCallingIntent(getContext()));
                }
                break;
            case R.id.btn_login_mine:
                ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                break;
            case R.id.btn_register_mine:
                RegisterActivity.startIntent(getActivity());
                break;
            case R.id.container_order_mine:
                if (!LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                } else {
                    TransitUtil.showOrderPage(getActivity());
                }
                break;
            default:
                break;
        }
    }
    
    private void wrapIntentToCheckOrder(Intent intent) {
        Public_mode public_mode = new Public_mode();
        public_mode.type = 1211;
        public_mode.url = "https://h5.m.taobao.com/mlapp/olist.html";
        public_mode.context = "找回订单";
        intent.putExtra(MyOrderActivity.class.getSimpleName(), public_mode);
    }
    
    /**
     * Runs on the main thread because it updates views; any Integer other than 101 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginInfo(Integer flag) {
        if (flag == 101) {
            checkLogin();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Adds 1 pixel above and 1 pixel to the right of every cell, which leaves thin separators
     * between the grid's cells and rows.
     */
    public static class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 1, 1, 0);
        }
    }
    
}
