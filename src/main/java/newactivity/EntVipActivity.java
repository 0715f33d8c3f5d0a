/*
 * Hosts EntVipFragment and, for users whose newbie flag is "1", offers a popup pager of newbie
 * goods. A title entry or a one-time delayed check calls the server through checkUserIsNewbie. On
 * success it dims the window, shows the lazily built popup and then loads the goods. The goods
 * fill a NoobVpAdapter and one indicator dot per page. onPageSelected moves the highlighted dot,
 * and dismissing the popup restores full alpha. The popup fields, pageSize and mPosition are
 * shared across these callbacks, so the window must exist before goods arrive.
 */
package newactivity;

import welderia.Http_URL;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanbetra.syb.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welderia.LMFragmentActivity;
import welderia.LMTool;

import model.EntNoobMode;

import newfragment.EntVipFragment;

import beldatia.TransitUtil;

import org.json.JSONObject;

import utils.DisplayUtil;
import utils.ImageUtil;

public class EntVipActivity extends LMFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Assigned by EntVipActivity_ViewBinding from the title bar; it shows the newbie entry only
     * for newbie users.
     */
    @BindView(R.id.title_right_text)
    TextView title_right_text;

    /**
     * Built once by getNoobWindow and reused on every later show or dismiss.
     */
    private PopupWindow popupWindow;
    /**
     * Number of goods from the last successful load; onPageSelected uses it as the modulus for dot
     * indexes.
     */
    private int pageSize;
    private NoobVpAdapter noobVpAdapter;
    /**
     * Index of the dot currently drawn pink, so the next page change can turn it back to grey.
     */
    private int mPosition;
    /**
     * Assigned only in initNoobWindowView, so this and vp_noob are null until getNoobWindow has
     * run once.
     */
    private LinearLayout container_points;
    private ViewPager vp_noob;
    /**
     * Static, so it outlives this activity instance; once the delayed check has run, later
     * instances in the same process skip the automatic popup.
     */
    private static boolean sb_flag = false;

    @Override
    public Integer getContent() {
        return R.layout.activity_ent;
    }

    @Override
    protected void findViews() {
        setLMtiele("军旅专区");
        // Only the exact string "1" counts as newbie; any other value, including null, hides the
        // entry.
        if ("1".equals(LMTool.user.getIs_newbie())) {
            title_right_text.setVisibility(View.VISIBLE);
            title_right_text.setTextColor(ContextCompat.getColor(this, R.color.zhuyanse));
            title_right_text.setText("新手专享");
            title_right_text.setOnClickListener(this);
        } else {
            title_right_text.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        EntVipFragment fragment = new EntVipFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_general, fragment).commit();

        // The popup is opened 1000 ms after init, using the window's decor view as its anchor.
        // Later visits skip this once sb_flag is set.
        if(!sb_flag && "1".equals(LMTool.user.getIs_newbie())){
            // The Handler is created in init, so the delayed Runnable runs on that same thread's
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkUserIsNewbie(getWindow().getDecorView());
                    sb_flag = true;
                }
            }, 1000);
        }
    }

    /**
     * Lazily builds the popup at 90% of screen width and 85% of screen height; for example, a
     * 1080x1920 screen gives 972x1632. The popup is focusable, and an outside touch may close it.
     */
    private PopupWindow getNoobWindow() {
        if (popupWindow == null) {

            View view = getLayoutInflater().inflate(R.layout.layout_noob_ent, null);
            view.findViewById(R.id.container_nb).setOnClickListener(this);
            view.findViewById(R.id.tv_close_ent).setOnClickListener(this);

            initNoobWindowView(view);

            DisplayMetrics systemMetrics = DisplayUtil.getSystemMetrics(this);

            int width = (int) (systemMetrics.widthPixels * 0.9);
            int height = (int) (systemMetrics.heightPixels * 0.85);

            popupWindow = new PopupWindow(view, width, height, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);

            // A non-null, empty background drawable is set so that the outside-touch setting can
            // dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

            popupWindow.setAnimationStyle(R.style.pop_anim_style_ent);

            // Undoes the 0.5 dimming applied in checkUserIsNewbie, whichever path dismisses the
            // popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DisplayUtil.backgroundAlpha(EntVipActivity.this, 1.0f);
                }
            });
        }
        return popupWindow;
    }

    private void initNoobWindowView(View view) {

        vp_noob = (ViewPager) view.findViewById(R.id.vp_noob_ent);
        container_points = (LinearLayout) view.findViewById(R.id.container_points);

        // The activity itself receives page changes so it can recolour the indicator dots.
        vp_noob.addOnPageChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close_ent:
                // popupWindow is non-null here because the close button exists only inside the
                // inflated popup view.
                popupWindow.dismiss();
                break;
            case R.id.title_right_text:
                checkUserIsNewbie(v);
                break;
        }
    }

    /**
     * Posts an empty parameter map. When code(mJson) is true the goods popup opens; otherwise a
     * toast tells the user they have already joined, and the title entry is hidden for good. The
     * view v serves only as the anchor for showAtLocation, centred with no offset.
     */
    private void checkUserIsNewbie(final View v) {
        Map<String, String> map = new HashMap<>();
        postString(Http_URL.BASE + "GetUserIsNewBieStatus", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject mJson) {

                if (code(mJson)) {

                    DisplayUtil.backgroundAlpha(EntVipActivity.this, 0.5f);
                    // The popup is shown before the goods are requested, so vp_noob and
                    // container_points exist when the second response arrives.
                    getNoobWindow().showAtLocation(v, Gravity.CENTER, 0, 0);

                    getNewBieGoodsData();
                } else {
                    Toast.makeText(EntVipActivity.this, "亲,您已经参加过新手活动了", Toast.LENGTH_SHORT).show();
                    title_right_text.setVisibility(View.GONE);
                }

            }
        }, true);
    }

    /**
     * Parses the response into EntNoobMode. It either dismisses the already open popup when there
     * are no goods, or installs a fresh adapter with one dot per item.
     */
    private void getNewBieGoodsData() {

        Map<String, String> map = new HashMap<>();
        postString(Http_URL.BASE + "GetNewbieGoods", map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject mJson) {

                if (code(mJson)) {
                    EntNoobMode entNoobMode = new Gson().fromJson(mJson.toString(), EntNoobMode.class);

                    pageSize = entNoobMode.getResult().size();

                    if (pageSize < 1) {
                        Toast.makeText(EntVipActivity.this, "暂无新手活动商品", Toast.LENGTH_SHORT).show();
                        // The list is empty, so the popup opened by checkUserIsNewbie is closed
                        // instead of showing a blank pager.
                        getNoobWindow().dismiss();
                    } else {
                        noobVpAdapter = new NoobVpAdapter(entNoobMode.getResult(), EntVipActivity.this);
                        vp_noob.setAdapter(noobVpAdapter);

                        // Old dots are cleared first; otherwise reopening the popup would append a
                        // second set.
                        container_points.removeAllViews();

                        for (int i = 0; i < pageSize; i++) {
                            ImageView point = new ImageView(EntVipActivity.this);
                            point.setBackgroundResource(R.drawable.point_home_grey);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            // Margins are in raw pixels: 10 left, 20 top, 5 right and 20 bottom.
                            layoutParams.setMargins(10, 20, 5, 20);
                            container_points.addView(point, layoutParams);
                        }
                        // The first dot is highlighted and mPosition is reset so it matches the
                        // first page of the new adapter.
                        container_points.getChildAt(0).setBackgroundResource(R.drawable.point_home_pink);
                        mPosition = 0;
                    }
                } else {
                    toast(mess(mJson));
                }

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new dot turns pink before the old one turns grey. Moving from page 0 to page 2 of 3
        // makes dot 2 pink and dot 0 grey, then stores 2.
        container_points.getChildAt(position % pageSize).setBackgroundResource(R.drawable.point_home_pink);
        container_points.getChildAt(mPosition % pageSize).setBackgroundResource(R.drawable.point_home_grey);

        mPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // getNoobWindow builds the popup if it doesn't exist yet, then dismisses it, so leaving
        // the screen always closes it.
        getNoobWindow().dismiss();
    }

    /**
     * Page views that ViewPager destroys go back into a pool and are reused by later
     * instantiateItem calls, so each page view is inflated at most as often as the pool runs
     * empty.
     */
    static class NoobVpAdapter extends PagerAdapter implements View.OnClickListener {

        private List<EntNoobMode.ResultBean> list;
        private Context context;


        private Pools.Pool<View> pool;

        public NoobVpAdapter(List<EntNoobMode.ResultBean> list, Context context) {

            this.list = list;
            this.context = context;

            // Pools.SimplePool rejects a size of zero; the caller creates the adapter only when
            // the list has at least one item.
            pool = new Pools.SimplePool<>(list.size());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            EntNoobMode.ResultBean resultBean = list.get(position);

            // A pooled view already carries this adapter as its click listener, so only a freshly
            // inflated view needs one set.
            View view = pool.acquire();

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_noob, null);

                view.setOnClickListener(this);
            }

            // The tag holds the position for onClick. The texts below fall back to goods_name when
            // the title is empty, and show 0.00 for an empty price; for example, "12.5" becomes
            // ¥12.50.
            view.setTag(position);

            ((TextView) view.findViewById(R.id.tv_name_goods_ent)).setText(TextUtils.isEmpty(resultBean.getTitle()) ? resultBean.getGoods_name() : resultBean.getTitle());
            ((TextView) view.findViewById(R.id.tv_price_goods_ent)).setText("¥" + String.format("%.2f", Double.parseDouble((resultBean.getGoods_price() != null && !resultBean.getGoods_price().equals("")) ? resultBean.getGoods_price() : "0")));

            ((TextView) view.findViewById(R.id.tv_price_vice_goods_ent)).setText("¥" + String.format("%.2f", Double.parseDouble((resultBean.getGoods_reserve_price() != null && !resultBean.getGoods_reserve_price().equals("")) ? resultBean.getGoods_reserve_price() : "0")));
            ((TextView) view.findViewById(R.id.tv_price_vice_goods_ent)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            ((TextView) view.findViewById(R.id.tv_score_goods_ent)).setText("积分:" + String.format("%.2f", resultBean.getRevert_point()));

            ((TextView) view.findViewById(R.id.tv_desc_price_ent)).setText("该商品首单额外赠送" + String.format("%.2f", Double.valueOf(resultBean.getFirst_give_point())) + "积分");

            ((TextView) view.findViewById(R.id.tv_desc_goods_ent)).setText(TextUtils.isEmpty(resultBean.getIntroduce()) ? "新手专送" : "推荐理由 :" + resultBean.getIntroduce());

            // The picture field takes precedence; goods_img_url is used only when it is empty.
            ImageView iv_noob = (ImageView) view.findViewById(R.id.iv_content_noob);

            ImageUtil.with(context).display(iv_noob, TextUtils.isEmpty(resultBean.getPicture()) ? resultBean.getGoods_img_url() : resultBean.getPicture());

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The view goes back into the pool after leaving the container, ready for the next
            // page being instantiated.
            pool.release((View) object);
        }

        @Override
        public void onClick(View v) {
            // Reads the position stored by instantiateItem to look up the clicked goods.
            int position = (int) v.getTag();
            TransitUtil.showItemDetailPage(context, list.get(position).getGoods_id(), 100);
            LMTool.ShowDialog();
        }
    }
}
