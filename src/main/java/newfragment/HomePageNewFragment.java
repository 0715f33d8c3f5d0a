package newfragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lanbetra.syb.R;
import com.google.gson.Gson;

import brabenor.GoodsActivity;

import homepage.model.ADGoodsMode;
import homepage.model.ADTimeModeOne;
import homepage.model.ADbrandMode;
import homepage.model.HomeADGoodsMode;
import homepage.model.HomeADTimeMode;
import homepage.model.HomeADbrandMode;
import homepage.model.HomePagePropModel;
import homepage.model.NewHomePageModel;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.SharedPreferencesUtils;

import login.NewLoginActivity;

import model.BestStoreSwitchModel;
import model.Public_mode;
import model.SysConfig_mode;

import newactivity.BrandActivity;
import newactivity.JhActivity;
import newactivity.MessageActivity;

import newwidget.spinner.HPPopupWindow;

import org.json.JSONObject;

import redpackets.view.MovedReadPacketsView;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.DateUtil;
import utils.DisplayUtil;
import utils.ToastUtil;

import web.OneWebActivity;

public class HomePageNewFragment extends SYBBaseFragment implements View.OnClickListener, PtrHandler, PtrUIHandler {
    //往期回顾H5
    private static final String URL_PAST = "http://static.mall.example/article_html/6/4f476ebbcfb4431ab980604d89809d97.html";
    @BindView(R.id.tv_lookback)
    TextView tv_lookback;
    @BindView(R.id.tv_now_period)
    TextView tv_now_period;
    @BindView(R.id.iv_juhui_shijian)
    ImageView iv_juhui_shijian;
    @BindView(R.id.ll_shangpinhui)
    LinearLayout ll_shangpinhui;
    @BindView(R.id.ll_pinpaihui)
    LinearLayout ll_pinpaihui;
    @BindView(R.id.tv_desc_goods)
    TextView tv_desc_goods;
    @BindView(R.id.tv_desc_brand)
    TextView tv_desc_brand;
    @BindView(R.id.tv_day_rec_home)
    TextView tv_day_rec_home;
    @BindView(R.id.tv_hour_rec_home)
    TextView tv_hour_rec_home;
    @BindView(R.id.tv_minute_rec_home)
    TextView tv_minute_rec_home;
    @BindView(R.id.tv_second_rec_home)
    TextView tv_second_rec_home;
    @BindView(R.id.rl_homepage_parent)
    MovedReadPacketsView rlHomepageParent;
    @BindView(R.id.container_time)
    LinearLayout containerTime;
    @BindView(R.id.tv_status_over)
    TextView tvStatusOver;
    @BindView(R.id.iv_homepage_xiaoxi)
    ImageView iv_homepage_xiaoxi;
    @BindView(R.id.tv_point_mes)
    TextView tvPointMes;
    @BindView(R.id.tv_state_jh_home)
    TextView tvStateJhHome;
    @BindView(R.id.framelayout)
    PtrFrameLayout ptrFrame;


    Unbinder unbinder;
    private NewHomePageModel.NewHomePageInMode resultBean;
    private SimpleDateFormat simpleDateFormat;
    Intent webintent;
    Public_mode public_mode = new Public_mode();
    private HomePagePropModel mode;
    private LMTool lmTool;

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage_second;
    }

    @Override
    protected void initView() {
        super.initView();
        lmTool = new LMTool(getContext());
        tv_lookback.setText("往期回顾");
        tv_now_period.setText("本期预告");
        tv_lookback.setOnClickListener(this);
        tv_now_period.setOnClickListener(this);
        iv_juhui_shijian.setOnClickListener(this);
        ll_shangpinhui.setOnClickListener(this);
        ll_pinpaihui.setOnClickListener(this);
        iv_homepage_xiaoxi.setOnClickListener(this);
        initData();//请求数据
        initPtrFrame();
        isVip();

        ((LMFragmentActivity) getContext()).postString(Http_URL.SysConfig, null, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                if (getContext() == null) return;
                try {
                    LMFragmentActivity context = (LMFragmentActivity) getContext();
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        Gson gson = new Gson();
                        SysConfig_mode sysConfig_mode = gson.fromJson("" + jsonObject1, SysConfig_mode.class);
                        LMApplication.sysConfig_mode = sysConfig_mode;
                        lmTool.times(500);
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVip();
        }
    }

    private void isVip() {
        if (LMTool.user.isok()) {
            if ("1".equals(LMTool.user.getIs_vip())) {
                yesVip();
            }
        }
    }

    private void yesVip() {
        Object param = SharedPreferencesUtils.getParam(getActivity(), HPPopupWindow.vipSharedEnd, "");
        if (param.equals("false") || param.equals("")) {
            if (LMTool.user.getTo_expire().equals("1")) {
                tv_lookback.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HPPopupWindow hpPopupWindow = initPopupWindow();
                        hpPopupWindow.setViewText(0);
                    }
                }, 1500L);
            }
        }
    }

    private HPPopupWindow initPopupWindow() {
        HPPopupWindow hpPopupWindow = new HPPopupWindow(getActivity());
        DisplayUtil.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
        hpPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        return hpPopupWindow;
    }


    @Override
    public void onResume() {
        super.onResume();
        rlHomepageParent.rpAnimStart();
        if (LMTool.user.isok()) {
            getMineMessageState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rlHomepageParent.rpAnimStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rlHomepageParent.rpAnimDestory();
        handler.removeCallbacksAndMessages(null);
    }

    private void initPtrFrame() {
        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setDurationToCloseHeader(500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setPtrHandler(this);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.addPtrUIHandler(this);
    }


    //未读消息数量，有未读时显示红点
    private void getMineMessageState() {
        final Map<String, String> map = new HashMap<>();
        ((LMFragmentActivity) getContext()).postString(Http_URL.MyNewestMessage, map, new LMFragmentActivity.LmCallback() {
            @Override
            public void onSucceed(JSONObject jsonObject) {
                try {
                    if (getContext() == null) return;
                    LMFragmentActivity context = (LMFragmentActivity) getContext();
                    if (LMFragmentActivity.code(jsonObject)) {
                        JSONObject json = jsonObject.optJSONObject("result");
                        String ss = json.optString("item_count");
                        int i = Integer.parseInt(ss);
                        if (i > 0) {
                            tvPointMes.setVisibility(View.VISIBLE);
                        } else {
                            tvPointMes.setVisibility(View.GONE);
                        }
                    } else {
                        ((LMFragmentActivity) getContext()).toast(((LMFragmentActivity) getContext()).mess(jsonObject));
                    }
                } catch (Exception e) {
                    ((LMFragmentActivity) getContext()).toastERROR("" + e);
                }
            }
        }, false);
    }

    @Override
    public void onClick(View v) {

        Intent jh;
        switch (v.getId()) {
            case R.id.iv_homepage_xiaoxi:
                //消息中心
                if (LMTool.user.isok()) {
                    ((LMFragmentActivity) getContext()).startLMActivity(MessageActivity.class);
                } else {
                    ((LMFragmentActivity) getContext()).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_juhui_shijian:
                if (LMApplication.sysConfig_mode != null) {
                    if ("0".equals(LMApplication.sysConfig_mode.getJuhui_web())) {
                        jh = new Intent(getActivity(), JhActivity.class);
                        getActivity().startActivity(jh);
                    } else {
                        jh = RXGoodsWebViewActivity.getCallingIntent(getActivity(), mode.getResult().get(0).getJuhuishijian_url(), "聚惠时间");
                        getActivity().startActivity(jh);
                    }
                } else {
                    jh = new Intent(getActivity(), JhActivity.class);
                    getActivity().startActivity(jh);
                }
                break;
            case R.id.tv_lookback:
                //往期回顾
                public_mode.url = URL_PAST;
                public_mode.context = "往期回顾";
                webintent = new Intent(getContext(), OneWebActivity.class);
                webintent.putExtra(OneWebActivity.class.getSimpleName(), public_mode);
                startActivity(webintent);
                break;
            case R.id.tv_now_period:
                //本期预告
                if (LMApplication.sysConfig_mode != null) {
                    if ("0".equals(LMApplication.sysConfig_mode.getJuhui_web())) {
                        jh = new Intent(getActivity(), JhActivity.class);
                        getActivity().startActivity(jh);
                    } else {
                        jh = RXGoodsWebViewActivity.getCallingIntent(getActivity(), mode.getResult().get(0).getJuhuishijian_url(), "聚惠时间");
                        getActivity().startActivity(jh);
                    }
                } else {
                    jh = new Intent(getActivity(), JhActivity.class);
                    getActivity().startActivity(jh);
                }
                break;
            case R.id.ll_shangpinhui:
                // 商品汇。
                v.getContext().startActivity(new Intent(v.getContext(), GoodsActivity.class));
                break;
            case R.id.ll_pinpaihui:
                // 品牌汇。
                LMFragmentActivity activity = (LMFragmentActivity) getActivity();
                activity.postString(Http_URL.BestStoreSwitch, null, new LMFragmentActivity.LmCallback() {

                    @Override
                    public void onSucceed(JSONObject jsonObject) {
                        BestStoreSwitchModel bestStoreSwitchModel = new Gson().fromJson(jsonObject.toString(), BestStoreSwitchModel.class);
                        int is_open = bestStoreSwitchModel.getResult().getIs_open();
                        if (is_open == 0) {
                            ToastUtil.showToastShort("品牌惠正在完善，敬请期待...");
                        } else {
                            v.getContext().startActivity(new Intent(v.getContext(), BrandActivity.class));
                        }
                    }
                });
                break;
        }
    }


    /**
     * 请求首页数据：商品惠、品牌惠、聚惠时间的图片与描述，以及聚惠倒计时
     */
    private void initData() {
        final String url = Http_URL.BASE + "HomePage20170213";
        ((LMFragmentActivity) getContext()).postString(url, null, new LMFragmentActivity.LmCallback() {

            private String ads_desc_goods;
            private String img_url_goods;
            private String ads_desc_brand;
            private String img_url_brand;
            private String img_url_time;

            @Override
            public void onSucceed(JSONObject result) {

                ptrFrame.refreshComplete();

                //聚惠时间倒计时
                Gson gson = new Gson();
                NewHomePageModel newHomePageModel = gson.fromJson(result.toString(), NewHomePageModel.class);
                mode = gson.fromJson(result.toString(), HomePagePropModel.class);
                resultBean = newHomePageModel.getResult().get(0);
                //获取商品惠图片
                ADGoodsMode adGoodsMode = newHomePageModel.getResult().get(0).getAdGoodsMode();
                //获取品牌惠图片
                ADbrandMode adbrandMode = newHomePageModel.getResult().get(0).getAdbrandMode();
                //获取时间惠图片
                ADTimeModeOne adTimeMode = newHomePageModel.getResult().get(0).getAdTimeModeOne();

                //获取商品惠图片
                List<HomeADGoodsMode> adGoodsModeList = adGoodsMode.getList();
                for (int i = 0; i <  adGoodsModeList.size(); i++) {
                    String url_goods = adGoodsModeList.get(i).getImg_url();
                    img_url_goods = url_goods;
                    String desc_goods = adGoodsModeList.get(i).getAds_desc();
                    ads_desc_goods = desc_goods;
                }
                //获取品牌惠图片
                List<HomeADbrandMode> adbrandModeList = adbrandMode.getList();
                for (int i = 0; i <  adbrandModeList.size(); i++) {
                    String url_brand = adbrandModeList.get(i).getImg_url();
                    img_url_brand = url_brand;
                    String desc_brand = adbrandModeList.get(i).getAds_desc();
                    ads_desc_brand = desc_brand;
                }
                //获取聚惠图片
                List<HomeADTimeMode> adTimeModeList = adTimeMode.getList();
                for (int i = 0; i < adTimeModeList.size(); i++) {
                    String url_time = adTimeModeList.get(i).getImg_url();
                    img_url_time = url_time;
                }

                //使用Glide加载图片
                Glide.with(getActivity()).load(img_url_time).into(iv_juhui_shijian);
                tv_desc_goods.setText(ads_desc_goods);
                tv_desc_brand.setText(ads_desc_brand);
                //获取到开始时间（起）及结束时间（止）
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String begin_date = resultBean.getBegin_date();
                String end_date = resultBean.getEnd_date();
                //结束时间
                Date finalFrom = null;
                //开始时间
                Date finalTo = null;
                try {
                    finalTo = simpleDateFormat.parse(begin_date);
                    finalFrom = simpleDateFormat.parse(end_date);
                    //获得当下时间
                    Date since = new Date(System.currentTimeMillis());
                    long time1 = since.getTime();
                    long time = finalTo.getTime() - time1;
                    long l1 = time / 1000;
                    if (l1 > 0) {//未到开始时间，提示距离开始
                        containerTime.setVisibility(View.VISIBLE);
                        tvStateJhHome.setVisibility(View.VISIBLE);
                        tvStatusOver.setVisibility(View.GONE);
                        tvStateJhHome.setText("距开始");
                        tv_lookback.setVisibility(View.VISIBLE);
                        tv_now_period.setVisibility(View.VISIBLE);
                        LMApplication.time = l1;
                        long time2 = LMApplication.time;
                        tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(time2)));
                        tv_day_rec_home.setBackgroundResource(R.color.sss);

                        tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(time2)));
                        tv_hour_rec_home.setBackgroundResource(R.color.sss);

                        tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(time2)));
                        tv_minute_rec_home.setBackgroundResource(R.color.sss);

                        tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(time2)));
                        tv_second_rec_home.setBackgroundResource(R.color.sss);

                        handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100, 500);
                    } else {
                        //在开始时间和结束时间之间，提示距离结束
                        long difference2 = finalFrom.getTime() - time1;
                        if (difference2 > 0) {
                            containerTime.setVisibility(View.VISIBLE);
                            tvStateJhHome.setVisibility(View.VISIBLE);
                            tvStatusOver.setVisibility(View.GONE);
                            tvStateJhHome.setText("距结束");
                            tvStateJhHome.setTextColor(getActivity().getResources().getColor(R.color.ccc_q));
                            tv_lookback.setVisibility(View.GONE);
                            tv_now_period.setVisibility(View.GONE);
                            LMApplication.time = difference2 / 1000;
                            long time2 = LMApplication.time;
                            tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(time2)));
                            tv_day_rec_home.setBackgroundResource(R.color.white_twity);

                            tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(time2)));
                            tv_hour_rec_home.setBackgroundResource(R.color.white_twity);

                            tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(time2)));
                            tv_minute_rec_home.setBackgroundResource(R.color.white_twity);

                            tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(time2)));
                            tv_second_rec_home.setBackgroundResource(R.color.white_twity);

                            handler.removeMessages(100);
                            handler.sendEmptyMessageDelayed(100, 500);
                        } else {
                            containerTime.setVisibility(View.GONE);
                            tvStateJhHome.setVisibility(View.GONE);
                            tvStatusOver.setVisibility(View.VISIBLE);
                            tv_lookback.setVisibility(View.GONE);
                            tv_now_period.setVisibility(View.GONE);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //每秒刷新倒计时，倒计时结束后自动刷新
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    long mTime = LMApplication.time - 1;
                    LMApplication.time = mTime;
                    if (null != tv_day_rec_home) {
                        tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(mTime)));
                    }
                    if (null != tv_hour_rec_home) {
                        tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(mTime)));
                    }
                    if (null != tv_minute_rec_home) {
                        tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                    }
                    if (null != tv_second_rec_home) {
                        tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                    }
                    if (mTime > 0) {
                        sendEmptyMessageDelayed(100, 1000);
                    } else if (mTime == 0) {//时间剩余为0时，一秒后刷新
                        sendEmptyMessageDelayed(300, 1000);
                    }
                    break;
                case 300:
                    //刷新倒计时视图为下一期
                    ptrFrame.autoRefresh();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !frame.isRefreshing() && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        initData();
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

}
