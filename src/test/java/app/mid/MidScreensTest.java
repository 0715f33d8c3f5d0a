package app.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.H5_mode;
import model.JainZheng_mode;
import model.Message_mode;
import model.Public_mode;
import model.User;

import newactivity.PromotionActivity;
import newactivity.SubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import syb.spyg.com.spyg.CommodityListActivity;
import syb.spyg.com.spyg.DianpuListActivity;
import syb.spyg.com.spyg.GoodsSearchActivity;
import syb.spyg.com.spyg.IdentificationDetail_activity;
import syb.spyg.com.spyg.JianzhengActivity;
import syb.spyg.com.spyg.LoadingActivity;
import syb.spyg.com.spyg.MainActivity;
import syb.spyg.com.spyg.MyMessageActivity;
import syb.spyg.com.spyg.RegisteredOneActivity;
import syb.spyg.com.spyg.RegisteredThreeActivity;
import syb.spyg.com.spyg.RegisteredTwoActivity;
import syb.spyg.com.spyg.Identification_Activity;
import syb.spyg.com.spyg.LiveDetailsActivity;
import syb.spyg.com.spyg.ProductTesting_activitry;
import syb.spyg.com.spyg.ReportActivity;
import syb.spyg.com.spyg.ReportDetailsActivity;
import syb.spyg.com.spyg.SearchShiyongshuoActivity;
import syb.spyg.com.spyg.ShiYongShuoDetilsActivity;
import syb.spyg.com.spyg.ShopDetailsActivity;
import syb.spyg.com.spyg.ShopListActivity;
import syb.spyg.com.spyg.VoteActivity;

import web.TmallWebActivity;

import welderia.LMApplication;
import welderia.LMTool;

/** The middle version's screens (syb.spyg.com.spyg), each started as the host starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MidScreensTest {

    @Before
    public void setUp() {
        Backend.server();
        LMTool.user = new User();
    }

    private static int rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }

    private static <T extends Activity> T start(Class<T> screen, Public_mode mode) {
        Intent intent = new Intent();
        intent.putExtra(screen.getSimpleName(), mode);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void certifiedGoodsOpenWithTheirStores() {
        Identification_Activity list = Robolectric.buildActivity(Identification_Activity.class).setup().get();
        ListView goods = (ListView) list.findViewById(R.id.identification_list);
        Backend.await(() -> rows(goods) > 0);
        assertEquals(10, rows(goods));
        goods.performItemClick(null, 2, 0);
        IdentificationDetail_activity detail = next(list, IdentificationDetail_activity.class);
        LinearLayout stores = (LinearLayout) detail.findViewById(R.id.identificationdetail_lin);
        Backend.await(() -> stores.getChildCount() == 2);
        assertEquals("认证商品3号 婴儿奶粉", ((TextView) detail.findViewById(R.id.identificationdetail_name)).getText().toString());
    }

    @Test
    public void productTestsLeadToLiveDetailsAndReports() {
        ProductTesting_activitry tests = Robolectric.buildActivity(ProductTesting_activitry.class).setup().get();
        ListView list = (ListView) tests.findViewById(R.id.producttesting_list);
        Backend.await(() -> rows(list) == 3);
        list.performItemClick(null, 1, 0);
        LiveDetailsActivity live = next(tests, LiveDetailsActivity.class);
        Backend.await(() -> "面霜检测".contentEquals(((TextView) live.findViewById(R.id.livedetails_name)).getText()));
        // the test's four stages: report, inspect, take, purchase
        assertEquals(4, ((ListView) live.findViewById(R.id.livedetails_list)).getAdapter().getCount());

        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class).setup().get();
        android.widget.GridView grid = (android.widget.GridView) reports.findViewById(R.id.livequalityinspection_gridview);
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 2, 0);
        ReportDetailsActivity report = next(reports, ReportDetailsActivity.class);
        Backend.await(() -> "纸尿裤检测".contentEquals(((TextView) report.findViewById(R.id.reportdetails_name)).getText()));
        assertEquals(2, ((ListView) report.findViewById(R.id.reportdetails_listview)).getAdapter().getCount());
    }

    @Test
    public void trialReviewsFoundByKeywordOpenTheirPages() {
        Public_mode keyword = new Public_mode();
        keyword.context = "奶粉";
        SearchShiyongshuoActivity search = start(SearchShiyongshuoActivity.class, keyword);
        ListView list = (ListView) search.findViewById(R.id.searchshiyongshuo_list);
        Backend.await(() -> rows(list) == 2);
        list.performItemClick(null, 1, 0);
        ShiYongShuoDetilsActivity detail = next(search, ShiYongShuoDetilsActivity.class);
        assertEquals("婴儿奶粉 二段", ((TextView) detail.findViewById(R.id.shiyongbaodetils_name)).getText().toString());
        assertEquals(4, ((android.support.v4.view.ViewPager) detail.findViewById(R.id.shiyongbaodetils_viewpage)).getAdapter().getCount());
    }

    @Test
    public void goodsOfACategoryAndTheTaobaoSearch() {
        Public_mode category = new Public_mode();
        category.context = "2";
        CommodityListActivity goods = start(CommodityListActivity.class, category);
        ListView list = (ListView) goods.findViewById(R.id.commoditylist_list);
        Backend.await(() -> rows(list) == 6);
        // the price filter's tab
        Backend.await(() -> ((LinearLayout) goods.findViewById(R.id.commoditylist_addlay)).getChildCount() > 0);

        GoodsSearchActivity search = Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.title_layout_search_editext)).setText("连衣裙");
        search.findViewById(R.id.title_layout_search_img).performClick();
        Backend.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        TmallWebActivity web = next(search, TmallWebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.id_itemmode_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("search?q=%E8%BF%9E%E8%A1%A3%E8%A3%99"));
    }

    @Test
    public void shopsOfACategoryAndFollowingOne() throws Exception {
        LMApplication.h5_modes = new ArrayList<>();
        H5_mode rules = new H5_mode();
        rules.setUrl_link("http://static.shop.example/article_html/rules.html");
        LMApplication.h5_modes.add(rules);
        stubserver.StubServer server = Backend.server();
        com.google.gson.JsonObject user = Backend.signIn(server.state.users().get("1001"));

        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        ListView list = (ListView) shops.findViewById(R.id.shoplist_list);
        Backend.await(() -> rows(list) == 3);
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(shops).getNextStartedActivity();
        assertEquals(TmallWebActivity.class.getName(), web.getComponent().getClassName());

        Public_mode mode = new Public_mode();
        mode.shopditeal = (model.ShopList_mode) list.getAdapter().getItem(0);
        ShopDetailsActivity detail = start(ShopDetailsActivity.class, mode);
        TextView follow = (TextView) detail.findViewById(R.id.shopdetails_guanzhu);
        follow.performClick();
        Backend.await(() -> "已关注".contentEquals(follow.getText()));
        assertEquals(1, server.state.list("follows_shops:1001").size());
    }

    @Test
    public void aVoteForAListedStoreCountsInTheRanking() throws Exception {
        stubserver.StubServer server = Backend.server();
        com.google.gson.JsonObject user = Backend.signIn(server.state.users().get("1001"));

        JianzhengActivity ranking = Robolectric.buildActivity(JianzhengActivity.class).setup().get();
        android.widget.GridView grid = (android.widget.GridView) ranking.findViewById(R.id.jianzhen_grid);
        Backend.await(() -> grid.getAdapter().getCount() == 3);
        assertEquals("婴儿奶粉 一段", ((JainZheng_mode) grid.getAdapter().getItem(0)).getShort_title());
        grid.performItemClick(null, 0, 0);
        VoteActivity vote = next(ranking, VoteActivity.class);
        LinearLayout stores = (LinearLayout) vote.findViewById(R.id.vote_lin);
        Backend.await(() -> stores.getChildCount() == 2);
        stores.getChildAt(1).performClick();
        vote.findViewById(R.id.button_red).performClick();
        int before = ((JainZheng_mode) grid.getAdapter().getItem(0)).getVote_total();
        Backend.await(() -> ((JainZheng_mode) grid.getAdapter().getItem(0)).getVote_total() == before + 1);
        assertEquals("s12", server.state.list("votes:v1").get(0).getAsJsonObject().get("qt_store_id").getAsString());
    }

    @Test
    public void loginSignsInAndRegistrationSignsTheNewUserIn() {
        LoadingActivity login = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        login.findViewById(R.id.loading_zhuce).performClick();
        Intent one = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisteredOneActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(0, ((Public_mode) one.getSerializableExtra("RegisteredOneActivity")).type);
        ((EditText) login.findViewById(R.id.loading_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.loading_password)).setText("123456");
        login.findViewById(R.id.loading_loading).performClick();
        Backend.await(() -> LMTool.user.isok());
        assertEquals("1001", LMTool.user.getUser_id());

        // registration: the code sent to the phone, typed on the code step, then a password
        String sent = Backend.server().state.sendCode("13900000015");
        Public_mode phone = new Public_mode();
        phone.type = 0;
        phone.context = "13900000015";
        RegisteredTwoActivity code = start(RegisteredTwoActivity.class, phone);
        assertEquals("短信验证码发送至 13900000015", ((TextView) code.findViewById(R.id.registered_phone2)).getText().toString());
        ((EditText) code.findViewById(R.id.registered_yanzhengma)).setText(sent);
        code.findViewById(R.id.registeredtwo_next).performClick();
        RegisteredThreeActivity password = next(code, RegisteredThreeActivity.class);
        ((EditText) password.findViewById(R.id.registered_password3)).setText("abc123");
        password.findViewById(R.id.registeredthree_next).performClick();
        Backend.await(() -> "13900000015".equals(LMTool.user.getUser_phone()));
        assertTrue(password.isFinishing());
    }

    @Test
    public void myMessagesListTheUsersMessages() throws Exception {
        stubserver.StubServer server = Backend.server();
        com.google.gson.JsonObject user = Backend.signIn(server.state.users().get("1002"));
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.listbase_listview);
        // every kind of message, the list's first page
        int all = Math.min(10, server.state.list("messages:1002").size());
        Backend.await(() -> list.getAdapter() != null && all > 0 && rows(list) == all);
        // sent on the date of its send_time (milliseconds)
        ListAdapter items = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        long sent = Long.parseLong(((Message_mode) items.getItem(0)).getSend_time());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sent)),
                ((TextView) items.getView(0, null, list).findViewById(R.id.message_item_time)).getText().toString());
    }

    @Test
    public void theFeedsSubjectEntryListsTheGroupsAndAGroupOpensItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = main.findViewById(R.id.recycler_homepage);
        Backend.await(() -> feed.findViewById(R.id.iv_theme_navi_home) != null);
        feed.findViewById(R.id.iv_theme_navi_home).performClick();
        SubjectActivity subject = next(main, SubjectActivity.class);
        ListView groups = (ListView) subject.findViewById(R.id.lv_subject);
        Backend.await(() -> groups.getAdapter().getCount() > 0);
        View group = groups.getAdapter().getView(0, null, groups);
        assertEquals("连衣裙 T恤 低至5折", ((TextView) group.findViewById(R.id.tv_left_subject)).getText().toString());
        group.findViewById(R.id.iv_subject).performClick();
        Intent goods = shadowOf(subject).getNextStartedActivity();
        assertEquals(PromotionActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getBundleExtra("bu").getString("ids"));
        assertEquals(1, goods.getBundleExtra("bu").getInt("type"));
    }

    @Test
    public void mainShowsTheHomeFeedAndItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v7.widget.RecyclerView feed = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_homepage);
        homepage.adapter.HomePageDataAdapter rows = (homepage.adapter.HomePageDataAdapter) feed.getAdapter();
        // the sections, then the first page of the daily goods before the footer
        Backend.await(() -> rows.getItemCount() > 10 && rows.getData().get(rows.getItemCount() - 2) instanceof homepage.model.DailySelectionGoodsModel);
        assertTrue(rows.getData().get(0) instanceof homepage.model.IndexAdModel);
        assertEquals("碎花连衣裙", ((homepage.model.DailySelectionGoodsModel) rows.getData().get(rows.getItemCount() - 11)).getGoods_name());
        feed.scrollToPosition(rows.getItemCount() - 11);
        Backend.await(() -> feed.findViewById(R.id.tv_desc_daily) != null);
        assertEquals("碎花连衣裙", ((TextView) feed.findViewById(R.id.tv_desc_daily)).getText().toString());

        main.findViewById(R.id.tab_lin2).performClick();
        Backend.await(() -> main.findViewById(R.id.muying_list2) != null
                && ((ListView) main.findViewById(R.id.muying_list)).getAdapter().getCount() == 2
                && ((ListView) main.findViewById(R.id.muying_list2)).getAdapter().getCount() == 2);
        // signed out, the followed list asks for a login first
        main.findViewById(R.id.tab_lin3).performClick();
        assertEquals(login.NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_lin5).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof mine.MineFragment && f.isVisible()));
    }

    @Test
    public void shopCategoriesPageTheirShops() {
        Backend.signIn(Backend.server().state.users().get("1002"));
        DianpuListActivity shops = Robolectric.buildActivity(DianpuListActivity.class).setup().get();
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) shops.findViewById(R.id.pager);
        // the pages come with the pager's next layout (asked for here: the test's looper misses
        // the one that setAdapter asks for from the answer's callback)
        Backend.await(() -> {
            pages.requestLayout();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return pages.getAdapter() != null && shops.findViewById(R.id.listbase_listview) != null
                    && rows((ListView) shops.findViewById(R.id.listbase_listview)) == 3;
        });
        ListView list = (ListView) shops.findViewById(R.id.listbase_listview);
        assertEquals("优衣女装旗舰店", ((newmodel.ShopMode) list.getAdapter().getItem(0)).getStoreName());

        // a followed shop shows it, and the next tap unfollows it, which takes it off this list
        list.getAdapter().getView(0, null, list).findViewById(R.id.listofshop_guanzhu).performClick();
        Backend.await(() -> shadowOf(((android.widget.ImageView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.listofshop_guanzhu)).getDrawable()).getCreatedFromResId() == R.drawable.attention);
        assertTrue(Backend.server().state.list("follows_shops:1002").toString().contains("s101"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.listofshop_guanzhu).performClick();
        Backend.await(() -> rows(list) == 2);
        assertTrue(!Backend.server().state.list("follows_shops:1002").toString().contains("s101"));
    }
}
