package app.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.GridView;

import app.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import newactivity.BindingActivity;
import newactivity.CashActivity;
import newactivity.MyPointsActivity;
import newactivity.OilChargeActivity;
import newactivity.TabsActivity;
import newactivity.TelephoneActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttputil.OkHttpManager;

import stubserver.State;
import stubserver.StubServer;

/** Points (惠币): balance and records, cash withdrawal, phone and oil-card top-up, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        user = Backend.signIn(server.state.users().get("1001"));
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

    /** Picks the amount at position in the grid and confirms it, at the grid's prices, in the dialog. */
    private static void buy(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(null, position, 0);
        // shown before the tap, and the looper run after it: ButterKnife's click listener turns
        // itself on again through a message posted to the shown view
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(text(cell, R.id.telephone_yuan), text(confirm.getWindow().getDecorView(), R.id.thephonedialog_rmb));
        assertEquals(text(cell, R.id.telephone_jifen), "需" + text(confirm.getWindow().getDecorView(), R.id.thephonedialog_jifen));
        confirm.findViewById(R.id.thephonedialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The records of one kind that the server holds for the user, newest first. */
    private List<JsonObject> records(String type) {
        List<JsonObject> l = new ArrayList<>();
        synchronized (server.state) {
            for (JsonElement e : server.state.list("points:1001")) {
                if (type.equals(State.str(e.getAsJsonObject(), "point_type"))) l.add(0, e.getAsJsonObject());
            }
        }
        return l;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceAndRecordsShowWhatTheServerHolds() {
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        Backend.await(() -> text(points.getWindow().getDecorView(), R.id.mypoints_jifen).endsWith("惠币"));
        assertEquals(String.format("%.2f惠币", points()), text(points.getWindow().getDecorView(), R.id.mypoints_jifen));
        assertEquals("小鱼", text(points.getWindow().getDecorView(), R.id.mypoints_nickname));

        points.findViewById(R.id.title_right_text).performClick();
        ActivityController<TabsActivity> shown = Robolectric.buildActivity(TabsActivity.class, shadowOf(points).getNextStartedActivity()).setup();
        TabsActivity tabs = shown.get();
        List<Fragment> pages = tabs.getSupportFragmentManager().findFragmentById(R.id.ttt_frame).getChildFragmentManager().getFragments();
        ListView income = (ListView) pages.get(0).getView().findViewById(R.id.listbase_listview);
        ListView expense = (ListView) pages.get(1).getView().findViewById(R.id.listbase_listview);
        Backend.await(() -> rows(income) != null && rows(income).getCount() > 0 && rows(expense) != null && rows(expense).getCount() > 0);
        assertEquals(records("1").size(), rows(income).getCount());
        assertEquals(records("2").size(), rows(expense).getCount());
        View first = rows(income).getView(0, null, income);
        assertEquals(String.format("%.2f惠币", records("1").get(0).get("point_num").getAsDouble()), text(first, R.id.record_jifen));
        assertEquals(State.str(records("1").get(0), "rel_order_id"), text(first, R.id.record_num));

        // made again by the system, as on rotation, the screen shows its tabs
        shown.recreate();
        assertEquals("收入记录", text(shown.get().getWindow().getDecorView(), R.id.tabtwo_view_left_text));
    }

    /** From my points to the withdrawal screen, as the user goes there. */
    private ActivityController<CashActivity> openCash() {
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        Backend.await(() -> text(points.getWindow().getDecorView(), R.id.mypoints_jifen).endsWith("惠币"));
        // the gift categories arrive on their own; until then the button only says so
        Backend.await(() -> {
            points.findViewById(R.id.mypoints_duixian).performClick();
            return shadowOf(points).peekNextStartedActivity() != null;
        });
        return Robolectric.buildActivity(CashActivity.class, shadowOf(points).getNextStartedActivity()).setup();
    }

    private static ListView accounts(CashActivity cash, int tab) {
        Fragment tabs = cash.getSupportFragmentManager().findFragmentById(R.id.cash_frame);
        return (ListView) tabs.getChildFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listbase_listview);
    }

    @Test
    public void leavingMyPointsBeforeItsBalanceArrivesShowsNoError() {
        Robolectric.buildActivity(MyPointsActivity.class).setup().pause().stop().destroy();
        okhttp3.Dispatcher calls = OkHttpManager.getInstance().getOkHttpClient().dispatcher();
        Backend.await(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalToABoundAccountSpendsPointsAndOneBeyondTheBalanceIsRefused() {
        CashActivity cash = openCash().get();
        ListView alipay = accounts(cash, 0);
        Backend.await(() -> rows(alipay) != null && rows(alipay).getCount() == 1);
        alipay.performItemClick(null, 1, 0);
        EditText amount = (EditText) cash.findViewById(R.id.cash_input_num);
        double before = points();

        amount.setText(String.valueOf((int) before + 1));
        cash.findViewById(R.id.button_red).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的金额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.reset();
        amount.setText(".");
        cash.findViewById(R.id.button_red).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的金额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        amount.setText("60");
        cash.findViewById(R.id.button_red).performClick();
        Backend.await(() -> String.format("%.2f", before - 60).equals(text(cash.getWindow().getDecorView(), R.id.cash_jifen_num)));
        assertEquals(before - 60, points(), 0);
        assertEquals("兑现到支付宝", State.str(lastRecord(), "rel_order_title"));
        assertEquals(60, lastRecord().get("point_num").getAsDouble(), 0);
    }

    @Test
    public void aBoundBankCardShowsInTheList() {
        ActivityController<CashActivity> controller = openCash();
        ListView bank = accounts(controller.get(), 1);
        Backend.await(() -> rows(bank) != null);
        bank.getAdapter().getView(0, null, bank).performClick();
        Intent bind = shadowOf(controller.get()).getNextStartedActivity();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, bind).setup().get();
        ((EditText) binding.findViewById(R.id.binding_num)).setText("6222020200112233445");
        ((EditText) binding.findViewById(R.id.binding_bankname_et)).setText("工商银行");
        ((EditText) binding.findViewById(R.id.binding_name)).setText("小鱼");
        binding.findViewById(R.id.button_red).performClick();
        Backend.await(binding::isFinishing);

        controller.pause().resume();
        Backend.await(() -> rows(bank).getCount() == 1);
        View row = rows(bank).getView(0, null, bank);
        assertEquals("帐号：6222020200112233445", text(row, R.id.cash_bank_zhanghao));
        assertEquals("开户行：工商银行", text(row, R.id.cash_bank_name));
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

    /** The oil-card screen's first tab (中国石油), its amounts loaded. */
    private static View petroChina() {
        OilChargeActivity activity = Robolectric.buildActivity(OilChargeActivity.class,
                OilChargeActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "3")).setup().get();
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.oilcharge_frame);
        View page = tabs.getChildFragmentManager().getFragments().get(0).getView();
        Backend.await(() -> ((GridView) page.findViewById(R.id.oilcharge_grid)).getAdapter().getCount() == 3);
        return page;
    }

    @Test
    public void oilCardTopUpSpendsPointsAndAnEmptyCardIsRefused() {
        View page = petroChina();
        GridView grid = (GridView) page.findViewById(R.id.oilcharge_grid);
        grid.performItemClick(null, 0, 0);
        assertEquals("请正确输入充值卡号", ShadowToast.getTextOfLatestToast());

        double before = points();
        ((EditText) page.findViewById(R.id.oilcharge_edit)).setText("9000123456789012345");
        ((EditText) page.findViewById(R.id.oilcharge_phone)).setText("13800000001");
        buy(grid, 0);
        Backend.await(() -> points() == before - 100);
        assertEquals("中国石油加油卡100元 9000123456789012345", State.str(lastRecord(), "rel_order_title"));

        // the card is kept: on the next visit, picking it (which empties the field) buys for it
        View next = petroChina();
        ((LinearLayout) next.findViewById(R.id.oilcharge_addLin)).getChildAt(0).performClick();
        ((EditText) next.findViewById(R.id.oilcharge_phone)).setText("13800000001");
        buy((GridView) next.findViewById(R.id.oilcharge_grid), 1);
        Backend.await(() -> points() == before - 100 - 198);
        assertEquals("中国石油加油卡200元 9000123456789012345", State.str(lastRecord(), "rel_order_title"));
        assertEquals(1, ((LinearLayout) petroChina().findViewById(R.id.oilcharge_addLin)).getChildCount()); // kept once
    }
}
