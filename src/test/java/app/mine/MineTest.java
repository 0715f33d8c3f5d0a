package app.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.Backend;


import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.EditText;

import mine.view.CreditRankActivity;
import newactivity.CouponActivity;
import newactivity.MyAttentionActivity;
import newactivity.MyPointsActivity;
import mine.view.SettingActivity;

import newmodel.GoodsMode;
import model.Public_mode;
import model.User;

import net.tsz.afinal.FinalDb;

import okio.Okio;

import syb.spyg.com.spyg.AccountSecurityActivity;
import syb.spyg.com.spyg.ChangePasswordActivity;
import syb.spyg.com.spyg.FeedbackActivity;
import syb.spyg.com.spyg.MainNewActivity;
import syb.spyg.com.spyg.NicknameChangeActivity;
import syb.spyg.com.spyg.PersonaldataActivity;
import syb.spyg.com.spyg.RegisteredOneActivity;
import syb.spyg.com.spyg.RegisteredThreeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import web.OneWebActivity;
import welderia.LMTool;

/** The Me tab's screens with a logged-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        user = Backend.signIn(server.state.users().get("1001"));
    }

    @Test
    public void meTabShowsThePointsAndItsEntriesOpenTheirScreens() {
        user.addProperty("point_num", "3120.5");
        MainNewActivity host = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        host.findViewById(R.id.tab_lin5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView points = (TextView) host.findViewById(R.id.tv_score_ava_mine);
        Backend.await(() -> "3120.50".equals(points.getText().toString()));
        assertEquals("小鱼", ((TextView) host.findViewById(R.id.tv_username_mine)).getText().toString());
        host.findViewById(R.id.container_score_ava).performClick();
        assertEquals(MyPointsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        RecyclerView grid = (RecyclerView) host.findViewById(R.id.recycler_mine);
        View ranking = grid.getChildAt(2);
        assertEquals("省钱排行榜", ((TextView) ranking.findViewById(R.id.tv_name_entrance)).getText().toString());
        ranking.performClick();
        assertEquals(CreditRankActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyEntranceOfTheMeTabOpensADeclaredScreen() {
        MainNewActivity host = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        host.findViewById(R.id.tab_lin5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = (RecyclerView) host.findViewById(R.id.recycler_mine);
        // tall enough for every entrance
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_name_entrance)).getText().toString();
            // the cart is the trade SDK's page, which the app hands on as a link
            if (opened.getComponent() != null) {
                assertNotNull(name, host.getPackageManager().resolveActivity(opened, 0));
            }
        }
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndServedAtTheProfilesPhoto() throws Exception {
        PersonaldataActivity profile = Robolectric.buildActivity(PersonaldataActivity.class).setup().get();
        profile.findViewById(R.id.personaldata_pic_lin).performClick();
        sheetItem("相册").performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/pick.jpg");
        picture(picked);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Field saved = PersonaldataActivity.class.getDeclaredField("frome");
        saved.setAccessible(true);
        File photo = new File((String) saved.get(profile));
        try {
            profile.findViewById(R.id.title_right_text).performClick();
            Backend.await(() -> LMTool.user.getUser_photo().startsWith(server.address() + "/upload/"));
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            HttpURLConnection c = (HttpURLConnection) new URL(LMTool.user.getUser_photo()).openConnection();
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Okio.buffer(Okio.source(c.getInputStream())).readByteArray());
        } finally {
            // Photos keeps the cropped picture in /sdcard/syb/img/
            for (File f = photo; f != null && f.delete(); f = f.getParentFile()) {
            }
        }
    }

    /** The item of the shown ActionSheetDialog that reads the text. */
    private static View sheetItem(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void rankingListsTheServersRanking() {
        CreditRankActivity activity = Robolectric.buildActivity(CreditRankActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcy_creditrank);
        Backend.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("省钱达人", ((TextView) list.getChildAt(0).findViewById(R.id.tv_rank_name)).getText().toString());
        // user 1001 saved 520.3, the fifth most
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_myrank)).getText().toString());
        assertEquals("520.3", ((TextView) activity.findViewById(R.id.tv_creditrank_savemoney)).getText().toString());
    }

    @Test
    public void nicknameChangeShowsAfterReload() {
        PersonaldataActivity profile = Robolectric.buildActivity(PersonaldataActivity.class).setup().get();
        profile.findViewById(R.id.personaldata_name_lin).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        ActivityController<NicknameChangeActivity> changing = Robolectric.buildActivity(NicknameChangeActivity.class, edit).setup();
        NicknameChangeActivity change = changing.get();
        ((EditText) change.findViewById(R.id.nicknamechange_nick)).setText("新昵称");
        changing.pause().resume(); // leaving the app briefly keeps the edit
        assertEquals("新昵称", ((EditText) change.findViewById(R.id.nicknamechange_nick)).getText().toString());
        change.findViewById(R.id.title_right_text).performClick();
        shadowOf(profile).receiveResult(edit, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        profile.findViewById(R.id.title_right_text).performClick();
        Backend.await(() -> "新昵称".equals(State.str(user, "nickname")) && LMTool.user.getNickname().equals("新昵称"));

        PersonaldataActivity reloaded = Robolectric.buildActivity(PersonaldataActivity.class).setup().get();
        assertEquals("新昵称", ((TextView) reloaded.findViewById(R.id.personaldata_name)).getText().toString());
    }

    @Test
    public void aCouponIsTaken() {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Backend.await(() -> activity.findViewById(R.id.recycler_general) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_general)).getChildCount() > 0);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_general);
        View row = list.getChildAt(0);
        assertEquals("碎花连衣裙", ((TextView) row.findViewById(R.id.tv_title_coupon_list)).getText().toString());
        ((View) row.findViewById(R.id.iv_coupon_list).getParent().getParent()).performClick();
        ListView coupons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_coupons);
        Backend.await(() -> coupons.getAdapter().getCount() > 0);
        View coupon = coupons.getAdapter().getView(0, null, coupons);
        assertEquals("30元", ((TextView) coupon.findViewById(R.id.tv_price_coupons)).getText().toString());
        coupon.findViewById(R.id.tv_get_coupons).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(((Public_mode) page.getSerializableExtra("OneWebActivity")).url.endsWith("coupon.html?goods_id=g1001"));
    }

    @Test
    public void followedGoodsAndShopsListWhatWasFollowed() throws Exception {
        post("DoAttentStoreGoods", "goods_id=g1001");
        post("DoAttentShop", "shop_id=s101");
        MyAttentionActivity activity = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.faxian_pager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        ListView goods = (ListView) pages.getItem(0).getView().findViewById(R.id.listbase_listview);
        ListView shops = (ListView) pages.getItem(1).getView().findViewById(R.id.listbase_listview);
        Backend.await(() -> items(goods).getCount() > 0 && items(shops).getCount() > 0);
        assertEquals("碎花连衣裙", ((GoodsMode) items(goods).getItem(0)).getGoods_name());
        View shop = items(shops).getView(0, null, shops);
        assertEquals("优衣女装旗舰店", ((TextView) shop.findViewById(R.id.listofshop_name)).getText().toString());
    }

    private static ListAdapter items(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** What the app's follow buttons send, as the logged-in user. */
    private void post(String name, String params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + "/index.php/home/client/" + name).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((params + "&token=" + LMTool.user.getToken()).getBytes("UTF-8"));
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":\"1\""));
    }

    @Test
    public void changingTheBoundPhoneTakesTheSmsCode() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.tv_geren_heng_bool_change).performClick();
        RegisteredOneActivity one = Robolectric.buildActivity(RegisteredOneActivity.class, shadowOf(security).getNextStartedActivity()).setup().get();
        ((EditText) one.findViewById(R.id.registered_phone)).setText("13700000010");
        int said = server.log.size();
        one.findViewById(R.id.registeredone_next).performClick();
        Backend.await(() -> shadowOf(one).peekNextStartedActivity() != null);
        String line = server.log.get(said);
        RegisteredThreeActivity three = Robolectric.buildActivity(RegisteredThreeActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
        ((EditText) three.findViewById(R.id.registered_yanzhengma3)).setText(line.substring(line.lastIndexOf(' ') + 1));
        three.findViewById(R.id.registeredthree_next).performClick();
        Backend.await(three::isFinishing);
        assertEquals("13700000010", State.str(user, "user_phone"));
        assertEquals("13700000010", LMTool.user.getUser_phone());
    }

    @Test
    public void logoutClearsTheSavedUser() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_exit_setting).performClick();
        assertFalse(LMTool.user.isok());
        assertTrue(FinalDb.create(activity).findAll(User.class).isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheCacheSaysWhetherThereWasAnythingToClear() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.container_cache).performClick();
        assertEquals("暂不需要清理！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once its posted message ran

        File cached = new File(activity.getCacheDir(), "page.tmp");
        Files.write(cached.toPath(), new byte[4096]);
        activity.findViewById(R.id.container_cache).performClick();
        Backend.await(() -> "清除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.changepassword_one)).setText("000000");
        ((EditText) activity.findViewById(R.id.changepassword_two)).setText("abcdef");
        ((EditText) activity.findViewById(R.id.changepassword_three)).setText("abcdef");
        activity.findViewById(R.id.title_right_text).performClick();
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", State.str(user, "password"));
        assertTrue(LMTool.user.isok());
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeSending() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.feedback_feedback);
        int sent = server.state.list("feedback").size();
        content.setText("   ");
        activity.findViewById(R.id.title_right_text).performClick();
        assertEquals("意见反馈不能为空", String.valueOf(content.getError()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(sent, server.state.list("feedback").size());
    }
}
