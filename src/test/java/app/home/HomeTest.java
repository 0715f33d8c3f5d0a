package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import java.util.ArrayList;
import java.util.List;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import login.NewLoginActivity;
import model.Public_mode;
import model.User;
import org.robolectric.RuntimeEnvironment;
import web.OneWebActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import brabenor.GoodsActivity;
import newactivity.BrandActivity;
import newactivity.JhActivity;
import newfragment.HomePageNewFragment;
import stubserver.HomeApi;
import mine.view.VipActivity;
import syb.spyg.com.spyg.MainNewActivity;
import syb.spyg.com.spyg.RXGoodsWebViewActivity;
import welderia.LMApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import welderia.LMTool;

/** The home tab and what it opens: flash sale, goods hub, brand hub. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Backend.server();
        LMTool.user = new User();
    }

    @Test
    public void homeFeedShowsTheServersCountdownBannersAndUnreadDot() {
        logIn();
        JsonObject unread = new JsonObject();
        unread.addProperty("message_id", "home-1");
        unread.addProperty("is_readed", "0");
        Backend.server().state.list("messages:1001").add(unread);
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Backend.await(() -> !text(main, R.id.tv_desc_goods).isEmpty() && main.findViewById(R.id.tv_point_mes).getVisibility() == View.VISIBLE);
        assertEquals("万件好货 券后更低", text(main, R.id.tv_desc_goods));
        assertEquals("品牌旗舰 官方直降", text(main, R.id.tv_desc_brand));
        long[] period = HomeApi.period(Backend.server().data("home_page").getAsJsonObject().getAsJsonObject("period"), System.currentTimeMillis());
        boolean started = period[0] < System.currentTimeMillis();
        assertEquals(started ? "距结束" : "距开始", text(main, R.id.tv_state_jh_home));
        long shown = ((Long.parseLong(text(main, R.id.tv_day_rec_home)) * 24 + Long.parseLong(text(main, R.id.tv_hour_rec_home))) * 60
                + Long.parseLong(text(main, R.id.tv_minute_rec_home))) * 60 + Long.parseLong(text(main, R.id.tv_second_rec_home));
        long left = ((started ? period[1] : period[0]) - System.currentTimeMillis()) / 1000;
        assertTrue(shown + " s shown, " + left + " s left", Math.abs(shown - left) < 10);
    }

    @Test
    public void withTheWebSettingTheFlashSaleOpensItsWebPage() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Backend.await(() -> !text(main, R.id.tv_desc_goods).isEmpty() && LMApplication.sysConfig_mode != null);
        LMApplication.sysConfig_mode.setJuhui_web("1"); // as SysConfig says when the sale is a web page
        try {
            main.findViewById(R.id.iv_juhui_shijian).performClick();
        } finally {
            LMApplication.sysConfig_mode.setJuhui_web("0");
        }
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(RXGoodsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.server().address() + "/static/article_html/juhui.html", web.getBundleExtra("bu").getString("url"));
    }

    @Test
    public void aVipWhoseMembershipEndsSoonIsRemindedOnceAndLedToTheVipPage() {
        Backend.signIn(Backend.server().state.users().get("1003")); // the data's VIP whose month ends in 3 days
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        PopupWindow reminder = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("您的VIP会员即将到期", ((TextView) reminder.getContentView().findViewById(R.id.tv_popup_text)).getText().toString());
        reminder.getContentView().findViewById(R.id.tv_know).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(reminder.isShowing());

        Robolectric.buildActivity(MainNewActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertSame(reminder, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aClosedHomeScreenStopsItsCountdown() {
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        HomePageNewFragment home = (HomePageNewFragment) main.get().getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> home.handler.hasMessages(100));
        main.pause().stop().destroy();
        long left = LMApplication.time;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(left, LMApplication.time);
    }

    /** Taps a view of the home tab and starts the screen it opens. */
    static <T extends Activity> T fromHome(int id, Class<T> screen) {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        Backend.await(() -> !text(main, R.id.tv_desc_goods).isEmpty());
        main.findViewById(id).performClick();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void flashSaleListsTheServersGoodsAndACouponCanBeTaken() {
        JhActivity jh = fromHome(R.id.iv_juhui_shijian, JhActivity.class);
        RecyclerView list = jh.findViewById(R.id.recycler_jh);
        Backend.await(() -> list.getAdapter().getItemCount() > 5);
        View row = row(list, "坚果大礼包");
        assertEquals("¥20", ((TextView) row.findViewById(R.id.iv_coupon_icon)).getText().toString());
        row(list, "蓝牙耳机");

        // a coupon needs a login
        ((View) row.findViewById(R.id.tv_desc_ent_list).getParent()).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(jh).getNextStartedActivity().getComponent().getClassName());
        logIn();
        row = row(list, "坚果大礼包");
        ((View) row.findViewById(R.id.tv_desc_ent_list).getParent()).performClick();
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView offered = coupons.getContentView().findViewById(R.id.lv_coupons);
        Backend.await(() -> offered.getAdapter().getCount() == 1);
        View coupon = offered.getAdapter().getView(0, null, offered);
        assertEquals("20元", ((TextView) coupon.findViewById(R.id.tv_price_coupons)).getText().toString());
        coupon.findViewById(R.id.tv_get_coupons).performClick();
        Intent take = shadowOf(jh).getNextStartedActivity();
        assertEquals(OneWebActivity.class.getName(), take.getComponent().getClassName());
        assertTrue(((Public_mode) take.getSerializableExtra("OneWebActivity")).url.endsWith("goods_id=jh101"));
    }

    @Test
    public void theFlashSaleIsSharedToAPickedPlatform() {
        JhActivity jh = Robolectric.buildActivity(JhActivity.class).setup().get();
        jh.findViewById(R.id.title_right_image).performClick();
        GridView platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        platforms.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsHubListsACategorySortsByPriceAndAFollowNeedsALogin() {
        GoodsActivity hub = fromHome(R.id.ll_shangpinhui, GoodsActivity.class);
        Backend.await(() -> goods(hub) != null && goods(hub).getAdapter().getItemCount() > 0);
        RecyclerView list = goods(hub);
        assertEquals("碎花连衣裙", title(list, 0));
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page of 10, then the ads

        hub.findViewById(R.id.rl_sort_price).performClick();
        Backend.await(() -> "条纹T恤".equals(title(list, 0)));
        assertEquals("冰丝短袖", title(list, 1));

        // following needs a login, then shows as followed
        View follow = row(list, "条纹T恤").findViewById(R.id.listofgoods_attention);
        follow.performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        logIn();
        follow.performClick();
        Backend.await(() -> shadowOf(((ImageView) row(list, "条纹T恤").findViewById(R.id.listofgoods_attention)).getDrawable())
                .getCreatedFromResId() == R.drawable.attention);
        GoodsActivity again = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        again.findViewById(R.id.rl_sort_price).performClick();
        Backend.await(() -> goods(again) != null && "条纹T恤".equals(title(goods(again), 0)));
        assertEquals(R.drawable.attention, shadowOf(((ImageView) row(goods(again), "条纹T恤")
                .findViewById(R.id.listofgoods_attention)).getDrawable()).getCreatedFromResId());

        // a goods item without a coupon opens its detail page, and the opening is logged
        row(goods(again), "条纹T恤").performClick();
        assertEquals("alibc://detail?itemId=g1004", shadowOf(again).getNextStartedActivity().getDataString());
        Backend.await(() -> Backend.server().state.list("trade_log").toString().contains("g1004"));
    }

    @Test
    public void brandHubListsACategorysShops() {
        BrandActivity brand = fromHome(R.id.ll_pinpaihui, BrandActivity.class);
        Backend.await(() -> shops(brand) != null && shops(brand).getAdapter().getCount() > 1);
        ListView shops = shops(brand);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shops.getAdapter().getCount(); i++) {
            names.add(((TextView) shops.getAdapter().getView(i, null, shops).findViewById(R.id.listofshop_name)).getText().toString());
        }
        assertEquals("[优衣女装旗舰店, 森系女装旗舰店, 潮牌女装店]", names.toString());
    }

    static RecyclerView goods(Activity hub) {
        ViewPager pager = hub.findViewById(R.id.pager);
        return pager.getAdapter() == null ? null : (RecyclerView) visible(pager, R.id.rv_goods);
    }

    static ListView shops(Activity brand) {
        ViewPager pager = brand.findViewById(R.id.pager);
        return pager.getAdapter() == null ? null : (ListView) visible(pager, R.id.listbase_listview);
    }

    /** The view of this id on the pager's current page. */
    static View visible(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View v = page.findViewById(id);
            if (v != null && page.getLeft() == pager.getScrollX()) return v;
        }
        return null;
    }

    static String title(RecyclerView list, int position) {
        if (list.getAdapter().getItemCount() <= position) return null;
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.listoftitle_title)).getText().toString();
    }

    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void logIn() {
        Backend.signIn(Backend.server().state.users().get("1001"));
    }

    /** Scrolls the list until a row shows the text, and returns that row. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOut(list);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (!texts(list.getChildAt(c), text).isEmpty()) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static List<String> texts(View v, String text) {
        List<String> found = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) found.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }
}
