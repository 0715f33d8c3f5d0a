package app.mid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import java.util.ArrayList;

import model.H5_mode;
import model.Public_mode;
import model.User;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syb.spyg.com.spyg.CommodityListActivity;
import syb.spyg.com.spyg.GoodsSearchActivity;
import syb.spyg.com.spyg.IdentificationDetail_activity;
import syb.spyg.com.spyg.Identification_Activity;
import syb.spyg.com.spyg.LiveDetailsActivity;
import syb.spyg.com.spyg.ProductTesting_activitry;
import syb.spyg.com.spyg.ReportActivity;
import syb.spyg.com.spyg.ReportDetailsActivity;
import syb.spyg.com.spyg.SearchShiyongshuoActivity;
import syb.spyg.com.spyg.ShiYongShuoDetilsActivity;
import syb.spyg.com.spyg.ShopDetailsActivity;
import syb.spyg.com.spyg.ShopListActivity;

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
        com.google.gson.JsonObject user = server.state.signIn(server.state.users().get("1001"));
        new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(stubserver.State.visible(user).toString()));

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
}
