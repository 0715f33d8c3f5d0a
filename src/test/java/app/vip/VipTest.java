package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;
import com.lanbetra.syb.wxapi.PlayDialog;

import app.Backend;
import melderia.system.SharedPreferenceZHX;
import mine.view.ExchangeVIPActivity;
import mine.view.VipZoneActivity;
import stubserver.State;
import stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP membership, from the Me grid's VIP zone: the packages, paying by points, Alipay or WeChat, and recharge cards. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @Test
    public void thePackagesShowWithTheUsersState() throws Exception {
        logIn(server.state.addUser("13912341300", "pw123456"), "0");
        VipZoneActivity zone = openZone();
        assertEquals("您不是VIP会员，请开通", text(zone, R.id.tv_duration_vip));
        assertEquals("50%", text(zone, R.id.layout_point_baifenbi));
        LinearLayout month = (LinearLayout) ((LinearLayout) zone.findViewById(R.id.vip_list)).getChildAt(0);
        assertEquals("VIP月卡25元", ((TextView) month.getChildAt(0)).getText().toString());
        assertEquals("30", ((TextView) month.getChildAt(1)).getText().toString());
    }

    @Test
    public void aLifelongVipIsToldThatNoRenewalIsNeeded() throws Exception {
        logIn(server.state.users().get("1002"), "20000");
        VipZoneActivity zone = openZone();
        assertEquals("终身VIP", text(zone, R.id.tv_duration_vip));
        buttonOf(zone, 0).performClick();
        assertEquals("您已是终身VIP会员无需续费", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(zone).getNextStartedActivity());
    }

    @Test
    public void payingByPointsMakesTheUserVipAndLowersThePointsTooFewAreRefused() throws Exception {
        JsonObject user = logIn(server.state.addUser("13912341301", "pw123456"), "100");
        PlayDialog month = payFor(0);
        month.findViewById(R.id.layout_jifen).performClick();
        assertEquals("当前用户积分：100.00", text(month, R.id.mypoint));
        month.findViewById(R.id.tv_pay_point).performClick();
        Backend.await(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", State.str(user, "is_vip"));
        assertEquals("75", State.str(user, "point_num"));

        PlayDialog year = payFor(2);
        year.findViewById(R.id.layout_jifen).performClick();
        year.findViewById(R.id.tv_pay_point).performClick();
        Backend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("75", State.str(user, "point_num"));
    }

    @Test
    public void alipayAndWechatEndUnpaid() throws Exception {
        JsonObject user = logIn(server.state.addUser("13912341302", "pw123456"), "0");
        PlayDialog alipay = payFor(0);
        alipay.findViewById(R.id.layout_zhifubao).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PlayDialog wechat = payFor(1);
        wechat.findViewById(R.id.layout_weixin).performClick();
        Backend.await(wechat::isFinishing);
        assertEquals("0", State.str(user, "is_vip"));
        int orders = 0;
        for (JsonElement e : server.state.list("vip_orders")) {
            if (State.str(user, "user_id").equals(State.str(e.getAsJsonObject(), "user_id"))) {
                assertEquals("0", State.str(e.getAsJsonObject(), "pay_status"));
                orders++;
            }
        }
        assertEquals(2, orders);
        assertTrue(PlayDialog.WXOrderId.startsWith("VIP"));
    }

    @Test
    public void aRechargeCardWorksOnceAndIsRefusedTheSecondTime() throws Exception {
        JsonObject user = logIn(server.state.addUser("13912341303", "pw123456"), "0");
        ExchangeVIPActivity first = exchange("VIP2017000102");
        Backend.await(first::isFinishing);
        assertEquals("兑换成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", State.str(user, "is_vip"));

        ExchangeVIPActivity again = exchange("VIP2017000102");
        Backend.await(() -> "卡号错误或已被使用，请重新输入!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }

    private JsonObject logIn(JsonObject user, String points) throws Exception {
        user.addProperty("point_num", points);
        SharedPreferenceZHX.getInstance().putString(SharedPreferenceZHX.PrefID.vip_build_rate, State.str(user, "vip_build_rate"));
        return Backend.signIn(user);
    }

    /** The VIP zone as the Me grid opens it, once its packages have come. */
    private static VipZoneActivity openZone() {
        VipZoneActivity zone = Robolectric.buildActivity(VipZoneActivity.class).setup().get();
        LinearLayout list = (LinearLayout) zone.findViewById(R.id.vip_list);
        Backend.await(() -> list.getChildCount() == 6);
        return zone;
    }

    /** The buy button of a package row (rows and dividers alternate in vip_list). */
    private static View buttonOf(Activity zone, int packet) {
        LinearLayout row = (LinearLayout) ((LinearLayout) zone.findViewById(R.id.vip_list)).getChildAt(2 * packet);
        return row.getChildAt(row.getChildCount() - 1);
    }

    /** The payment screen of a package, opened from the VIP zone. */
    private static PlayDialog payFor(int packet) {
        VipZoneActivity zone = openZone();
        buttonOf(zone, packet).performClick();
        Intent pay = shadowOf(zone).getNextStartedActivity();
        return Robolectric.buildActivity(PlayDialog.class, pay).setup().get();
    }

    private static ExchangeVIPActivity exchange(String card) {
        VipZoneActivity zone = openZone();
        zone.findViewById(R.id.ll_exchange_vip).performClick();
        Intent next = shadowOf(zone).getNextStartedActivity();
        ExchangeVIPActivity activity = Robolectric.buildActivity(ExchangeVIPActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.et_exchange_num)).setText(card);
        activity.findViewById(R.id.tv_imd_exchange).performClick();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
