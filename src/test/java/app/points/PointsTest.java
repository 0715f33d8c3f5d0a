package app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;

import app.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import newactivity.OilChargeActivity;
import newactivity.TelephoneActivity;
import newfragment.OilChargeFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import welderia.LMTool;

/** Points (惠币): balance and records, cash withdrawal, phone and oil-card top-up, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        user = server.state.signIn(server.state.users().get("1001"));
        new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(State.visible(user).toString()));
    }

    private double points() {
        synchronized (server.state) {
            return Double.parseDouble(State.str(user, "point_num"));
        }
    }

    /** The newest record of the user that the server keeps. */
    private JsonObject lastRecord() {
        synchronized (server.state) {
            JsonElement last = null;
            for (JsonElement e : server.state.list("points:1001")) last = e;
            return last.getAsJsonObject();
        }
    }

    /** Picks the amount at position in the grid and confirms it in the dialog. */
    private static void buy(GridView grid, int position) {
        grid.performItemClick(null, position, 0);
        // shown before the tap, and the looper run after it: ButterKnife's click listener turns
        // itself on again through a message posted to the shown view
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.thephonedialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneTopUpSpendsPointsAndAnEmptyNumberIsRefused() {
        TelephoneActivity activity = Robolectric.buildActivity(TelephoneActivity.class,
                TelephoneActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.telephone_grid);
        // the user's own number (China Mobile) is filled in: the mobile amounts
        Backend.await(() -> grid.getAdapter().getCount() == 3);
        double before = points();
        buy(grid, 1);
        Backend.await(() -> points() == before - 50);
        assertEquals("移动话费50元 13800000001", State.str(lastRecord(), "rel_order_title"));

        ((EditText) activity.findViewById(R.id.telephone_num)).setText("");
        grid.performItemClick(null, 0, 0);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 50, points(), 0);
    }

    @Test
    public void oilCardTopUpSpendsPointsAndAnEmptyCardIsRefused() {
        OilChargeActivity activity = Robolectric.buildActivity(OilChargeActivity.class,
                OilChargeActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "3")).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.oilcharge_frame);
        OilChargeFragment petroChina = (OilChargeFragment) tabs.getChildFragmentManager().getFragments().get(0);
        GridView grid = (GridView) petroChina.getView().findViewById(R.id.oilcharge_grid);
        Backend.await(() -> grid.getAdapter().getCount() == 3);

        grid.performItemClick(null, 0, 0);
        assertEquals("请正确输入充值卡号", ShadowToast.getTextOfLatestToast());

        double before = points();
        ((EditText) petroChina.getView().findViewById(R.id.oilcharge_edit)).setText("9000123456789012345");
        ((EditText) petroChina.getView().findViewById(R.id.oilcharge_phone)).setText("13800000001");
        buy(grid, 0);
        Backend.await(() -> points() == before - 100);
        assertEquals("中国石油加油卡100元 9000123456789012345", State.str(lastRecord(), "rel_order_title"));
    }
}
