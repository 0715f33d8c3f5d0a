package app.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;
import com.lanbetra.syb.wxapi.PlayDialog;

import app.Backend;
import mine.view.ExchangeVIPActivity;
import stubserver.State;
import stubserver.StubServer;
import welderia.LMTool;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VIP membership: the packages, paying by points, Alipay or WeChat, and recharge cards. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @Test
    public void payingByPointsMakesTheUserVipAndLowersThePointsTooFewAreRefused() throws Exception {
        JsonObject user = logIn(server.state.addUser("13912341301", "pw123456"), "100");
        PlayDialog month = payFor("11", "25");
        month.findViewById(R.id.layout_jifen).performClick();
        assertEquals("当前用户积分：100.00", text(month, R.id.mypoint));
        month.findViewById(R.id.tv_pay_point).performClick();
        Backend.await(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", State.str(user, "is_vip"));
        assertEquals("75", State.str(user, "point_num"));

        PlayDialog year = payFor("13", "240");
        year.findViewById(R.id.layout_jifen).performClick();
        year.findViewById(R.id.tv_pay_point).performClick();
        Backend.await(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("75", State.str(user, "point_num"));
    }

    @Test
    public void alipayAndWechatEndUnpaid() throws Exception {
        JsonObject user = logIn(server.state.addUser("13912341302", "pw123456"), "0");
        PlayDialog alipay = payFor("11", "25");
        alipay.findViewById(R.id.layout_zhifubao).performClick();
        Backend.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        PlayDialog wechat = payFor("12", "68");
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
        server.state.signIn(user);
        new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(State.visible(user).toString()));
        return user;
    }

    private static PlayDialog payFor(String packetId, String price) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayDialog.class);
        i.putExtra("price", price);
        i.putExtra("packetId", packetId);
        return Robolectric.buildActivity(PlayDialog.class, i).setup().get();
    }

    private static ExchangeVIPActivity exchange(String card) {
        ExchangeVIPActivity activity = Robolectric.buildActivity(ExchangeVIPActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_exchange_num)).setText(card);
        activity.findViewById(R.id.tv_imd_exchange).performClick();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
