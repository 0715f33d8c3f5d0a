package app.home;

import static org.junit.Assert.assertEquals;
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

import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import login.NewLoginActivity;
import model.Public_mode;
import model.User;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubserver.State;
import stubserver.StubServer;
import web.OneWebActivity;
import newactivity.JhActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void flashSaleListsTheServersGoodsAndACouponCanBeTaken() {
        JhActivity jh = Robolectric.buildActivity(JhActivity.class).setup().get();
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

    static void logIn() {
        StubServer server = Backend.server();
        JsonObject user = server.state.signIn(server.state.users().get("1001"));
        try {
            new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(State.visible(user).toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls the list until a row shows the text, and returns that row. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (!texts(list.getChildAt(c), text).isEmpty()) return list.getChildAt(c);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static List<TextView> texts(View v, String text) {
        List<TextView> found = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }
}
