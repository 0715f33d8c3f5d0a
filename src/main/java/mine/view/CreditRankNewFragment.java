/*
 * Shows the savings ranking: the user's own rank, coupon count, points and saved amount, plus a
 * list of ranked users, with pull-to-refresh. initView sets up the list and a scroll listener that
 * gates pulling, then loads the data and configures the refresh frame. initData posts the user's
 * token through the hosting LMFragmentActivity and parses the reply with Gson into
 * CreditRankNewModel. It fills the summary texts and a new list adapter from the first result
 * element. A pull calls onRefreshBegin, which reruns initData, and the success callback ends the
 * refresh with refreshComplete.
 */
package mine.view;

import welderia.Http_URL;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import mine.adapter.CreditRankListNewAdapter;
import mine.model.CreditRankNewModel;

import newfragment.SYBBaseFragment;

import org.json.JSONObject;

public class CreditRankNewFragment extends SYBBaseFragment implements PtrHandler, PtrUIHandler {

    Unbinder unbinder;
    @BindView(R.id.title_text)
    TextView tv_title;
    @BindView(R.id.tv_myrank)
    TextView tvMyrank;
    @BindView(R.id.tv_creditrank_coupon)
    TextView tvCreditrankCoupon;
    @BindView(R.id.tv_creditrank_point)
    TextView tvCreditrankPoint;
    @BindView(R.id.tv_creditrank_savemoney)
    TextView tvCreditrankSavemoney;
    @BindView(R.id.rcy_creditrank)
    RecyclerView mRecyclerView;
    @BindView(R.id.bank_framelayout)//下拉刷新
            PtrFrameLayout ptrFrame;

    private CreditRankListNewAdapter rankListAdapter;
    /**
     * Replaced by the ranked list on each successful load and handed to a fresh adapter.
     */
    private List<CreditRankNewModel.ResultBean.UserDiscountSumRanklstBean> userDiscountSumRanklst;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rank_credit_new;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("省钱排行榜");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 列表未滚到顶部时禁用下拉刷新
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                // getTop is negative once the first attached row slides above the list's top edge,
                // which disables pulling; an empty list yields 0, so pulling stays on.
                ptrFrame.setEnabled(topRowVerticalPosition >= 0);
            }


        });

        // The first load is issued directly rather than through a pull, so no refresh header is
        // shown for it.
        initData();
        initPtrFrame();
    }

    private void initPtrFrame() {
        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the width and takes its
        // own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh state.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        // This fragment decides when a pull may start (checkCanDoRefresh) and what a pull does
        // (onRefreshBegin).
        ptrFrame.setPtrHandler(this);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.addPtrUIHandler(this);
    }

    public void initData() {
        Map<String, String> parameter = new HashMap<>();
        String token = LMTool.user.getToken();
        parameter.put("token", token);
        String url = Http_URL.BASE + "GetDiscountRank20170712";
        //访问网络
        ((LMFragmentActivity) getContext()).postString(url, parameter, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                Log.i("排行榜", jsonObject.toString());
                Gson gson = new Gson();
                CreditRankNewModel creditRankNewModel = gson.fromJson(jsonObject.toString(), CreditRankNewModel.class);
                //获取数据
                String userDiscountSumRank = creditRankNewModel.getResult().get(0).getUserDiscountSumRank();
                int userCouponSum = creditRankNewModel.getResult().get(0).getUserCouponSum();
                double userPointSum = creditRankNewModel.getResult().get(0).getUserPointSum();
                double userDiscountSum = creditRankNewModel.getResult().get(0).getUserDiscountSum();
                userDiscountSumRanklst = creditRankNewModel.getResult().get(0).getUserDiscountSumRanklst();

                //加载数据
                if ("".equals(userDiscountSumRank)) {
                    tvMyrank.setText("暂未上榜");
                } else {
                    tvMyrank.setText(userDiscountSumRank);
                }

                // Counts above 10000 are shown in units of 万 (ten thousand) without rounding:
                // 25000 becomes 2.5万 and 12345 becomes 1.2345万, while exactly 10000 stays 10000.
                if (userCouponSum > 10000) {
                    double couponWan = userCouponSum / 10000.0;
                    tvCreditrankCoupon.setText(couponWan+"万");
                } else {
                    tvCreditrankCoupon.setText(userCouponSum + "");
                }
                // Points above 10000 are divided by 10000 and formatted with two decimals, so
                // 123456 becomes 12.35万. At or below 10000 the raw double is shown, so 500 reads
                // 500.0.
                if (userPointSum > 10000) {
                    double pointWan = userPointSum / 10000;
                    DecimalFormat df = new DecimalFormat("#.00");
                    String pointText = df.format(pointWan);
                    tvCreditrankPoint.setText(pointText + "万");
                } else {
                    tvCreditrankPoint.setText(userPointSum + "");
                }

                // Same rule as points: a saving of 10500 reads 1.05万, while 9999.5 reads 9999.5.
                if (userDiscountSum > 10000) {
                    double discountWan = userDiscountSum / 10000;
                    DecimalFormat df = new DecimalFormat("#.00");
                    String discountText = df.format(discountWan);
                    tvCreditrankSavemoney.setText(discountText + "万");
                } else {
                    tvCreditrankSavemoney.setText(userDiscountSum + "");
                }

                rankListAdapter = new CreditRankListNewAdapter(getActivity(), userDiscountSumRanklst);
                mRecyclerView.setAdapter(rankListAdapter);
                // Ends a pull started by onRefreshBegin so that the header can close over the 500
                // ms set in initPtrFrame.
                ptrFrame.refreshComplete();
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder is kept so that onDestroyView can release the view fields bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when no refresh is running and the library helper reports that the
        // content can be pulled down.
        return !frame.isRefreshing() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Each pull reloads everything and replaces the adapter rather than updating it.
        initData();
    }
}
