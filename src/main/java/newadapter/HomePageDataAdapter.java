/*
 * Drives a RecyclerView home page made of mixed rows: a banner pager, a navigation bar, a
 * promotion block with a countdown, a list header, daily goods rows, a footer and an optional
 * image row. getItemCount and getItemViewType turn a position into a row type; mode1 inserts the
 * image row at position 2 and shifts the rows after it. onCreateViewHolder inflates ids[type] into
 * the shared MyViewHolder, and onBindViewHolder fills only the views that type owns. The adapter
 * is the click listener for every row and dispatches on view id, while goods rows pass their index
 * in list_daliy through view tags. Each holder's Handler runs the countdown (message 100) and the
 * banner auto-scroll (message 200).
 */
package newadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetra.syb.R;

import brabenor.GoodsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welderia.Http_URL;
import welderia.LMApplication;
import welderia.LMFragmentActivity;
import welderia.LMTool;

import login.NewLoginActivity;

import model.DaliyMode;
import model.IndexAd;
import model.Public_mode;

import newactivity.BrandActivity;
import newactivity.EntVipActivity;
import newactivity.JhActivity;
import newactivity.MyPointsActivity;
import newactivity.SubjectActivity;

import newmodel.HomePagePropMode;

import beldatia.TransitUtil;

import newwidget.CouponsWindow;

import org.json.JSONObject;

import syb.spyg.com.spyg.RXGoodsWebViewActivity;

import utils.DateUtil;
import utils.DisplayUtil;
import utils.ImageUtil;

import web.OneWebActivity;

public class HomePageDataAdapter extends RecyclerView.Adapter<HomePageDataAdapter.MyViewHolder> implements View.OnClickListener
{
    /**
     * Only its presence matters to this adapter. Non-null adds one row and moves the image row
     * (type 6) into position 2, and it is only ever tested against null.
     */
    private Object mode1;
    /**
     * Number of banner items, written when the banner row is bound. It is static so the holder
     * class can map pager pages to dots, which means all instances share one value.
     */
    private static int points_count;
    /**
     * Indexed by view type: ids[n] is the layout inflated for type n in onCreateViewHolder, so
     * reordering entries changes which layout each type gets.
     */
    private int[] ids = new int[]{
            R.layout.layout_home_head,//轮播图
            R.layout.layout_home_navi,//导航栏
            R.layout.layout_recommend_home, //聚惠时间
            R.layout.layout_title_list_home,
            R.layout.titlepageitem,//list


            R.layout.item_foot_list_home,
            R.layout.item_ent_home

    };

    private Context context;
    private LayoutInflater inflater;
    private AdapterCallback callback;
    private List<IndexAd> list_pager;
    private List<DaliyMode.ResultBean.DailySelectionGoodsBean> list_daliy;
    /**
     * Parses the promotion begin and end dates. Strings that do not match this pattern make parse
     * throw ParseException, and the countdown setup is skipped.
     */
    private SimpleDateFormat simpleDateFormat;
    private HomePagePropMode homePagePropMode;
    /**
     * Holder of the promotion block last filled in onBindViewHolder. It is public and not read
     * inside this adapter.
     */
    public MyViewHolder handlerHolder;
    /**
     * Set in onAttachedToRecyclerView and used only by loginFinished, which needs the laid-out
     * children.
     */
    private RecyclerView recyclerView;
    /**
     * Coupon popup, created on the first click on a coupon goods row and reused afterwards.
     */
    private CouponsWindow popupWindow;

    public HomePageDataAdapter(Context context, AdapterCallback callback)
    {
        super();
        this.context = context;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        // Locale.CHINA fixes the formatting symbols, so parsing does not depend on the device
        // locale.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }


    /**
     * Replaces the banner list by reference. The banner row only exists once both this list and
     * homePagePropMode are set (see getItemCount).
     */
    public void addRoundPageData(List<IndexAd> list)
    {
        list_pager = list;
        notifyDataSetChanged();
    }


    public void setDaliyData(List<DaliyMode.ResultBean.DailySelectionGoodsBean> list_daliy)
    {
        // Copies into a new ArrayList so that addDaliyData appends to a growable list without
        // changing the caller's list.
        this.list_daliy = new ArrayList<>(list_daliy);
        notifyDataSetChanged();
    }


    public void addDaliyData(List<DaliyMode.ResultBean.DailySelectionGoodsBean> list_daliy)
    {
        // Appends are dropped until setDaliyData has created the list.
        if (this
                .list_daliy != null)
        {
            this.list_daliy.addAll(list_daliy);
            notifyDataSetChanged();
        }
    }

    /**
     * Compares by reference. On a change it reports a single row inserted at position 2, which is
     * where getItemViewType places the image row when mode1 is non-null.
     */
    public void setMode1(Object mode1)
    {
        if (this.mode1 != mode1)
        {
            this.mode1 = mode1;
            notifyItemInserted(2);
        }
    }


    /**
     * Lets the host load the system configuration when the image row is bound before
     * LMApplication.sysConfig_mode exists.
     */
    public interface AdapterCallback
    {
        void loadSysData();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onViewAttachedToWindow(MyViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        // Message 200 stops rescheduling once the pager has no window token, so auto-scroll is
        // restarted here when the banner row comes back on screen. Type is checked first because
        // vp exists only in the banner layout, and the adapter check skips a banner not yet built.
        if (holder.getType() == 0 && holder.vp.getAdapter() != null)
        {
            // Removing pending ticks before posting keeps a single 3-second chain running instead
            // of stacking one per attach.
            holder.handler.removeMessages(200);
            holder.handler.sendEmptyMessageDelayed(200, 3000);
        }
    }

    /**
     * Every branch follows the same pattern: inflate ids[viewType] without attaching, then record
     * viewType in the holder. This is needed because onBindViewHolder switches on holder.getType()
     * rather than on the position.
     */
    @Override
    public HomePageDataAdapter.MyViewHolder onCreateViewHolder
            (ViewGroup parent, int viewType)
    {
        MyViewHolder holder = null;
        View view;

        switch (viewType)
        {
            case 0:
                view = inflater.inflate
                        (ids[0], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(0);
                break;

            case 1:
                view = inflater.inflate
                        (ids[1], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(1);
                break;

            case 2:
                view = inflater.inflate
                        (ids[2], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(2);
                break;

            case 3:
                view = inflater.inflate
                        (ids[3], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(3);
                break;

            case 4:
                //每日精选商品 list
                view = inflater.inflate
                        (ids[4], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(4);
                break;


            case 5:
                view = inflater.inflate
                        (ids[5], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(5);
                break;
            case 6:
                view = inflater.inflate
                        (ids[6], parent, false);
                holder = new HomePageDataAdapter.MyViewHolder
                        (view);
                holder.setType(6);
                break;


        }
        // A viewType outside 0 to 6 leaves holder null.
        return
                holder;
    }

    /**
     * Supplies the promotion data. Together with the banner list it enables the five fixed rows,
     * so a full refresh follows.
     */
    public void setHomePagePropMode(HomePagePropMode homePagePropMode)
    {
        this.homePagePropMode = homePagePropMode;
        notifyDataSetChanged();
    }

    /**
     * Fills only the views that belong to the holder's type. Types 3 and 5 need no binding.
     */
    @Override
    public void onBindViewHolder(final HomePageDataAdapter.MyViewHolder
                                         holder, final int position)
    {


        switch (holder.getType())
        {
            case 6:
                holder.iv_ent_home.setOnClickListener(this);
                // Without configuration the picture is left as it is, and the host is asked
                // through the callback to load it.
                if (LMApplication.sysConfig_mode != null)
                {
                    ImageUtil.with(context)
                            .display(holder.iv_ent_home, LMApplication
                                    .sysConfig_mode.getQiye_pic_url());
                } else
                {
                     callback.loadSysData();
                }

                break;
            case 5:
                //每日精选商品底部
                break;
            case 4:
                //每日精选商品
                int tPosition;
                // Converts the adapter position to an index in list_daliy. Four fixed rows precede
                // the goods, or five when mode1 adds the image row; e.g. with mode1 set, position
                // 5 is goods 0.
                if (mode1 == null)
                {
                    tPosition = position - 4;
                } else
                {
                    tPosition = position - 5;
                }
                DaliyMode.ResultBean.DailySelectionGoodsBean mode = list_daliy.get(tPosition);
                ImageUtil.with(context).display(holder.listoftitle_img, mode.getGoods_img_url());
                // The image's parent carries the goods index as its tag, which onClick reads back
                // with v.getTag() to find the goods.
                View container = (View) holder.listoftitle_img.getParent();
                container.setTag(tPosition);
                container.setOnClickListener(this);
                holder.listoftitle_title.setText(mode.getGoods_name() == null ? "" : mode.getGoods_name());

                // A null or empty price becomes "0" and shows as 0.00. Any other text must parse
                // as a double or parseDouble throws NumberFormatException; "12.5" shows as 12.50.
                holder.listoftitle_money.setText(String.format("%.2f",
                        Double.parseDouble(mode.getGoods_price() != null && !mode.getGoods_price().equals("") ? mode.getGoods_price() : "0")));


                String revert_point = mode.getRevert_point();
                holder.listoftitle_jifen.setText(String.format("%.2f", Double.parseDouble(revert_point != null && !revert_point.equals("") ? revert_point : "0")));


                // The reserve price is shown unformatted after the yuan sign, and a null value
                // shows as ¥0.
                holder.listoftitle_money_delete.setText("¥" + (mode.getGoods_reserve_price() == null ? 0
                        : mode.getGoods_reserve_price()));

                // setFlags replaces the paint's flags with strike-through alone, and it is applied
                // again on every bind of a recycled holder.
                holder.listoftitle_money_delete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_type_price.setText("VIP到手："+"¥ ");

                holder.listoftitle_getPrice.setText(String.format("%.2f", Double.parseDouble(mode.getGet_price() != null && !mode.getGet_price().equals("") ? mode.getGet_price() : "0")));
                holder.listoftitle_discription.setText(mode.getGoods_desc() == null ? "" : mode.getGoods_desc());



                holder.iv_listofgoods_attention.setTag(tPosition);
                // An empty user id on the goods means it is not followed. The follow requests
                // write or clear that id, which flips this icon.
                holder.iv_listofgoods_attention.setImageResource(TextUtils.isEmpty(mode.getUser_id()) ? R.drawable.noattention : R.drawable.attention);
                holder.iv_listofgoods_attention.setOnClickListener(this);

                // Visibility is set in both branches because holders are recycled between goods
                // rows.
                if (!TextUtils.isEmpty(mode.getIs_coupon()))
                    holder.iv_coupon_icon.setVisibility(View.VISIBLE);
                else
                    holder.iv_coupon_icon.setVisibility(View.GONE);
                break;

            case 3:
                //list的头布局
                break;
            case 1:
                holder.iv_score_navi_home.setOnClickListener(this);
                holder.iv_certify_navi_home.setOnClickListener(this);
                holder.iv_theme_navi_home.setOnClickListener(this);
                holder.iv_noob_navi_home.setOnClickListener(this);
                break;
            case 2:
                // Nothing is filled until the promotion data arrives; setHomePagePropMode then
                // refreshes the list.
                if (homePagePropMode == null)
                    return;
                // An empty hour label means this holder has not been filled yet. Once the
                // countdown writes it, later binds skip the whole block, so a running countdown is
                // not restarted.
                if (TextUtils.isEmpty(holder.tv_hour_rec_home.getText()))
                {
                    handlerHolder = holder;
                    // Only the first entry of the result list is shown.
                    HomePagePropMode.ResultBean resultBean = homePagePropMode.getResult().get(0);
                    ImageUtil.with(context).display(holder.iv_icon_jh_recommend_home, resultBean.getJuhuishijian_ico());
                    ImageUtil.with(context).display(holder.iv_content_jh_recommend_home, resultBean.getJuhuishijian_pic());
                    ImageUtil.with(context).display(holder.iv_content_good_jh_recommend_home, resultBean.getShangpinhui_pic());
                    ImageUtil.with(context).display(holder.iv_content_brand_jh_recommend_home, resultBean.getPinpaihui_pic());
                    holder.tv_desc_jh_recommend_home.setText(resultBean.getJuhuishijian_str());
                    holder.tv_good_jh_recommend_home.setText(resultBean.getShangpinhui_title());
                    holder.tv_brand_jh_recommend_home.setText(resultBean.getPinpaihui_title());
                    holder.tv_desc_good_jh_recommend_home.setText(resultBean.getShangpinhui_str());
                    holder.tv_desc_brand_jh_recommend_home.setText(resultBean.getPinpaihui_str());
                    holder.tv_time_jh_recommend_home.setText(resultBean.getTitle());
                    holder.container_jh.setOnClickListener(this);
                    holder.container_brand_home.setOnClickListener(this);
                    holder.container_goods_jh.setOnClickListener(this);

                    String begin_date = resultBean.getBegin_date();
                    String end_date = resultBean.getEnd_date();
                    try
                    {
                        Date begin = simpleDateFormat.parse(begin_date);
                        Date end = simpleDateFormat.parse(end_date);
                        long currentTimeMillis = System.currentTimeMillis();
                        // Seconds until the start, truncated by integer division. A positive value
                        // means the promotion has not begun.
                        long b_c = begin.getTime() - currentTimeMillis;
                        b_c /= 1000;
                        // The countdown value lives in the static LMApplication.time, which the
                        // holder's message 100 decrements. The first tick comes after 500 ms and
                        // later ones every second; e.g. a start 90 s ahead sets time to 90 and
                        // counts down from there.
                        if (b_c > 0)
                        {
                            holder.tv_info_jhsj.setVisibility(View.VISIBLE);
                            holder.tv_info_jhsj.setText("距开始");
                            LMApplication.time = b_c;
                            long mTime = LMApplication.time;
                            holder.tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                            holder.tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                            holder.tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                            holder.handler.removeMessages(100);
                            holder.handler.sendEmptyMessageDelayed(100, 500);
                            // This break leaves the switch, so the ended-state lines below run
                            // only when neither the start nor the end lies in the future.
                            break;
                        }
                        long c_e = end.getTime() - currentTimeMillis;
                        if (c_e > 0)
                        {
                            holder.tv_info_jhsj.setVisibility(View.VISIBLE);
                            holder.tv_info_jhsj.setText("距结束");
                            // Once the promotion has started, the countdown targets the end time
                            // instead, converted from milliseconds to seconds.
                            LMApplication.time = c_e / 1000;

                            long mTime = LMApplication.time;
                            holder.tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                            holder.tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                            holder.tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                            holder.handler.removeMessages(100);
                            holder.handler.sendEmptyMessageDelayed(100, 500);
                            break;

                        }
                        // The promotion is over, so the timer is hidden and the ended label is
                        // shown.
                        holder.container_time.setVisibility(View.GONE);
                        holder.tv_over_jh.setVisibility(View.VISIBLE);
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;

            case 0:
                // Children in the pager mean it was already set up, and building it again would
                // add a second row of dots.
                if (holder.vp.getChildCount() > 0)
                    return;
                // Goods rows can arrive before the banner list, so wait until list_pager is set.
                if (list_pager == null)
                    return;
                RoundPageAdapter roundPageAdapter = new RoundPageAdapter(list_pager, context);
                holder.vp.setAdapter(roundPageAdapter);
                // Every holder reads this shared count in onPageSelected to wrap page indexes onto
                // dots.
                points_count = list_pager.size();
                //画点
                for (int i = 0; i < list_pager.size(); i++)
                {
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.point_home_grey);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(10, 20, 5, 20);
                    holder.container_vp_home.addView(imageView, lp);
                }
                // The first dot starts highlighted, matching the holder's initial mPosition of 0.
                holder.container_vp_home.getChildAt(0).setBackgroundResource(R.drawable.point_home_white);
                // The holder listens to page changes so it can move the highlighted dot and wrap
                // at the ends. Auto-scroll then starts after 3 seconds.
                holder.vp.addOnPageChangeListener(holder);
                holder.handler.removeMessages(200);
                holder.handler.sendEmptyMessageDelayed(200, 3000);
                break;
        }
    }

    /**
     * Follows a goods item by posting its goods_id. On a successful code it marks the bean
     * followed with the userId from the response, so the next click on the icon unfollows it.
     */
    private void lod_json_guanzhu(final ImageView imageView, final String goods_id)
    {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.DoAttentStoreGoods, map, new LMFragmentActivity.LmCallback()
        {
            @Override
            public void onSucceed(JSONObject jsonObject)
            {
                Log.d("DoAttentStoreGoods", jsonObject + "");
                if (LMFragmentActivity.code(jsonObject))
                {
                    // The index is read from the icon's tag when the response arrives, not when
                    // the request is sent.
                    int position = (int) imageView.getTag();
                    imageView.setImageResource(R.drawable.attention);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                    // Storing the userId makes user_id non-empty, which both onBindViewHolder and
                    // onClick treat as followed. notifyDataSetChanged then redraws every row.
                    list_daliy.get(position).setUser_id(jsonObject1.optString("userId"));
                    notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));

                } else
                {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * Counterpart of lod_json_guanzhu for unfollowing, with the same response handling.
     */
    private void lod_json_Unguanzhu(final ImageView imageView, String goods_id)
    {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        ((LMFragmentActivity) context).postString(Http_URL.UndoAttentStoreGoods, map, new LMFragmentActivity.LmCallback()
        {
            @Override
            public void onSucceed(JSONObject jsonObject)
            {
                Log.d("DoAttentStoreGoods", jsonObject + "");
                if (LMFragmentActivity.code(jsonObject))
                {
                    int position = (int) imageView.getTag();
                    imageView.setImageResource(R.drawable.noattention);
                    // Clearing the id to an empty string marks the goods as not followed, so the
                    // next click follows again.
                    list_daliy.get(position).setUser_id("");
                    notifyDataSetChanged();
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                } else
                {
                    ((LMFragmentActivity) context).toast(((LMFragmentActivity) context).mess(jsonObject));
                }
            }
        });
    }

    /**
     * One listener serves all rows and chooses by view id. Goods clicks carry their index in
     * list_daliy as the view's tag.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_ent_home:
                // A user whose Is_sub_que is "0" is sent to the questionnaire web page. Any other
                // value, including null, opens EntVipActivity.
                if ("0".equals(LMTool.user.getIs_sub_que())) {
                    Public_mode public_mode = new Public_mode();
                    public_mode.url = Http_URL.BASE + "StaticHtml?flag=wenjuan";
                    public_mode.context = "问卷调查";
                    ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, public_mode);
                } else {
                    Intent ent = new Intent(context, EntVipActivity.class);
                    context.startActivity(ent);
                }
                break;

            case R.id.listofgoods_attention:
                // Following requires login. Without it the login screen opens and nothing is sent.
                if (!LMTool.user.isok())
                {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                    return;
                }
                int position = (int) v.getTag();
                DaliyMode.ResultBean.DailySelectionGoodsBean mode = list_daliy.get(position);
                // An empty user id means not yet followed, so the click follows; otherwise it
                // unfollows. The clicked icon is passed on so the response can update it.
                if (TextUtils.isEmpty(list_daliy.get(position).getUser_id()))
                    lod_json_guanzhu((ImageView) v, mode.getGoods_id());
                else
                    lod_json_Unguanzhu((ImageView) v, mode.getGoods_id());

                break;


            case R.id.container_jh:
                //聚惠时间容器
                if (LMApplication.sysConfig_mode != null)
                {
                    // "0" selects the native JhActivity, and any other value opens the first
                    // result's promotion URL in a web view. Without any configuration the native
                    // screen is used.
                    if ("0".equals(LMApplication.sysConfig_mode.getJuhui_web()))
                    {
                        Intent jh = new Intent(context, JhActivity.class);
                        context.startActivity(jh);
                    } else
                    {
                        Intent jh = RXGoodsWebViewActivity.getCallingIntent(context, homePagePropMode.getResult().get(0).getJuhuishijian_url(), "聚惠时间");
                        context.startActivity(jh);
                    }
                } else
                {
                    Intent jh = new Intent(context, JhActivity.class);
                    context.startActivity(jh);
                }
                break;

            case R.id.tv_close_ent:
                popupWindow.dismiss();
                break;
            case R.id.tv_buy_coupons:
                // Reads the goods index from the view's tag and opens that goods' detail page,
                // with the same argument 100 that goods rows use.
                int position1 = (int) v.getTag();
                DaliyMode.ResultBean.DailySelectionGoodsBean object = list_daliy.get(position1);
                LMTool.ShowDialog();
                TransitUtil.showItemDetailPage(context, object.getGoods_id(), 100);
                break;

            case R.id.iv_noob_navi_home:
                Public_mode public_mode = new Public_mode();
                public_mode.url = Http_URL.BASE + "StaticHtml?flag=xinshou";
                public_mode.context = "新手指导";
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, public_mode);
                break;

            case R.id.iv_certify_navi_home:
                Public_mode public_mode1 = new Public_mode();
                public_mode1.url = Http_URL.BASE + "StaticHtml?flag=renzheng";
                public_mode1.context = "";
                ((LMFragmentActivity) context).startLMActivity(OneWebActivity.class, public_mode1);
                break;
            case R.id.iv_score_navi_home:
                if (LMTool.user.isok())
                {

                    context.startActivity(MyPointsActivity.getCallingIntent(context));

                } else
                {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                }
                break;
            case R.id.iv_theme_navi_home:
                context.startActivity(new Intent(context, SubjectActivity.class));
                break;
            case R.id.container_goods_jh:
                context.startActivity(new Intent(context, GoodsActivity.class));
                break;

            case R.id.container_brand_home:
                context.startActivity(new Intent(context, BrandActivity.class));
                break;

            // Handles a goods row click for logged-in users only. Goods with a coupon flag open
            // the coupon popup, and others go straight to the detail page.
            case R.id.container_list_home:

                if (LMTool.user.isok())
                {
                    DaliyMode.ResultBean.DailySelectionGoodsBean goodsBean = list_daliy.get((int) v.getTag());
                    if (!TextUtils.isEmpty(goodsBean.getIs_coupon()))
                    {
                        // Created once and reused; only the goods id changes per click.
                        if (popupWindow == null)
                            popupWindow = new CouponsWindow(context, 100);
                        popupWindow.setGoodsId(goodsBean.getGoods_id());
                        // Dims the activity window to half alpha before showing the popup centred
                        // over the clicked row.
                        DisplayUtil.backgroundAlpha((LMFragmentActivity) context, 0.5f);
                        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    } else
                    {
                        LMTool.ShowDialog();
                        TransitUtil.showItemDetailPage(context, goodsBean.getGoods_id(), 100);
                    }
                } else
                {
                    ((LMFragmentActivity) context).startLMActivity(NewLoginActivity.class);
                }

                break;
        }


    }

    /**
     * The five fixed rows (banner, navigation, promotion, list header, footer) need both the
     * banner list and the promotion data. mode1 adds one more row, and each goods adds one; e.g.
     * both set, mode1 null and 3 goods gives 5 + 3 = 8.
     */
    @Override
    public int getItemCount()
    {
        int score = 0;
        if (list_pager != null && homePagePropMode != null)
        {
            score += 5;
            if (mode1 != null)
                score++;
        }

        if (list_daliy != null)
        {
            score += list_daliy.size();
        }

        return score;
    }


    /**
     * Maps positions to types, and the last position is always the footer (5). Without mode1,
     * positions 0 to 3 map to themselves and later ones to goods (4). With mode1, position 2 is
     * the image row (6), 3 and 4 become 2 and 3, and goods start at 5; e.g. 9 rows give
     * 0,1,6,2,3,4,4,4,5.
     */
    @Override
    public int getItemViewType(int position)
    {

        if (position == getItemCount() - 1)
        {
            return 5;
        }
        int tPosition;
        if (mode1 == null)
        {
            if (position > 3)
            {
                tPosition = 4;
            } else
            {
                tPosition = position;
            }
        } else
        {
            if (position > 4)
            {
                tPosition = 4;
            } else if (position == 2)
            {
                tPosition = 6;
            } else if (position > 2)
            {
                tPosition = position - 1;
            } else
            {
                tPosition = position;
            }
        }


        return tPosition;
    }

    /**
     * Marks loading as finished on the footer. This assumes the RecyclerView is attached and that
     * its last laid-out child is the footer row holding pb_loading and tv_msg_finished.
     */
    public void loginFinished()
    {
        View view = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
        view.findViewById(R.id.tv_msg_finished).setVisibility(View.VISIBLE);
    }

    /**
     * One holder class serves all rows. Each layout contains only some of the ids, so the other
     * fields stay null and only the fields of getType() may be used. The holder also acts as the
     * banner pager's page-change listener.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements
            ViewPager.OnPageChangeListener
    {

        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds the holder in onCreateViewHolder. Messages 100 and 200 reschedule themselves.
         */
        public Handler handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 100:
                        // Decrements the shared LMApplication.time by one per tick and stops at 0.
                        // E.g. from 2 it shows 1 and then 0, and no further tick is posted.
                        long mTime = LMApplication.time;
                        mTime--;
                        LMApplication.time = mTime;
                        tv_hour_rec_home.setText(String.format("%02d", DateUtil.getHour(mTime)));
                        tv_minute_rec_home.setText(String.format("%02d", DateUtil.getMinute(mTime)));
                        tv_second_rec_home.setText(String.format("%02d", DateUtil.getSecond(mTime)));
                        if (mTime > 0)
                            sendEmptyMessageDelayed(100, 1000);
                        break;

                    // Banner tick: moves one page forward and reschedules itself every 3 seconds
                    // while the pager is attached to a window.
                    case 200:
                        // Moving past the last page is handled in onPageScrollStateChanged, which
                        // jumps back once the pager is idle.
                        int currentPosition = vp.getCurrentItem();
                        currentPosition++;
                        vp.setCurrentItem(currentPosition);
                        if (vp.getWindowToken() != null)
                            sendEmptyMessageDelayed(200, 3000);
                        break;
                }
            }
        };
        @Nullable
        @BindView(R.id.iv_noob_navi_home)
        ImageView iv_noob_navi_home;

        @Nullable
        @BindView(R.id.iv_score_navi_home)
        ImageView iv_score_navi_home;
        @Nullable
        @BindView(R.id.iv_certify_navi_home)
        ImageView iv_certify_navi_home;
        @Nullable
        @BindView(R.id.iv_theme_navi_home)
        ImageView iv_theme_navi_home;

        @Nullable
        @BindView(R.id.listoftitle_img)
        ImageView listoftitle_img;
        @Nullable
        @BindView(R.id.listoftitle_title)
        TextView listoftitle_title;
        @Nullable
        @BindView(R.id.listoftitle_money)
        TextView listoftitle_money;
        @Nullable
        @BindView(R.id.listoftitle_money_delete)
        TextView listoftitle_money_delete;
        @Nullable
        @BindView(R.id.listoftitle_jifen)
        TextView listoftitle_jifen;
        @Nullable
        @BindView(R.id.listoftitle_getPrice)
        TextView listoftitle_getPrice;
        @Nullable
        @BindView(R.id.listoftitle_discription)
        TextView listoftitle_discription;

        /**
         * Row type recorded by onCreateViewHolder; onBindViewHolder switches on it.
         */
        private int type;

        @Nullable
        @BindView(R.id.container_vp_home)
        LinearLayout container_vp_home;

        @Nullable
        @BindView(R.id.iv_icon_jh_recommend_home)
        ImageView iv_icon_jh_recommend_home;
        @Nullable
        @BindView(R.id.iv_content_jh_recommend_home)
        ImageView iv_content_jh_recommend_home;

        @Nullable
        @BindView(R.id.iv_content_good_jh_recommend_home)
        ImageView iv_content_good_jh_recommend_home;
        @Nullable
        @BindView(R.id.iv_content_brand_jh_recommend_home)
        ImageView iv_content_brand_jh_recommend_home;


        @Nullable
        @BindView(R.id.listofgoods_attention)
        ImageView iv_listofgoods_attention;

        @Nullable
        @BindView(R.id.time_jh_recommend_home)
        TextView tv_time_jh_recommend_home;

        @Nullable
        @BindView(R.id.tv_good_jh_recommend_home)
        TextView tv_good_jh_recommend_home;
        @Nullable
        @BindView(R.id.tv_brand_jh_recommend_home)
        TextView tv_brand_jh_recommend_home;

        @Nullable
        @BindView(R.id.tv_desc_good_jh_recommend_home)
        TextView tv_desc_good_jh_recommend_home;
        @Nullable
        @BindView(R.id.tv_desc_brand_jh_recommend_home)
        TextView tv_desc_brand_jh_recommend_home;
        @Nullable
        @BindView(R.id.tv_desc_jh_recommend_home)
        TextView tv_desc_jh_recommend_home;

        @Nullable
        @BindView(R.id.container_jh)
        LinearLayout container_jh;

        @Nullable
        @BindView(R.id.container_brand_home)
        RelativeLayout container_brand_home;

        @Nullable
        @BindView(R.id.container_goods_jh)
        RelativeLayout container_goods_jh;

        @Nullable
        @BindView(R.id.container_time)
        LinearLayout container_time;

        @Nullable
        @BindView(R.id.tv_over_jh)
        TextView tv_over_jh;
        @Nullable
        @BindView(R.id.tv_hour_rec_home)
        TextView tv_hour_rec_home;
        @Nullable
        @BindView(R.id.tv_minute_rec_home)
        TextView tv_minute_rec_home;
        @Nullable
        @BindView(R.id.tv_second_rec_home)
        TextView tv_second_rec_home;
        @Nullable
        @BindView(R.id.tv_info_jhsj)
        TextView tv_info_jhsj;
        @Nullable
        @BindView(R.id.tv_type_price)
        TextView tv_type_price;
        @Nullable
        @BindView(R.id.iv_ent_home)
        ImageView iv_ent_home;
        @Nullable
        @BindView(R.id.iv_coupon_icon)
        ImageView iv_coupon_icon;

        /**
         * Page selected last, used to grey out its dot when a new page is selected.
         */
        private int mPosition = 0;
        /**
         * Looked up without ButterKnife and present only in the banner layout, so it is null in
         * other rows.
         */
        ViewPager vp;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            // Binds every @BindView field whose id exists in this row. Absent ids leave their
            // fields null, which @Nullable allows.
            ButterKnife.bind(this, itemView);
            vp = (ViewPager) itemView.findViewById(R.id.vp_homepage);
        }

        public int getType()
        {
            return type;
        }

        public void setType(int type)
        {
            this.type = type;

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        /**
         * Maps pager pages onto dots with modulo points_count; e.g. with 3 dots, page 4 lights dot
         * 1 and the previous page's dot turns grey. points_count must be above 0, which the banner
         * bind ensures for a non-empty list.
         */
        @Override
        public void onPageSelected(int position)
        {
            //设置小圆点的变化
            container_vp_home.getChildAt(position % points_count).setBackgroundResource(R.drawable.point_home_white);
            container_vp_home.getChildAt(mPosition % points_count).setBackgroundResource(R.drawable.point_home_grey);
            //赋值
            mPosition = position;

        }

        /**
         * At rest, the first and last pages are jumped over without animation. E.g. with 5 pages,
         * resting on 4 jumps to 1 and resting on 0 jumps to 3.
         */
        @Override
        public void onPageScrollStateChanged(int state)
        {
            // 得到ViewPger中的条目数量
            final int count = vp.getAdapter().getCount();
            // 当手指松开并且图片回到正常位置(静止)
            if (state == ViewPager.SCROLL_STATE_IDLE)
            {
                // 判断当前页索引是否为最后,如果是,就跳到第二页
                if (vp.getCurrentItem() == (count - 1))
                {
                    // mPosition is reset before the jump because setCurrentItem fires
                    // onPageSelected, which greys the dot at mPosition.
                    mPosition = 0;
                    vp.setCurrentItem(1, false);
                }
                //如果是第一页,就跳到倒数第二页
                if (vp.getCurrentItem() == 0)
                {
                    mPosition = 1;
                    vp.setCurrentItem(count - 2, false);
                }
            }
        }
    }
}
