/*
 * Fills a RecyclerView with a timed sale page: five fixed header rows (banner, countdown, image,
 * description, category tabs), then one row per list entry, either a category title or a goods
 * item, then a footer. Each view type inflates its own layout. Binding the countdown row writes
 * the static jh_status, which goods rows read to pick their button and overlay, so that row must
 * be bound first for them to match. A goods click opens a coupon window or calls checkGoodState,
 * whose reply updates the entry and rebinds its row. A per-holder Handler ticks the countdown
 * every second, and handler_clock redraws all rows hourly.
 */
package newadapter;

import welderia.Http_URL;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import newmodel.CategoryMode;
import newmodel.JhGoodsMode;
import newmodel.JhStatusMode;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;
import newwidget.InstructionWindow;
import newwidget.ShopsWindow;

import org.json.JSONObject;

import utils.DateUtil;
import utils.DisplayUtil;
import utils.ImageUtil;
import utils.StringUtil;

public class JhDataAdapter extends RecyclerView.Adapter<JhDataAdapter.ViewHolder> implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Counts how many of the countdown and tab rows still have to rebuild after new data. The
     * constructor and setList set it to 2, and rebuilding row 1 or row 4 decrements it. Trace:
     * setList sets 2, row 1 binds and leaves 1, row 4 binds and leaves 0, so later binds of those
     * rows rebuild only on their own conditions. Being static, it is shared by every instance of
     * this adapter.
     */
    public static int refreshFlag;
    //0:未开始 1:进行中 2:已结束
    public static int jh_status;
    private LayoutInflater inflater;
    /**
     * Taken from the RecyclerView in onAttachedToRecyclerView; onTabSelected scrolls with it, so
     * the adapter must be attached before any tab scroll.
     */
    private LinearLayoutManager layoutManager;
    private InstructionWindow instructionWindow;
    private CouponsWindow couponsWindow;
    private ShopsWindow shopsWindow;
    private TabLayout tabLayout;
    /**
     * Layouts indexed by view type: getItemViewType returns 0 to 7 and onCreateViewHolder inflates
     * ids[viewType], so this order must match those type numbers.
     */
    private int[] ids = {R.layout.item_head_top_jh, R.layout.item_head_mid_jh, R.layout.item_head_low_jh
            , R.layout.item_desc_jh, R.layout.item_tab_jh, R.layout.item_titile_list_jh, R.layout.item_list_jh, R.layout.item_footer_jh};
    /**
     * Pixel offset read once from R.dimen.offset_tab_jh; a tab scroll places its target row this
     * far from the top of the list.
     */
    private final int offset_tab_jh;
    /**
     * Rows after the five headers: CategoryMode entries become title rows, and any other entry is
     * cast to JhGoodsMode. Adapter position = list index + 5.
     */
    private List<Object> list;//数据
    private List<String> pics;
    private List<CategoryMode> cate;
    private Context context;
    private TabStatusCallback tabStatusCallback;
    /**
     * Static gate for onTabSelected: while false, tab selections neither scroll nor call back.
     * setList clears it.
     */
    public static boolean isTabNormal = true;
    /**
     * Set while the countdown row rebuilds, to whether the begin time has passed; the footer picks
     * its text from it.
     */
    private boolean isSatrt;
    /**
     * False until the first gated tab selection after setList; that first selection only calls
     * back, and later ones also scroll.
     */
    private boolean canScroll = false;
    private SimpleDateFormat sdf;
    private String jh_begin_date, jh_end_date;
    private Dialog msgDialog;
    /**
     * Countdown holder most recently rebuilt, stored while row 1 binds.
     */
    public ViewHolder holder_handler;
    /**
     * CODE_CLOCK is the per-second tick on a countdown holder's handler; CODE_REFRESH_HOUR is the
     * hourly message on handler_clock.
     */
    public static final int CODE_CLOCK = 888;
    public static final int CODE_REFRESH_HOUR = 999;
    private String desc;
    private String[] shopNames;

    /**
     * handler_clock is a field initializer, so it already exists when this body schedules its
     * first message.
     */
    public JhDataAdapter(Context context, TabStatusCallback tabStatusCallback) {
        this.context = context;
        this.tabStatusCallback = tabStatusCallback;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        offset_tab_jh = (int) context.getResources().getDimension(R.dimen.offset_tab_jh);
        refreshFlag = 2;
        // One format for every date string here: the sale dates passed in and the goods buy times
        // written back by checkGoodState.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        //计时
        long second_l = DateUtil.getSecond2(System.currentTimeMillis() / 1000);
        // The first hourly refresh comes after 3600 minus second_l seconds; e.g. second_l = 600
        // gives a delay of 3000 s (3,000,000 ms). handler_clock then repeats every 3600 s.
        handler_clock.sendEmptyMessageDelayed(CODE_REFRESH_HOUR, (3600 - second_l) * 1000);

    }

    /**
     * desc is split on |^| for the banner text and passed to the instruction window. If it is
     * still null when the banner row binds, the split throws into an empty catch and the text is
     * left unchanged.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setShopNames(String[] shopNames) {
        this.shopNames = shopNames;
    }

    /**
     * A non-null cate adds one row to getItemCount and feeds the tab row; it must be set before
     * row 4 binds, since that bind iterates it.
     */
    public void setCate(List<CategoryMode> cate) {
        this.cate = cate;
    }

    /**
     * Replaces the rows and resets tab and refresh state: scrolling waits for the next tab
     * selection, tab events are gated off, and the countdown and tab rows are forced to rebuild on
     * their next bind.
     */
    public void setList(List<Object> list) {
        this.list = list;
        canScroll = false;
        isTabNormal = false;
        refreshFlag = 2;
        notifyDataSetChanged();
    }

    /**
     * Index 0 is the banner image and index 3 the footer image, so at least four URLs are needed
     * before those rows bind. Setting pics at all adds the five header rows to the count.
     */
    public void setPics(String... urls) {
        pics = new ArrayList<>();
        for (String pic : urls) {
            pics.add(pic);
        }
    }

    public void setJh_begin_date(String jh_begin_date) {
        this.jh_begin_date = jh_begin_date;
    }

    public void setJh_end_date(String jh_end_date) {
        this.jh_end_date = jh_end_date;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType indexes ids directly; the holder keeps it so that onBindViewHolder and setType
        // can branch on it.
        View itemView = inflater.inflate(ids[viewType], parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.setType(viewType);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires that a LinearLayoutManager is already set on the RecyclerView when the
        // adapter is attached.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * Lets the host react to tabs: tabSelected receives the tab index, and tabShow is called right
     * before a tab scroll.
     */
    public interface TabStatusCallback {
        void tabSelected(int position);

        void tabShow();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int tempPosition) {
        int position = tempPosition;
        CategoryMode categoryMode = null;
        JhGoodsMode jhGoodsMode = null;
        switch (holder.getType()) {
            // Banner row: the image's parent gets a fixed height of 0.8 × screen width, e.g. 864
            // px on a screen 1080 px wide.
            case 0://top
                //固定宽高比
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.8 * DisplayUtil.getSystemMetrics(context).widthPixels));
                ((View) holder.iv_head_top_jh.getParent()).setLayoutParams(layoutParams);
                ImageUtil.with(context).display(holder.iv_head_top_jh
                        , pics.get(0));

                holder.iv_more_top_jh.setOnClickListener(this);
                holder.iv_activity_top_jh.setOnClickListener(this);

                try {
                    // Splits on the literal separator |^|, so "A|^|B|^|C" shows A and B on two
                    // lines. Fewer than two parts leaves the text as it was.
                    String[] split = desc.split("\\|\\^\\|");
                    if (split.length >= 2) {
                        holder.iv_activity_top_jh.setText(split[0] + "\n" + split[1]);
                    }
                } catch (Exception e) {
                }
                break;
            case 1://top倒计时
                // Rebuilds only when this holder's canTimeRefresh is set (a new holder, or the
                // tick has reached zero) or refreshFlag forces it; otherwise a rebind leaves the
                // running tick alone.
                if (holder.isCanTimeRefresh() || refreshFlag >= 1) {
                    refreshFlag--;
                    holder_handler = holder;
                    long begin_time = 0, end_time = 0, current_time = 0;
                    try {
                        // Times are in whole seconds here. A parse failure leaves that value, and
                        // every value after it in this block, at 0.
                        begin_time = sdf.parse(jh_begin_date).getTime() / 1000;
                        end_time = sdf.parse(jh_end_date).getTime() / 1000;
                        current_time = System.currentTimeMillis() / 1000;

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //1.判断状态
                    if (current_time > begin_time) {
                        // Sale has begun. time_jh holds the seconds left until the end; e.g. begin
                        // 10:00, end 12:00, now 11:00 gives 3600.
                        isSatrt = true;
                        if (end_time > current_time) {
                            holder.tv_status_timer.setText("距结束");
                            LMApplication.time_jh = end_time - current_time;
                            if (holder.container_timer.getVisibility() == View.GONE)
                                holder.container_timer.setVisibility(View.VISIBLE);
                            holder.tv_day_timer.setText(String.format("%02d", DateUtil.getDay(LMApplication.time_jh)));
                            holder.tv_hour_timer.setText(String.format("%02d", DateUtil.getHour2(LMApplication.time_jh)));
                            holder.tv_minute_timer.setText(String.format("%02d", DateUtil.getMinute(LMApplication.time_jh)));
                            holder.tv_second_timer.setText(String.format("%02d", DateUtil.getSecond(LMApplication.time_jh)));
                            // Removing any pending tick first keeps a single once-per-second
                            // chain, even when this row is rebound while it is already counting.
                            holder.handler.removeMessages(CODE_CLOCK);
                            holder.handler.sendEmptyMessage(CODE_CLOCK);
                            //给商品赋值activeStatus
                            jh_status = 1;
                        } else {
                            // Sale over: the timer is hidden, no tick is started, and jh_status 2
                            // makes goods rows show the ended overlay.
                            if (holder.container_timer.getVisibility() == View.VISIBLE) {
                                holder.container_timer.setVisibility(View.GONE);
                            }
                            holder.tv_status_timer.setText("本期活动已结束");
                            jh_status = 2;
                        }
                    } else {
                        // Not begun: counts down to the begin time. These fields start without
                        // zero padding, and the first tick pads them to two digits.
                        isSatrt = false;
                        holder.tv_status_timer.setText("距开始");
                        LMApplication.time_jh = begin_time - current_time;
                        if (holder.container_timer.getVisibility() == View.GONE)
                            holder.container_timer.setVisibility(View.VISIBLE);
                        holder.tv_day_timer.setText("" + DateUtil.getDay(LMApplication.time_jh));
                        holder.tv_hour_timer.setText("" + DateUtil.getHour2(LMApplication.time_jh));
                        holder.tv_minute_timer.setText("" + DateUtil.getMinute(LMApplication.time_jh));
                        holder.tv_second_timer.setText("" + DateUtil.getSecond(LMApplication.time_jh));
                        holder.handler.removeMessages(CODE_CLOCK);
                        holder.handler.sendEmptyMessage(CODE_CLOCK);
                        //给商品赋值activeStatus
                        jh_status = 0;
                    }
                    // Blocks further rebuilds until the tick handler reaches zero and sets it true
                    // again.
                    holder.setCanTimeRefresh(false);
                }
                break;
            case 2:
                // This row's image is always hidden.
                holder.iv_head_low_jh.setVisibility(View.GONE);
                break;
            case 3:
                holder.iv_desc_jh.setOnClickListener(this);
                break;
            case 4://tab
                // Tabs are rebuilt when none exist yet or when refreshFlag forces it, and only the
                // first 10 categories are kept.
                if (holder.tab_jh.getTabCount() <= 0 || refreshFlag >= 1) {
                    refreshFlag--;
                    this.tabLayout = holder.tab_jh;
                    holder.tab_jh.removeAllTabs();
                    Iterator<CategoryMode> iterator = cate.iterator();
                    int size = 10;
                    while (iterator.hasNext() && size > 0) {
                        CategoryMode next = iterator.next();
                        String cate_name = next.getCate_name();
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(cate_name);
                        // The tag is the category's list position; onTabSelected adds 5 to turn it
                        // into the adapter position to scroll to.
                        tab.setTag(next.getPosition());
                        // A TabLayout selects the first tab added. If this adapter is still
                        // registered from an earlier rebuild, that selection reaches
                        // onTabSelected, where isTabNormal and canScroll decide whether anything
                        // happens.
                        tabLayout.addTab(tab);
                        size--;
                    }
                    // Removing before adding means repeated rebuilds register this listener only
                    // once on the layout.
                    holder.tab_jh.removeOnTabSelectedListener(this);
                    holder.tab_jh.addOnTabSelectedListener(this);
                }
                break;
            case 5://listTitle
                // Category title row; the cast relies on getItemViewType having chosen type 5 for
                // a CategoryMode entry.
                categoryMode = (CategoryMode) list.get(position - 5);
                ImageUtil.with(context).display(holder.iv_head_image
                        ,categoryMode.getCategoryImg());
                break;
            case 6://list
                // Every entry that is not a CategoryMode is treated as a JhGoodsMode.
                jhGoodsMode = (JhGoodsMode) list.get(position - 5);
                //商品图像
                ImageUtil.with(context).display(holder.iv_content_ent_list
                        , jhGoodsMode.getPic_url());
                //容器（跳入详情)
                View container_item_jh = (View) holder.tv_desc_ent_list.getParent();
                // onClick reads this list index back from the tag of the clicked row container.
                container_item_jh.setTag(position - 5);
                container_item_jh.setOnClickListener(this);
                //商品标题
                String zhe_title = jhGoodsMode.getZhe() + "折";
                // The discount prefix is coloured; e.g. zhe "8.5" gives "8.5折", and the span
                // covers indices 0 to 4.
                SpannableStringBuilder str = new SpannableStringBuilder(zhe_title + jhGoodsMode.getGoods_introduce());//折扣特殊染色
                @SuppressLint("ResourceAsColor") ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zhuyanse));
                str.setSpan(colorSpan, 0, zhe_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_title_ent_list.setText(str);
                //商品价格（下）
                String goods_price = jhGoodsMode.getGoods_price();
                String revert_point = jhGoodsMode.getRevert_point();
                // Struck-through reference price. Null or empty counts as 0, so "" shows ¥0.00 and
                // "129.9" shows ¥129.90; a non-numeric value throws NumberFormatException.
                holder.tv_past_title_ent_list.setText("¥" + String.format("%.2f", Double.parseDouble((jhGoodsMode.getGoods_reserve_price() == null || jhGoodsMode.getGoods_reserve_price().equals("") ? "0" : jhGoodsMode.getGoods_reserve_price()))));
                holder.tv_past_title_ent_list.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //plu标志
                String intro = " 剁手理由  " + jhGoodsMode.getGoods_introduce();
                // The text carries the label with two trailing spaces, but the search uses one, so
                // start2 is 0 and end2 is 6. The background and white text cover the leading
                // space, the four label characters and one space.
                int start2 = intro.indexOf(" 剁手理由 ");
                int end2 = start2 + " 剁手理由 ".length();
                SpannableStringBuilder pluStr2 = new SpannableStringBuilder(intro);
                @SuppressLint("ResourceAsColor") ForegroundColorSpan whiteSpan2 = new ForegroundColorSpan(Color.WHITE);//设置白色字体
                @SuppressLint("ResourceAsColor") BackgroundColorSpan bcSpan2 = new BackgroundColorSpan(Color.rgb(240, 47, 112));//设置背景色
                pluStr2.setSpan(bcSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                pluStr2.setSpan(whiteSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_desc_ent_list.setText(pluStr2);
                //信息列
                holder.tv_shop_goods.setText(jhGoodsMode.getStore_name());
                //优惠券
                String coupon = jhGoodsMode.getIs_coupon();
                // The coupon amount and the current goods price show only for goods with a coupon;
                // a null or empty value hides all three views.
                if (!TextUtils.isEmpty(coupon)) {
                    holder.iv_coupon_icon.setVisibility(View.VISIBLE);
                    holder.iv_coupon_icon_text.setVisibility(View.VISIBLE);
                    holder.iv_coupon_icon.setText("¥" + coupon);
                    holder.tv_price_ent_list.setVisibility(View.VISIBLE);
                    holder.tv_price_ent_list.setText("¥" + String.format("%.2f", Double.parseDouble((goods_price == null || goods_price.equals("") ? "0" : goods_price))));
                } else {
                    holder.iv_coupon_icon.setVisibility(View.GONE);
                    holder.iv_coupon_icon_text.setVisibility(View.GONE);
                    holder.tv_price_ent_list.setVisibility(View.GONE);
                }
                //替换价格
                holder.tv_price_final.setText(jhGoodsMode.getGoods_fuck_introduce());

                //活动状态 0:未开始 1:进行中 2:已经结束
                switch (jh_status) {
                    // Not begun and running differ only in the button's style and text. Both hide
                    // the overlay, which a recycled holder may still be showing.
                    case 0:
                        //还未开始
                        if (holder.container_shade_jh.getVisibility() == View.VISIBLE)
                            holder.container_shade_jh.setVisibility(View.GONE);
                        holder.tv_go_ent_list.setBackgroundResource(R.drawable.shape_sort);
                        holder.tv_go_ent_list.setTextColor(Color.GRAY);
                        holder.tv_go_ent_list.setText("周三15点");
                        break;
                    case 1:
                        //进行中
                        if (holder.container_shade_jh.getVisibility() == View.VISIBLE)
                            holder.container_shade_jh.setVisibility(View.GONE);
                        holder.tv_go_ent_list.setBackgroundResource(R.drawable.shape_sure_btn);
                        holder.tv_go_ent_list.setTextColor(ContextCompat.getColor(context, R.color.white));
                        holder.tv_go_ent_list.setText("马上抢");
                        break;
                    // An ended sale overrides every per-goods state: the overlay is shown and the
                    // method returns before temp_state is read, so a pending temp_state is kept
                    // for a later bind.
                    case 2:
                        //已经结束
                        holder.tv_go_ent_list.setBackgroundResource(R.drawable.shape_sort);
                        holder.tv_go_ent_list.setTextColor(Color.GRAY);
                        holder.tv_go_ent_list.setText("周三15点");
                        holder.container_shade_jh.setVisibility(View.VISIBLE);
                        holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh);
                        holder.tv_title_shade.setText("活动结束");
                        holder.tv_content_shade.setText("下周三再聚");
                        holder.tv_content_plu_shade.setVisibility(View.GONE);
                        return;

                }
                //临时状态 0:未开始 2:已抢光，展示一次后清除
                if (!TextUtils.isEmpty(jhGoodsMode.getTemp_state())) {
                    // temp_state is a one-shot result from checkGoodState: it is shown for this
                    // bind and cleared below, after which is_show decides again. Values other than
                    // "0" and "2" change nothing visible but are still cleared.
                    switch (jhGoodsMode.getTemp_state()) {
                        case "0":
                            holder.container_shade_jh.setVisibility(View.VISIBLE);
                            holder.tv_title_shade.setText("限量抢购");
                            holder.tv_content_plu_shade.setVisibility(View.VISIBLE);
                            holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh_pink);
                            try {
                                StringBuilder sb = new StringBuilder();
                                // %2d pads with a space, not a zero, so a single-digit value is
                                // preceded by a space. A parse failure leaves the previous content
                                // text in place.
                                sb.append("周三").append(String.format("%2d", DateUtil.getHour3(sdf.parse(jhGoodsMode.getBuy_start_time()).getTime() / 1000))).append(":00开抢");
                                String s = sb.toString();
                                holder.tv_content_shade.setText(s);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "2":
                            holder.container_shade_jh.setVisibility(View.VISIBLE);
                            holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh);
                            holder.tv_title_shade.setText("已抢光");
                            holder.tv_content_shade.setText("商品已停止活动");
                            holder.tv_content_plu_shade.setVisibility(View.GONE);
                            break;
                    }
                    jhGoodsMode.setTemp_state("");
                } else {
                    // Handles is_show 0 (sold out), 1 (no overlay) and 3, which compares the
                    // current time with the goods' own buy window.
                    switch (jhGoodsMode.getIs_show()) {
                        case 0:
                            //已抢光
                            holder.container_shade_jh.setVisibility(View.VISIBLE);
                            holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh);
                            holder.tv_title_shade.setText("已抢光");
                            holder.tv_content_shade.setText("商品已停止活动");
                            holder.tv_content_plu_shade.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.container_shade_jh.setVisibility(View.GONE);
                            break;
                        case 3:
                            //带判断：未开始  进行中  已结束
                            long start_time = 0, end_time = 0;
                            // Times are in milliseconds here. If the start fails to parse, both
                            // stay 0; if only the end fails, end_time stays 0. Either way, once
                            // the start has passed, the row shows as ended.
                            try {
                                start_time = sdf.parse(jhGoodsMode.getBuy_start_time()).getTime();
                                end_time = sdf.parse(jhGoodsMode.getBuy_end_time()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long current_ = System.currentTimeMillis();
                            // A current time exactly equal to start_time passes neither of the
                            // first two tests and takes the ended branch.
                            if (current_ < start_time) {
                                holder.container_shade_jh.setVisibility(View.VISIBLE);
                                holder.tv_title_shade.setText("限量抢购");
                                holder.tv_content_plu_shade.setVisibility(View.VISIBLE);
                                holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh_pink);
                                try {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("周三").append(String.format("%2d", DateUtil.getHour3(sdf.parse(jhGoodsMode.getBuy_start_time()).getTime() / 1000))).append(":00开抢");
                                    String s = sb.toString();
                                    holder.tv_content_shade.setText(s);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (current_ > start_time && current_ < end_time) {
                                holder.container_shade_jh.setVisibility(View.GONE);
                            } else {
                                //已结束
                                holder.container_shade_jh.setVisibility(View.VISIBLE);
                                holder.iv_shade_jh.setBackgroundResource(R.drawable.shape_shade_item_jh);
                                holder.tv_title_shade.setText("已抢光");
                                holder.tv_content_shade.setText("商品已停止活动");
                                holder.tv_content_plu_shade.setVisibility(View.GONE);
                                return;
                            }
                            break;
                    }
                }

                break;
            case 7://footer
                ImageUtil.with(context).display(holder.iv_footer_jh
                        , pics.get(3));
                // isSatrt comes from the latest countdown rebuild and is false until one has run.
                holder.iv_footer_jh_text.setText(isSatrt ? "已到底了" : context.getString(R.string.update_time_message));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The five header rows exist only once pics is set, and the footer only once cate is set.
        // E.g. 12 list entries with both set gives 18 rows: 0–4 headers, 5–16 list, 17 footer.
        return list.size() + (pics == null ? 0 : 5) + (cate == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        int size = getItemCount();
        int type = position;
        // The last position is always the footer, checked before the list so it is never read as
        // an entry. Positions 0 to 4 keep their own number as their type.
        if (position == (size - 1)) {
            type = 7;
        } else if (position >= 5) {
            Object o = list.get(position - 5);
            type = (o instanceof CategoryMode) ? 5 : 6;
        }
        return type;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab may come from another TabLayout using this listener; the tab at the same index
        // in the bound tabLayout is selected to mirror it.
        int position = tab.getPosition();
        if (tabLayout != null) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(position);
            if (!tabAt.isSelected()) {
                tabAt.select();
            }
        }
        //屏蔽二次Tab事件
        if (isTabNormal) {
            // The tag holds the category's list position; e.g. tag 7 scrolls to adapter row 12,
            // offset_tab_jh pixels from the top.
            int offset = (int) tab.getTag();
            if (canScroll) {
                tabStatusCallback.tabShow();
                layoutManager.scrollToPositionWithOffset(offset + 5, offset_tab_jh);
            }
            // After the first gated selection following setList, later selections also scroll.
            canScroll = true;
            tabStatusCallback.tabSelected(position);
        }
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * position is the list index, not the adapter position, so every notify below adds 5. context
     * must be an LMFragmentActivity. Only a reply that passes LMFragmentActivity.code changes
     * anything.
     */
    public void checkGoodState(String goodId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodId);
        ((LMFragmentActivity) context).
                postString(Http_URL.BASE + "GetJuhuiGoodsStatus"
                        , params, new LMFragmentActivity.LmCallback() {
                            @Override
                            public void onSucceed(JSONObject rootJson) {
                                if (LMFragmentActivity.code(rootJson)) {
                                    // Parses the reply's result object into JhStatusMode; isShow
                                    // picks the outcome.
                                    JhStatusMode goodMode = new Gson().fromJson(rootJson.opt("result").toString(), JhStatusMode.class);
                                    switch (goodMode.getIsShow()) {
                                        case 0:
                                            if (couponsWindow != null && couponsWindow.isShowing())
                                                couponsWindow.dismiss();
                                            getMyDialog("抱歉,该商品已抢光").show();
                                            ((JhGoodsMode) list.get(position)).setIs_show(0);
                                            // Marking the entry with is_show 0 makes the rebound
                                            // row show the sold-out overlay.
                                            notifyItemChanged(position + 5);
                                            break;
                                        case 1:
                                            // The detail page opens with the high-commission URL
                                            // when present, and otherwise with the goods id.
                                            String url = ((JhGoodsMode) list.get(position)).getHighCommission();
                                            if (couponsWindow != null && couponsWindow.isShowing())
                                                couponsWindow.dismiss();
                                            TransitUtil.showItemDetailPage(context, StringUtil.isEmpty(url) ? goodId : url, 3);
                                            break;
                                        case 2:
                                            if (couponsWindow != null && couponsWindow.isShowing())
                                                couponsWindow.dismiss();
                                            getMyDialog("该商品正在审核中").show();
                                            // Rebinds the row without changing the entry.
                                            notifyItemChanged(position + 5);
                                            break;
                                        case 3:
                                            if (couponsWindow != null && couponsWindow.isShowing())
                                                couponsWindow.dismiss();
                                            // The server time and buy window arrive as numeric
                                            // strings; a non-numeric value throws
                                            // NumberFormatException. new Date reads start and end
                                            // as epoch milliseconds, and current is compared with
                                            // them directly.
                                            long current = Long.valueOf(rootJson.optString("time"));
                                            long start = Long.valueOf(goodMode.getBuyStartTime());
                                            long end = Long.valueOf(goodMode.getBuyEndTime());
                                            JhGoodsMode jhGoodsMode = (JhGoodsMode) list.get(position);
                                            // Stored back as formatted strings so that
                                            // onBindViewHolder can parse them for the overlay text
                                            // and the is_show 3 window.
                                            jhGoodsMode.setBuy_start_time(sdf.format(new Date(start)));
                                            jhGoodsMode.setBuy_end_time(sdf.format(new Date(end)));
                                            // The outcome is passed through temp_state, which the
                                            // next bind of this row shows once. Inside the window,
                                            // the detail page opens instead and the row is not
                                            // rebound.
                                            if (current < start) {
                                                //未开始
                                                jhGoodsMode.setTemp_state("0");
                                                notifyItemChanged(position + 5);
                                            } else if (current > start && current < end) {
                                                String url2 = ((JhGoodsMode) list.get(position)).getHighCommission();
                                                TransitUtil.showItemDetailPage(context, StringUtil.isEmpty(url2) ? goodId : url2, 3);

                                            } else {
                                                //已结束
                                                jhGoodsMode.setTemp_state("2");
                                                notifyItemChanged(position + 5);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
    }


    /**
     * Builds a new title-less dialog on each call and stores it in msgDialog. The confirm button
     * dismisses whatever msgDialog holds when clicked, which is the most recently built dialog.
     */
    private Dialog getMyDialog(String content) {
        msgDialog = new Dialog(context);
        View contentView = inflater.inflate(R.layout.layout_dialog_jh, null);
        contentView.findViewById(R.id.tv_sure_dialog_jh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgDialog.dismiss();
            }
        });
        TextView tv_cont = (TextView) contentView.findViewById(R.id.tv_content_dialog_jh);
        tv_cont.setText(content);

        // Window features must be requested before setContentView, which is why this call comes
        // first.
        msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Dialog去除title
        msgDialog.setContentView(contentView);
        return msgDialog;
    }

    /**
     * Bound to the Looper of the thread that creates the adapter. Each CODE_REFRESH_HOUR shows a
     * toast, rebinds every row and schedules the next refresh one hour later.
     */
    public Handler handler_clock = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_REFRESH_HOUR:
                    Toast.makeText(context, "整点商品已刷新", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                    sendEmptyMessageDelayed(CODE_REFRESH_HOUR, 1000 * 60 * 60);
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // The three header views show the same instruction window. It is created on first use with
        // desc as it is at that moment, so a later setDesc does not reach an existing window.
        switch (v.getId()) {
            case R.id.iv_desc_jh:
                if (instructionWindow == null)
                    instructionWindow = new InstructionWindow(context, desc);
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                instructionWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_more_top_jh:
                if (instructionWindow == null)
                    instructionWindow = new InstructionWindow(context, desc);
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                instructionWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_activity_top_jh:
                if (instructionWindow == null)
                    instructionWindow = new InstructionWindow(context, desc);
                DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                instructionWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            // Goods row container: the position comes from the tag set in onBindViewHolder.
            // Logged-out users go to login, goods with a coupon open the coupon window, and other
            // goods are checked with the server first.
            case R.id.container_list_jh:
                int position = (int) v.getTag();
                JhGoodsMode jhGoodsMode = (JhGoodsMode) list.get(position);
                if (LMTool.user.isok()) {
                    if (!TextUtils.isEmpty(jhGoodsMode.getIs_coupon())) {
                        if (couponsWindow == null)
                            couponsWindow = new CouponsWindow(context, 3);
                        couponsWindow.setGoodsId(jhGoodsMode.getGoods_id());
                        couponsWindow.setPosition(position);
                        couponsWindow.setHighCommissionUrl(jhGoodsMode.getHighCommission());
                        DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                        couponsWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    } else {
                        LMTool.ShowDialog();
                        checkGoodState(jhGoodsMode.getGoods_id(), position);
                    }
                } else {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                }
                break;
        }
    }

    ///////////////////////////////////   ViewHolder   ////////////////////////////////////////
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Nullable
        @BindView(R.id.iv_head_top_jh)
        ImageView iv_head_top_jh;
        @Nullable
        @BindView(R.id.iv_head_low_jh)
        ImageView iv_head_low_jh;
        @Nullable
        @BindView(R.id.iv_desc_jh)
        ImageView iv_desc_jh;
        @Nullable
        @BindView(R.id.iv_head_image)
        ImageView iv_head_image;
        @Nullable
        @BindView(R.id.iv_coupon_icon)
        TextView iv_coupon_icon;
        @Nullable
        @BindView(R.id.iv_coupon_icon_text)
        TextView iv_coupon_icon_text;

        @Nullable
        @BindView(R.id.iv_more_top_jh)
        TextView iv_more_top_jh;
        @Nullable
        @BindView(R.id.iv_activity_top_jh)
        TextView iv_activity_top_jh;

        @Nullable
        @BindView(R.id.tab_jh)
        TabLayout tab_jh;

        @Nullable
        @BindView(R.id.tv_title_ent_list)
        TextView tv_title_ent_list;
        @Nullable
        @BindView(R.id.tv_price_ent_list)
        TextView tv_price_ent_list;
        @Nullable
        @BindView(R.id.tv_past_title_ent_list)
        TextView tv_past_title_ent_list;
        @Nullable
        @BindView(R.id.tv_go_ent_list)
        TextView tv_go_ent_list;
        @Nullable
        @BindView(R.id.tv_desc_ent_list)
        TextView tv_desc_ent_list;

        @Nullable
        @BindView(R.id.iv_content_ent_list)
        ImageView iv_content_ent_list;
        @Nullable
        @BindView(R.id.tv_shop_goods)
        TextView tv_shop_goods;
        @Nullable
        @BindView(R.id.tv_price_final)
        TextView tv_price_final;

        @Nullable
        @BindView(R.id.tv_day_timer)
        TextView tv_day_timer;
        @Nullable
        @BindView(R.id.tv_hour_timer)
        TextView tv_hour_timer;
        @Nullable
        @BindView(R.id.tv_minute_timer)
        TextView tv_minute_timer;
        @Nullable
        @BindView(R.id.tv_second_timer)
        TextView tv_second_timer;
        @Nullable
        @BindView(R.id.tv_status_timer)
        TextView tv_status_timer;
        @Nullable
        @BindView(R.id.container_shade_jh)
        RelativeLayout container_shade_jh;

        @Nullable
        @BindView(R.id.tv_title_shade)
        TextView tv_title_shade;
        @Nullable
        @BindView(R.id.tv_content_shade)
        TextView tv_content_shade;
        @Nullable
        @BindView(R.id.tv_content_plu_shade)
        TextView tv_content_plu_shade;

        @Nullable
        @BindView(R.id.iv_footer_jh_text)
        TextView iv_footer_jh_text;
        @Nullable
        @BindView(R.id.iv_footer_jh)
        ImageView iv_footer_jh;
        @Nullable
        @BindView(R.id.iv_shade_jh)
        ImageView iv_shade_jh;
        @Nullable
        @BindView(R.id.container_timer)
        LinearLayout container_timer;
        /**
         * View type, set by setType right after construction; onBindViewHolder branches on it.
         */
        private int type;
        /**
         * Used only by the tick handler, in milliseconds.
         */
        private long begin_time;
        private long end_time;
        private long current_time;
        /**
         * True for a new holder and again when the tick reaches zero; binding row 1 then rebuilds
         * the countdown and clears it.
         */
        private boolean canTimeRefresh = true;
        /**
         * Created only for type 1 holders and null for all others.
         */
        public Handler handler;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the view fields; views missing from this layout stay null.
            ButterKnife.bind(this, itemView);
        }

        public int getType() {
            return type;
        }

        /**
         * Must be called before the holder is bound: for type 1 it creates the tick handler to
         * which row binding sends CODE_CLOCK.
         */
        public void setType(int type) {
            this.type = type;
            if (type == 1) {
                //倒计时
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case CODE_CLOCK://倒计时
                                // Countdown exhausted: the status is recomputed from the sale
                                // dates and every row is redrawn. No further tick is scheduled
                                // here, so ticking resumes only when row 1 is bound again and,
                                // with canTimeRefresh now true, rebuilds.
                                if (LMApplication.time_jh == 0) {
                                    canTimeRefresh = true;
                                    try {
                                        // Unlike onBindViewHolder, these values are milliseconds,
                                        // so time_jh set below stays in milliseconds until the
                                        // next row 1 rebuild recomputes it in seconds.
                                        begin_time = sdf.parse(jh_begin_date).getTime();
                                        end_time = sdf.parse(jh_end_date).getTime();
                                        current_time = System.currentTimeMillis();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    //1.判断状态
                                    if (current_time > begin_time) {
                                        //已开始
                                        if (end_time > current_time) {
                                            //距结束
                                            LMApplication.time_jh = end_time - current_time;
                                            jh_status = 1;
                                        } else {
                                            //已结束
                                            jh_status = 2;
                                        }
                                    } else {
                                        //距开始
                                        LMApplication.time_jh = begin_time - current_time;
                                        jh_status = 0;
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    // Otherwise counts down one second, redraws the four fields
                                    // zero-padded and schedules the next tick one second later;
                                    // e.g. time_jh 61 becomes 60.
                                    LMApplication.time_jh -= 1;
                                    tv_day_timer.setText(String.format("%02d", DateUtil.getDay(LMApplication.time_jh)));
                                    tv_hour_timer.setText(String.format("%02d", DateUtil.getHour2(LMApplication.time_jh)));
                                    tv_minute_timer.setText(String.format("%02d", DateUtil.getMinute(LMApplication.time_jh)));
                                    tv_second_timer.setText(String.format("%02d", DateUtil.getSecond(LMApplication.time_jh)));
                                    sendEmptyMessageDelayed(CODE_CLOCK, 1000);
                                }
                                break;

                        }
                    }
                };

            }
        }

        public boolean isCanTimeRefresh() {
            return canTimeRefresh;
        }

        public void setCanTimeRefresh(boolean canTimeRefresh) {
            this.canTimeRefresh = canTimeRefresh;
        }
    }

}
