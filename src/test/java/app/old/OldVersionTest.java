package app.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.Backend;

import com.ixranor.mode.FenleiListMode;
import com.ixranor.mode.Mode_Public;
import com.ixranor.mode.User;
import com.ixranor.tool.MSCApplication;
import com.ixranor.tool.MSCTool;
import com.ixranor.web.MSCUrlManager;
import com.lanbetra.syb.Activity_My;
import com.lanbetra.syb.R;
import com.lanbetra.syb.User_Loading;
import com.torvatro.tabactivity.TabMainActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old version (com.ixranor / com.lanbetra.syb / com.torvatro): one test a job. */
@RunWith(RobolectricTestRunner.class)
public class OldVersionTest {

    private TabMainActivity tab;

    @Before
    public void setUp() {
        Backend.server();
        MSCTool.user = new User();
        MSCUrlManager.PHPSESSID = null;
        MSCApplication.fb_fb = null;
        MSCApplication.yue_yue = null;
        TabMainActivity.lstLinearLayout.clear();
        tab = Robolectric.buildActivity(TabMainActivity.class).setup().get();
    }

    /** A tab of the host, started with the intent that its TabHost gives it. */
    private <T extends Activity> T tabChild(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(tab, cls)).setup().get();
    }

    /** The screen that the given one started last, started the same way. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private static void await(Callable<Boolean> c) {
        Backend.await(c);
    }

    private static int count(Activity a, int id) {
        ListAdapter adapter = ((AdapterView<?>) a.findViewById(id)).getAdapter() instanceof ListAdapter
                ? (ListAdapter) ((AdapterView<?>) a.findViewById(id)).getAdapter() : null;
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Signs in as 13800000001 through the old login screen, as the tab host opens it. */
    private void signIn() {
        TabMainActivity.main_img4.performClick();
        User_Loading login = next(tab, User_Loading.class);
        type(login, R.id.id_userloading_phone, "13800000001");
        type(login, R.id.id_userloading_password, "123456");
        click(login, R.id.old_onclick_my_denglu);
        await(() -> MSCTool.user.islogin);
    }

    @Test
    public void tabHostSignsInAndOpensMyTab() {
        assertEquals("one", TabMainActivity.tabHost.getCurrentTabTag());
        signIn();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("five", TabMainActivity.tabHost.getCurrentTabTag());
        assertEquals("1001", MSCTool.user.user_id);
        assertNotNull(MSCUrlManager.PHPSESSID);
    }

    /** Rows of a list, without its header and footer views. */
    private static int rows(Activity a, int id) {
        android.widget.ListView l = (android.widget.ListView) a.findViewById(id);
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    @Test
    public void homeTabShowsTheShopsAndTheSlidingMenuOpensItsPages() {
        signIn();
        com.lanbetra.syb.MainNewActivity home = tabChild(com.lanbetra.syb.MainNewActivity.class);
        await(() -> count(home, R.id.mainnew_gridview) == 4);
        await(() -> !MSCApplication.url_modes.isEmpty());
        TabMainActivity.lstLinearLayout.get(0).performClick();
        com.ixranor.web.MSCWeb_OneActivity about = next(home, com.ixranor.web.MSCWeb_OneActivity.class);
        assertEquals("关于我们", text(about, R.id.system_toptextview));
        assertEquals("https://static.shop.example/article_html/about.html",
                ((com.ixranor.mode.MSCWebMode) about.getIntent().getSerializableExtra("MSCWeb_OneActivity")).url);
        click(home, R.id.system_shouye_editext);
        next(home, com.lanbetra.syb.NewSousuoAtivity.class);
    }

    @Test
    public void registrationWithTheTextedCode() {
        TabMainActivity.main_img4.performClick();
        User_Loading login = next(tab, User_Loading.class);
        click(login, R.id.old_onclick_my_zhuce);
        com.lanbetra.syb.User_Zhuce reg = next(login, com.lanbetra.syb.User_Zhuce.class);
        assertEquals("注册", text(reg, R.id.system_toptextview));
        type(reg, R.id.id_myzc_phone, "13900000009");
        click(reg, R.id.old_onclick_my_getsmscode);
        await(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String sms = Backend.server().log.get(Backend.server().log.size() - 1);
        type(reg, R.id.id_myzc_smscode, sms.substring(sms.lastIndexOf(' ') + 1));
        type(reg, R.id.id_myzc_passsword, "abc123");
        type(reg, R.id.id_myzc_passswordto, "abc123");
        click(reg, R.id.old_onclick_my_subzhuce);
        await(() -> MSCTool.user.islogin);
        assertEquals("13900000009", MSCTool.user.username);
        assertEquals("five", TabMainActivity.tabHost.getCurrentTabTag());
        // a new user's wallet is empty
        Activity_My my = tabChild(Activity_My.class);
        await(() -> "0.00".equals(text(my, R.id.id_my_yue)));
        assertEquals("0笔", text(my, R.id.id_my_dingdanshu));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        TabMainActivity.main_img4.performClick();
        User_Loading login = next(tab, User_Loading.class);
        click(login, R.id.old_onclick_my_wangjimima);
        com.lanbetra.syb.User_Zhuce reset = next(login, com.lanbetra.syb.User_Zhuce.class);
        assertEquals("忘记密码", text(reset, R.id.system_toptextview));
        type(reset, R.id.id_myzc_phone, "13800000002");
        click(reset, R.id.old_onclick_my_getsmscode);
        await(() -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String sms = Backend.server().log.get(Backend.server().log.size() - 1);
        String code = sms.substring(sms.lastIndexOf(' ') + 1);
        type(reset, R.id.id_myzc_smscode, code + "0");
        type(reset, R.id.id_myzc_passsword, "newpass");
        type(reset, R.id.id_myzc_passswordto, "newpass");
        click(reset, R.id.old_onclick_my_subzhuce);
        await(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.id_myzc_smscode, code);
        click(reset, R.id.old_onclick_my_subzhuce);
        await(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()) || reset.isFinishing());
        assertEquals("newpass", Backend.server().state.userByPhone("13800000002").get("password").getAsString());
    }

    @Test
    public void myTabShowsMoneyAndOpensInfoPasswordAndMessages() {
        signIn();
        Activity_My my = tabChild(Activity_My.class);
        await(() -> text(my, R.id.id_my_yue).matches("\\d+\\.\\d\\d"));
        assertEquals("2笔", text(my, R.id.id_my_dingdanshu));
        assertEquals("我的邀请码:I1001", text(my, R.id.id_my_yaoqingma));

        click(my, R.id.old_onclick_my_info);
        com.lanbetra.syb.My_info info = next(my, com.lanbetra.syb.My_info.class);
        type(info, R.id.id_myinfo_nicheng, "新昵称");
        type(info, R.id.id_myinfo_zhifubao, "13800000001");
        click(info, R.id.old_onclick_myinfo_savedata);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", Backend.server().state.userByPhone("13800000001").get("nickname").getAsString());

        click(info, R.id.old_onclick_editpassword);
        com.lanbetra.syb.EditPassWord pw = next(info, com.lanbetra.syb.EditPassWord.class);
        type(pw, R.id.id_editpassword_yuanpassword, "123456");
        type(pw, R.id.id_editpassword_newpassword, "1234567");
        type(pw, R.id.id_editpassword_newpasswordto, "1234567");
        click(pw, R.id.old_onclick_savepassword);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.server().state.userByPhone("13800000001").addProperty("password", "123456");

        click(my, R.id.old_onclick_my_mysms);
        com.lanbetra.syb.My_Sms sms = next(my, com.lanbetra.syb.My_Sms.class);
        await(() -> count(sms, R.id.my_sms_listview) == 2);
    }

    @Test
    public void walletWithdrawsToABankCardAndRecordsIt() {
        signIn();
        Activity_My my = tabChild(Activity_My.class);
        await(() -> "35.50".equals(text(my, R.id.id_my_yue)));
        click(my, R.id.old_onclick_my_qianbao);
        com.lanbetra.syb.QianbaoActivity wallet = next(my, com.lanbetra.syb.QianbaoActivity.class);
        assertEquals("35.50", text(wallet, R.id.qianbao_yue));
        click(wallet, R.id.old_onclick_qianbao_tixian);
        com.lanbetra.syb.TiXianShenQingActivity w = next(wallet, com.lanbetra.syb.TiXianShenQingActivity.class);
        android.widget.GridView banks = (android.widget.GridView) w.findViewById(R.id.tixianshenqing_gridview);
        await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        click(w, R.id.tixianshenqing_yinlian);
        banks.getAdapter().getView(0, null, banks).performClick();
        type(w, R.id.tixianshenqing_kaihu, "北京分行");
        type(w, R.id.tixianshenqing_name, "小鱼");
        type(w, R.id.tixianshenqing_number, "6222000011112222");
        type(w, R.id.tixianshenqing_editext, "35.50"); // the whole balance
        click(w, R.id.tixianshenqing_tixian);
        await(() -> "￥0.00".equals(text(w, R.id.tixianshenqing_money)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(w, R.id.tixianshenqing_jilu);
        com.lanbetra.syb.FanxianActivity list = next(w, com.lanbetra.syb.FanxianActivity.class);
        assertEquals("提现列表", text(list, R.id.system_toptextview));
        await(() -> rows(list, R.id.fanxian_listview) == 1);
    }

    @Test
    public void incomeRecordsAndFCoinExchange() {
        signIn();
        Activity_My my = tabChild(Activity_My.class);
        await(() -> "120".equals(text(my, R.id.id_my_fb)));
        click(my, R.id.old_onclick_my_qianbao);
        com.lanbetra.syb.QianbaoActivity wallet = next(my, com.lanbetra.syb.QianbaoActivity.class);
        click(wallet, R.id.old_onclick_qianbao_yue_xiang);
        com.lanbetra.syb.ShouZhiActivity records = next(wallet, com.lanbetra.syb.ShouZhiActivity.class);
        await(() -> "35.50".equals(text(records, R.id.shouzhi_money_fanli)));
        assertEquals(2, count(records, R.id.shouzhi_list));

        click(wallet, R.id.old_onclick_qianbao_zhifubao);
        com.lanbetra.syb.FBduihuanActivity fb = next(wallet, com.lanbetra.syb.FBduihuanActivity.class);
        type(fb, R.id.fb_editext, "20");
        click(fb, R.id.fb_duihuan);
        await(() -> "100".equals(MSCApplication.fb_fb));
        assertEquals("兑换成功，20F币已提交兑换", ShadowToast.getTextOfLatestToast());
        // an empty amount does nothing, and the balance left is what the next exchange is checked against
        type(fb, R.id.fb_editext, "");
        click(fb, R.id.fb_duihuan);
        type(fb, R.id.fb_editext, "110");
        click(fb, R.id.fb_duihuan);
        assertEquals("别闹，你没有那么多的F币用来兑换！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashBackOrdersFromMyTab() {
        signIn();
        Activity_My my = tabChild(Activity_My.class);
        click(my, R.id.old_onclick_my_orderlist);
        com.lanbetra.syb.FanxianActivity orders = next(my, com.lanbetra.syb.FanxianActivity.class);
        assertEquals("返利订单", text(orders, R.id.system_toptextview));
        await(() -> rows(orders, R.id.fanxian_listview) == 1);
    }

    @Test
    public void searchTabFindsGoodsAndOpensThemWithTheirComments() {
        signIn();
        com.lanbetra.syb.SysoChaXun search = tabChild(com.lanbetra.syb.SysoChaXun.class);
        android.view.ViewGroup hot = (android.view.ViewGroup) search.findViewById(R.id.id_syso_container);
        await(() -> hot.getChildCount() > 0);
        EditText box = (EditText) search.findViewById(R.id.system_sousuoye_editext);
        box.setText("奶粉");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        com.lanbetra.syb.TypeModeShow results = next(search, com.lanbetra.syb.TypeModeShow.class);
        await(() -> rows(results, R.id.id_typemode_listview) == 2);
        android.widget.ListView list = (android.widget.ListView) results.findViewById(R.id.id_typemode_listview);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        com.lanbetra.syb.Item_mode_Show goods = next(results, com.lanbetra.syb.Item_mode_Show.class);
        assertEquals("美素佳儿婴儿奶粉1段", text(goods, R.id.id_fenleilist_title));

        click(goods, R.id.system_fenxiang);
        com.lanbetra.syb.PingLunLieBiaoActivity comments = next(goods, com.lanbetra.syb.PingLunLieBiaoActivity.class);
        await(() -> rows(comments, R.id.pinglunliebiao_listview) >= 1);
        int before = rows(comments, R.id.pinglunliebiao_listview);
        click(comments, R.id.system_fenxiang);
        com.lanbetra.syb.PinglunActivity write = next(comments, com.lanbetra.syb.PinglunActivity.class);
        type(write, R.id.pinglun_editext, "好用");
        click(write, R.id.system_fenxiang);
        await(() -> write.isFinishing());
        com.lanbetra.syb.PingLunLieBiaoActivity again = Robolectric.buildActivity(
                com.lanbetra.syb.PingLunLieBiaoActivity.class, comments.getIntent()).setup().get();
        await(() -> rows(again, R.id.pinglunliebiao_listview) == before + 1);
    }

    @Test
    public void categoryTabListsTheGoodsOfACategory() {
        com.lanbetra.syb.FenleiChaXun cats = tabChild(com.lanbetra.syb.FenleiChaXun.class);
        await(() -> count(cats, R.id.id_fenlei_listview) == 2);
        android.widget.GridView grid = (android.widget.GridView) cats.findViewById(R.id.id_fenlei_gridview);
        int leaf = -1;
        for (int i = 0; i < grid.getAdapter().getCount() && leaf < 0; i++) {
            if (((com.ixranor.mode.FenClassErMode) grid.getAdapter().getItem(i)).type == 2) leaf = i;
        }
        grid.getAdapter().getView(leaf, null, grid).performClick();
        com.lanbetra.syb.TypeModeShow goods = next(cats, com.lanbetra.syb.TypeModeShow.class);
        assertEquals("婴儿奶粉", text(goods, R.id.system_toptextview));
        await(() -> rows(goods, R.id.id_typemode_listview) == 2);
    }

    @Test
    public void taobaoSearchKeepsItsHistoryAndOpensTheTmallSearchForTheKeyword() throws Exception {
        signIn();
        TabMainActivity.main_img2.performClick();
        com.lanbetra.syb.NewSousuoAtivity search = next(tab, com.lanbetra.syb.NewSousuoAtivity.class);
        EditText box = (EditText) search.findViewById(R.id.newsousuo_editext);
        box.setText("保温杯");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> shadowOf(search).peekNextStartedActivity() != null);
        com.ixranor.web.TmallMSCWebActivity page = next(search, com.ixranor.web.TmallMSCWebActivity.class);
        assertEquals("http://www.tmall.example/search?q=" + java.net.URLEncoder.encode("保温杯", "UTF-8"),
                ((com.ixranor.mode.MSCWebMode) page.getIntent().getSerializableExtra("TmallMSCWebActivity")).url);
        assertEquals(1, net.tsz.afinal.FinalDb.create(search).findAll(com.ixranor.mode.SousuoModel.class).size());
    }

    @Test
    public void barcodeLookupAddsAnUnknownCodeAndKeepsTheScanHistory() {
        com.lanbetra.syb.MainNewActivity home = tabChild(com.lanbetra.syb.MainNewActivity.class);
        click(home, R.id.system_saoma);
        com.lanbetra.syb.MipcaActivityCapture scan = next(home, com.lanbetra.syb.MipcaActivityCapture.class);
        type(scan, R.id.mipca_capture_code, "6909999999999");
        click(scan, R.id.old_onclick_capture_decode);
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        com.lanbetra.syb.TiaoMa_CaXunPage add = next(scan, com.lanbetra.syb.TiaoMa_CaXunPage.class);
        assertEquals("6909999999999", text(add, R.id.id_tiaoma_tiaoma));
        type(add, R.id.id_tiaoma_name, "新商品");
        type(add, R.id.id_tiaoma_jiage, "12.5");
        click(add, R.id.old_onclick_shaoma_sub);
        await(() -> add.isFinishing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        com.lanbetra.syb.SerLook_jilu history = Robolectric.buildActivity(com.lanbetra.syb.SerLook_jilu.class).setup().get();
        click(history, R.id.id_serls_saomiaotab);
        await(() -> rows(history, R.id.id_serjilu_listview) >= 1);
    }

    @Test
    public void contactSendsFeedback() {
        signIn();
        Activity_My my = tabChild(Activity_My.class);
        click(my, R.id.old_onclick_my_women);
        com.lanbetra.syb.LianXiActivity contact = next(my, com.lanbetra.syb.LianXiActivity.class);
        click(contact, R.id.lianxi_yijian);
        type(contact, R.id.lianxi_editext, "希望增加更多商城");
        type(contact, R.id.lianxi_phone, "13800000001");
        click(contact, R.id.lianxi_tijiao);
        await(() -> Backend.server().log.get(Backend.server().log.size() - 1).contains("希望增加更多商城"));
    }

    private static <T extends Activity> Intent extra(Activity from, Class<T> cls, java.io.Serializable value) {
        return new Intent(from, cls).putExtra(cls.getSimpleName(), value);
    }

    @Test
    public void shoppingSectionsFromTheHostAndTheHome() {
        signIn();
        TabMainActivity.main_img3.performClick();
        com.lanbetra.syb.FanLiShangChengActivity mall = next(tab, com.lanbetra.syb.FanLiShangChengActivity.class);
        await(() -> count(mall, R.id.fanlishangcheng_listview) == 2 && count(mall, R.id.fanlishangcheng_gridview) == 2);

        com.lanbetra.syb.MainNewActivity home = tabChild(com.lanbetra.syb.MainNewActivity.class);
        click(home, R.id.mainnew_haiwai);
        com.lanbetra.syb.HaiWaiActivity haiwai = next(home, com.lanbetra.syb.HaiWaiActivity.class);
        await(() -> count(haiwai, R.id.haiwai_list) == 2);
        // back on a category fetched before, a tap opens that category's goods
        ((android.view.ViewGroup) haiwai.findViewById(R.id.haiwai_Tab)).getChildAt(0).performClick();
        await(() -> count(haiwai, R.id.haiwai_list) == 1);
        ((android.view.ViewGroup) haiwai.findViewById(R.id.haiwai_Tab)).getChildAt(1).performClick();
        await(() -> "日本面膜".equals(((java.util.Map<?, ?>) ((AdapterView<?>) haiwai.findViewById(R.id.haiwai_list)).getAdapter().getItem(0)).get("name")));
        ((android.view.ViewGroup) haiwai.findViewById(R.id.haiwai_Tab)).getChildAt(0).performClick();
        android.widget.ListView goods = (android.widget.ListView) haiwai.findViewById(R.id.haiwai_list);
        goods.performItemClick(goods, 0, 0);
        assertEquals("http://www.tmall.example/item?id=5001", ((com.ixranor.mode.MSCWebMode) next(haiwai,
                com.ixranor.web.TmallMSCWebActivity.class).getIntent().getSerializableExtra("TmallMSCWebActivity")).url);
        click(home, R.id.mainnew_quanqiu);
        com.lanbetra.syb.QuanQiuGouActivity global = next(home, com.lanbetra.syb.QuanQiuGouActivity.class);
        await(() -> count(global, R.id.quanqiugou_list) == 1);
    }

    @Test
    public void firstHomeOpensTheSavingsHelperAndTmall() {
        signIn();
        com.lanbetra.syb.MainActivity home = Robolectric.buildActivity(com.lanbetra.syb.MainActivity.class).setup().get();
        await(() -> "美素佳儿婴儿奶粉1段".equals(text(home, R.id.main_textview1)));
        click(home, R.id.main_imageview_xiaozhushou);
        com.lanbetra.syb.ZhushouActivity helper = next(home, com.lanbetra.syb.ZhushouActivity.class);
        await(() -> count(helper, R.id.zhushou_gridview) == 3);
        click(helper, R.id.zhushou_timall);
        com.lanbetra.syb.TianMaoActivity tmall = next(helper, com.lanbetra.syb.TianMaoActivity.class);
        await(() -> rows(tmall, R.id.tianmao_listview) == 2);
    }

    @Test
    public void webPagesOpenTheirAddress() {
        com.ixranor.mode.MSCWebMode mode = new com.ixranor.mode.MSCWebMode();
        mode.url = "http://static.shop.example/article_html/rule.html";
        mode.title = "返利规则";
        com.ixranor.web.MSCWebActivity web = Robolectric.buildActivity(com.ixranor.web.MSCWebActivity.class,
                extra(tab, com.ixranor.web.MSCWebActivity.class, mode)).setup().get();
        assertEquals("返利规则", text(web, R.id.system_toptextview));
        assertEquals(mode.url, shadowOf((android.webkit.WebView) web.findViewById(R.id.mscwebactivity_webview)).getLastLoadedUrl());

        mode.title = "天猫";
        mode.url = "http://www.tmall.example/search";
        com.ixranor.web.TmallMSCWebActivity tmall = Robolectric.buildActivity(com.ixranor.web.TmallMSCWebActivity.class,
                extra(tab, com.ixranor.web.TmallMSCWebActivity.class, mode)).setup().get();
        assertEquals(mode.url, shadowOf((android.webkit.WebView) tmall.findViewById(R.id.msctmallwebactivity_webview)).getLastLoadedUrl());
    }

    @Test
    public void goodsAttributesPage() {
        FenleiListMode goods = new FenleiListMode();
        goods.code_id = "6901234567892";
        goods.title = "美素佳儿婴儿奶粉1段";
        goods.price = "198";
        com.lanbetra.syb.Itemmode_Showitem page = Robolectric.buildActivity(com.lanbetra.syb.Itemmode_Showitem.class,
                extra(tab, com.lanbetra.syb.Itemmode_Showitem.class, goods)).setup().get();
        android.widget.LinearLayout attrs = (android.widget.LinearLayout) page.findViewById(R.id.id_itemmode_showitemlayout);
        await(() -> attrs.getChildCount() == 2);
        assertEquals("规格:900g", ((TextView) attrs.getChildAt(0)).getText().toString());
    }

    @Test
    public void firstStartShowsTheGuideOnce() {
        com.lanbetra.syb.OneShowActivity guide = Robolectric.buildActivity(com.lanbetra.syb.OneShowActivity.class).setup().get();
        Dialog pages = ShadowDialog.getLatestDialog();
        assertNotNull(pages);
        assertNotNull(net.tsz.afinal.FinalDb.create(guide).findById("999", Mode_Public.class));
    }

    @Test
    public void weiboShareCallbackScreenIsRegistered() throws Exception {
        assertNotNull(tab.getPackageManager().getActivityInfo(
                new android.content.ComponentName(tab, com.lanbetra.syb.WBShareActivity.class), 0));
        assertNotNull(tab.getPackageManager().getServiceInfo(
                new android.content.ComponentName(tab, com.ixranor.tool.UpdateService.class), 0));
    }

    @Test
    public void wrongPasswordIsRefused() {
        TabMainActivity.main_img4.performClick();
        User_Loading login = next(tab, User_Loading.class);
        type(login, R.id.id_userloading_phone, "13800000001");
        type(login, R.id.id_userloading_password, "000000");
        click(login, R.id.old_onclick_my_denglu);
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!MSCTool.user.islogin);
    }
}
