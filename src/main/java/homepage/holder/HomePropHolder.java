/*
 * Binds a home-page promotion card from the first entry of a HomePagePropModel result: four
 * images, titles and descriptions, three click targets and a countdown. setUpViews parses the
 * entry's begin and end dates against the clock, picks one of three phases (before start, running,
 * ended) and stores the remaining whole seconds in time. The Handler then decrements time once a
 * second. At zero it clears the hour text and calls setUpViews again, so the next phase is chosen.
 * setUpViews only rebinds while the hour text is empty, so repeated binds during a running
 * countdown leave the card as it is.
 */
package homepage.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import brabenor.GoodsActivity;

import homepage.holder.base.BaseViewHolder;
import homepage.model.HomePagePropModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import welderia.LMApplication;

import newactivity.BrandActivity;
import newactivity.JhActivity;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.DateUtil;
import utils.ImageUtil;

/**
 * 首页聚惠时间
 */

public class HomePropHolder extends BaseViewHolder<HomePagePropModel> implements View.OnClickListener {
    /**
     * Used for image loading and as the starting point of every Intent built in onClick.
     */
    private final Context context;
    /**
     * Parses begin_date and end_date. A string in any other layout raises ParseException and no
     * countdown starts. The locale is fixed, so parsing does not follow the device setting.
     */
    private final SimpleDateFormat simpleDateFormat;
    /**
     * Last model passed in. The Handler needs it to rebind at zero, and onClick reads the web URL
     * from its first result.
     */
    private HomePagePropModel mode;
    /**
     * Remaining seconds of the current phase. setUpViews writes it and the Handler decrements it.
     */
    private long time;
    @BindView(R.id.iv_icon_jh_recommend_home)
     ImageView iv_icon_jh_recommend_home;
    @BindView(R.id.iv_content_jh_recommend_home)
     ImageView iv_content_jh_recommend_home;
    @BindView(R.id.iv_content_good_jh_recommend_home)
     ImageView iv_content_good_jh_recommend_home;
    @BindView(R.id.iv_content_brand_jh_recommend_home)
     ImageView iv_content_brand_jh_recommend_home;
    @BindView(R.id.tv_hour_rec_home)
     TextView tv_hour_rec_home;
    @BindView(R.id.tv_minute_rec_home)
     TextView tv_minute_rec_home;
    @BindView(R.id.tv_second_rec_home)
     TextView tv_second_rec_home;
    @BindView(R.id.time_jh_recommend_home)
     TextView tv_time_jh_recommend_home;
    @BindView(R.id.tv_good_jh_recommend_home)
     TextView tv_good_jh_recommend_home;
    @BindView(R.id.tv_brand_jh_recommend_home)
     TextView tv_brand_jh_recommend_home;
    @BindView(R.id.tv_desc_good_jh_recommend_home)
     TextView tv_desc_good_jh_recommend_home;
    @BindView(R.id.tv_desc_brand_jh_recommend_home)
     TextView tv_desc_brand_jh_recommend_home;
    @BindView(R.id.tv_desc_jh_recommend_home)
     TextView tv_desc_jh_recommend_home;
    @BindView(R.id.container_jh)
     LinearLayout container_jh;
    @BindView(R.id.container_brand_home)
     RelativeLayout container_brand_home;
    @BindView(R.id.container_goods_jh)
     RelativeLayout container_goods_jh;
    @BindView(R.id.container_time)
     LinearLayout container_time;
    @BindView(R.id.tv_over_jh)
     TextView tv_over_jh;

    @BindView(R.id.tv_info_jhsj)
     TextView tv_info_jhsj;

    public HomePropHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        this.simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public void setUpViews(HomePagePropModel mode, int position) {

        // mode is stored before the guard, so a later tick or click uses the newest model even
        // when the views below are not refreshed.
        this.mode = mode;
        // A null model does nothing. A non-empty hour text means a countdown is already shown, so
        // the call returns without rebinding even if the model changed.
        if(mode!=null &&
       TextUtils.isEmpty(tv_hour_rec_home.getText())){
            // Precondition: getResult() must hold at least one entry. Only index 0 is displayed.
            HomePagePropModel.ResultBean resultBean = mode.getResult().get(0);
                ImageUtil.with(context).display(iv_icon_jh_recommend_home,
                        resultBean.getJuhuishijian_ico());
                ImageUtil.with(context).display(iv_content_jh_recommend_home,
                        resultBean.getJuhuishijian_pic());
                ImageUtil.with(context).display(iv_content_good_jh_recommend_home,
                        resultBean.getShangpinhui_pic());
                ImageUtil.with(context).display(iv_content_brand_jh_recommend_home,
                        resultBean.getPinpaihui_pic());


                tv_desc_jh_recommend_home.setText(
                        resultBean.getJuhuishijian_str());
                tv_good_jh_recommend_home.setText(resultBean.getShangpinhui_title());
                tv_brand_jh_recommend_home.setText(resultBean.getPinpaihui_title());
                tv_desc_good_jh_recommend_home.setText(resultBean.getShangpinhui_str());
                tv_desc_brand_jh_recommend_home.setText(resultBean.getPinpaihui_str());
                tv_time_jh_recommend_home.setText(resultBean.getTitle());
            // All three containers share this listener, and onClick tells them apart by view id.
            container_jh.setOnClickListener(this);
            container_brand_home.setOnClickListener(this);
            container_goods_jh.setOnClickListener(this);


            final String begin_date = resultBean.getBegin_date();
            final String end_date = resultBean.getEnd_date();
            try {
                // A malformed date jumps to the catch below, after the images and texts above are
                // already set.
                final Date begin = simpleDateFormat.parse(begin_date);
                final Date end = simpleDateFormat.parse(end_date);
                final long now = System.currentTimeMillis();

                // Whole seconds until start, truncated toward zero. A start under one second away
                // gives 0 and falls into the running branch. Example: begin 5 400 000 ms ahead
                // gives l = 5400.
                final long l = (begin.getTime() - now) / 1000;//获取秒数
                if (l>0){
                    //表示还没开始
                    tv_info_jhsj.setVisibility(View.VISIBLE);
                    tv_info_jhsj.setText("距开始");
                    // The remaining seconds live in this holder's time, which the tick below
                    // decrements.
                    time = l;
                    long mTime = time;
                    tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                    tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                    tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                    // Removing any pending tick before posting keeps one chain per holder. Without
                    // it a second chain would also decrement time, and the count would drop two
                    // seconds per second.
                    handler.removeMessages(100);
                    // The first tick comes after 500 ms. The Handler then reposts itself every
                    // 1000 ms.
                    handler.sendEmptyMessageDelayed(100,500);

                }else {
                    //表示已经开始但未到结束日期
                    long haomiao = (end.getTime() - now);
                    if (haomiao>0){
                        tv_info_jhsj.setVisibility(View.VISIBLE);
                        tv_info_jhsj.setText("距结束");

                         time = haomiao/1000;
                        long mTime = time;
                        tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                        tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                        tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                        handler.removeMessages(100);
                        handler.sendEmptyMessageDelayed(100,500);

                    }else {
                        //已经结束
                        container_time.setVisibility(View.GONE);
                        tv_over_jh.setVisibility(View.VISIBLE);


                    }
                }
            } catch (ParseException e) {
                // A bad date only prints the trace. Images and texts stay bound, no tick is
                // posted, and time keeps its old value.
                e.printStackTrace();
            }
        }
    }

    /**
     * Built with the no-argument constructor, so ticks run on the Looper of the thread that
     * creates the holder. Each tick decrements before display, so the first tick shows one second
     * less than setUpViews did. Once the value reaches 0 the hour field is cleared and the views
     * are bound again, so the display moves on to the next phase.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    long mTime = --time;
                    tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                    tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                    tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                    // If mode is null at zero, the chain simply stops with the zero values on
                    // screen.
                    if (mTime > 0) {
                        handler.sendEmptyMessageDelayed(100, 1000);
                    } else if (mode != null) {
                        // Emptying the hour text is what gets setUpViews past its guard. Without
                        // it the rebind would return at once and the card would stay at zero.
                        tv_hour_rec_home.setText("");
                        // This holder's setUpViews never reads position, so 0 is passed.
                        setUpViews(mode, 0);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.container_jh:
                // With no config, or with juhui_web equal to "0", the native screen opens. Any
                // other value, including empty, opens the web view. The URL comes from the first
                // result's juhuishijian_url, not from the config value.
                if(LMApplication.sysConfig_mode!=null){
                    if("0".equals(LMApplication.sysConfig_mode.getJuhui_web())){
                        final Intent jh = new Intent(context, JhActivity.class);
                        context.startActivity(jh);
                    }else{
                        final Intent jh = RXGoodsWebViewActivity.getCallingIntent(
                                context,
                                mode.getResult().get(0).getJuhuishijian_url(),
                                "聚惠时间");
                        context.startActivity(jh);
                    }
                }else{
                        final Intent jh = new Intent(context, JhActivity.class);
                        context.startActivity(jh);
                }

                break;
            case R.id.container_goods_jh://点击商品优惠
                // The goods and brand entries always open their native screens without consulting
                // the config.
                final Intent intent = new Intent(context, GoodsActivity.class);
                context.startActivity(intent);
                break;
            case  R.id.container_brand_home://点击品牌会
                final Intent event = new Intent(context, BrandActivity.class);
                context.startActivity(event);
                break;
        }

    }
}
