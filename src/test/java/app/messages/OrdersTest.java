package app.messages;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import app.Backend;

import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import mine.view.MyOrderActivity;
import mine.view.MyOrderContentFragment;
import model.Public_mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import syb.spyg.com.spyg.Activity_Order_Find_Back;

/** Orders: a lost order is found back by its id, and the order list shows the user's orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        JsonObject user = Backend.signIn(server.state.users().get("1001"));
    }

    @Test
    public void lostOrderFoundBackShowsInTheList() {
        Activity_Order_Find_Back findBack = Robolectric.buildActivity(Activity_Order_Find_Back.class).setup().get();
        ((EditText) findBack.findViewById(R.id.orderAccreditation_et)).setText("3201945566777");
        findBack.findViewById(R.id.orderAccreditation_btn).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        android.app.AlertDialog found = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("操作成功", org.robolectric.Shadows.shadowOf(found).getMessage().toString());
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, findBack.isFinishing());

        // as the Me tab opens it (MineFragment.wrapIntentToCheckOrder)
        Public_mode mode = new Public_mode();
        mode.type = 1211;
        mode.url = "https://h5.m.taobao.com/mlapp/olist.html";
        mode.context = "找回订单";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)
                .putExtra(MyOrderActivity.class.getSimpleName(), mode);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        Fragment tabs = orders.getSupportFragmentManager().findFragmentById(R.id.container_general);
        RecyclerView[] all = new RecyclerView[1];
        Backend.await(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof MyOrderContentFragment && f.getArguments().getInt("flag_order") == MyOrderContentFragment.FLAG_ALL_ORDER
                        && f.getView() != null) all[0] = (RecyclerView) f.getView().findViewById(R.id.recycler_order_content);
            }
            return all[0] != null && all[0].getChildCount() > 0;
        });
        // the user's two orders and the one found back, newest first, and the footer
        assertEquals(4, all[0].getAdapter().getItemCount());
        assertEquals("宝宝辅食店", ((TextView) all[0].getChildAt(0).findViewById(R.id.textView_order_site_shop_title)).getText().toString());
        assertEquals("￥89.00", ((TextView) all[0].getChildAt(1).findViewById(R.id.textView_order_order_price)).getText().toString());
    }
}
