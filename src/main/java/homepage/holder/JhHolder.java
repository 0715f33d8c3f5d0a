/*
 * Binds a home-page banner: one image from the model's first result, plus a day, hour, minute and
 * second countdown taken from the model's own begin and end dates. Each setUpViews call parses
 * those dates against the current clock, resets visibility, picks the before-start, running or
 * ended phase, and restarts a one-second Handler tick that decrements time. At zero the tick asks
 * the shared HomePageDataAdapter to refresh. That binds this holder again and moves it to the next
 * phase. A tap on the container opens the native promotion screen or a web view, chosen by the
 * global config.
 */
package homepage.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanbetra.syb.R;

import homepage.adapter.HomePageDataAdapter;
import homepage.holder.base.BaseViewHolder;
import homepage.model.JhDataModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import welderia.LMApplication;

import newactivity.JhActivity;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.DateUtil;
import utils.ImageUtil;

public class JhHolder extends BaseViewHolder<JhDataModel> implements View.OnClickListener {
    private final Context context;
    /**
     * Precondition: the constructor casts the given adapter, so anything other than a
     * HomePageDataAdapter fails with ClassCastException at construction.
     */
    private final HomePageDataAdapter adapter;
    /**
     * Message code for the tick. removeMessages uses it to drop a pending tick before a new chain
     * starts.
     */
    public static final int FLAG_JH = 101;
    @BindView(R.id.iv_home_jh)
     ImageView iv_home_jh;
    @BindView(R.id.tv_day_rec_home)
     TextView tv_day_rec_home;
    @BindView(R.id.tv_hour_rec_home)
     TextView tv_hour_rec_home;
    @BindView(R.id.tv_minute_rec_home)
     TextView tv_minute_rec_home;
    @BindView(R.id.tv_second_rec_home)
     TextView tv_second_rec_home;
    @BindView(R.id.tv_state_jh_home)
     TextView tv_state_jh_home;
    @BindView(R.id.tv_status_over)
     TextView tv_status_over;

    @BindView(R.id.container_jh)
     FrameLayout container_jh;
    @BindView(R.id.container_time)
     LinearLayout container_time;

    private final SimpleDateFormat simpleDateFormat;
    private long time;

    public JhHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView);
        this.context=context;
        this.adapter= (HomePageDataAdapter) adapter;
        simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    @Override
    public void setUpViews(final JhDataModel model, int position) {
        ((View)iv_home_jh.getParent()).setOnClickListener(this);
     // The click listener is attached to this image's parent just above, and onClick only acts if
     // that parent's id is container_jh. Index 0 of getResult() must exist.
     ImageUtil.with(context).display(iv_home_jh,model.getResult().get(0).getImg_url(),R.drawable.ph_jh);
        // Unlike the image, the dates come from the model itself, not from its first result.
        final String begin_date = model.getBegin_date();
        final String end_date = model.getEnd_date();
        try {
            final Date begin = simpleDateFormat.parse(begin_date);
            final Date end = simpleDateFormat.parse(end_date);
            final long now = System.currentTimeMillis();

            final long l = (begin.getTime() - now) / 1000;//获取秒数
            // A recycled holder may last have shown the ended state. So the countdown row is shown
            // and the over text hidden before the phase is chosen again.
            container_time.setVisibility(View.VISIBLE);
            tv_status_over.setVisibility(View.GONE);
            // Integer division truncates, so a start under one second away gives 0 and is treated
            // as already running.
            if (l>0){
                //表示还没开始
                tv_state_jh_home.setVisibility(View.VISIBLE);
                tv_state_jh_home.setText("距开始:");
                // Each holder keeps its own remaining time, decremented only by its own tick chain.
                time = l;
                long mTime = time;
                tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(mTime)));
                tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(mTime)));
                tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                // Dropping a pending tick keeps one chain per holder. Every bind recomputes time
                // from the clock, so rebinding restarts the count rather than speeding it up.
                handler.removeMessages(FLAG_JH);
                handler.sendEmptyMessageDelayed(FLAG_JH,500);

            }else {
                //表示已经开始但未到结束日期
                long haomiao = (end.getTime() - now);
                if (haomiao>0){
                    tv_state_jh_home.setVisibility(View.VISIBLE);
                    tv_state_jh_home.setText("距结束:");

                    // For example, 3 days 5 s left is 259 205 000 ms, which gives time = 259205.
                    time = haomiao/1000;
                    long mTime = time;
                    tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(mTime)));
                    tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(mTime)));
                    tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                    tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));

                    handler.removeMessages(FLAG_JH);
                    handler.sendEmptyMessageDelayed(FLAG_JH,500);

                }else {
                    //已经结束
                    container_time.setVisibility(View.GONE);
                    tv_status_over.setVisibility(View.VISIBLE);
                    tv_state_jh_home.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Built with the no-argument constructor, so ticks run on the Looper of the thread that
     * creates the holder.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_JH:
                    // time is decremented before display, so the first tick, 500 ms after binding,
                    // already shows one second less than setUpViews did.
                    long mTime = --time;
                    tv_day_rec_home.setText(String.format("%02d", DateUtil.getDay(mTime)));
                    tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour2(mTime)));
                    tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                    tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                    if (mTime > 0) {
                        handler.sendEmptyMessageDelayed(FLAG_JH, 1000);
                    } else {
                        // Refreshing the whole adapter rebinds the visible items. This holder's
                        // setUpViews then recomputes from the clock and picks the next phase. The
                        // chain ends here until that rebind posts a new tick.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only container_jh is handled; clicks from any other id do nothing.
        switch (v.getId()){
            case R.id.container_jh://聚惠时间

                Intent jh ;
                //H5逻辑：如果值为空，就不走H5  Juhui_web=0 走app,否则走H5
                if(LMApplication.sysConfig_mode!=null){
                    // "0" or an empty value opens the native screen. Any other value is itself
                    // passed as the web view URL. A missing config opens the native screen.
                    if("0".equals(LMApplication.sysConfig_mode.getJuhui_web())
                            || "".equals(LMApplication.sysConfig_mode.getJuhui_web())) {
                        jh = new Intent(context, JhActivity.class);
                        context.startActivity(jh);
                    }else{
                        jh = RXGoodsWebViewActivity.getCallingIntent(
                                context,
                                LMApplication.sysConfig_mode.getJuhui_web(),
                                "聚惠时间");
                        context.startActivity(jh);
                    }
                }else{
                     jh = new Intent(context, JhActivity.class);
                    context.startActivity(jh);
                }

                break;
        }
    }
}
