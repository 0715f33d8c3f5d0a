package app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.Backend;
import cyvanex.CyvaNexActivity;
import cyvanex.view.GoodsDetailMallActivity;
import model.User;
import stubserver.State;
import stubserver.StubServer;
import welderia.LMTool;

/** The points mall: browsing and filtering, the exchange, and the addresses. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = Backend.server();
    }

    @After
    public void signOut() {
        LMTool.user = new User();
    }

    /** A new user with these points, signed in through the server as the app saves a login. */
    private void signIn(String points) throws Exception {
        JsonObject u = server.state.addUser("139" + (10000000 + server.state.nextId()), "123456");
        u.addProperty("point_num", points);
        user = Backend.signIn(u);
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(CyvaNexActivity.class, intent).setup().get();
    }

    private static Activity open(int flag) {
        return open(new Intent(RuntimeEnvironment.getApplication(), CyvaNexActivity.class).putExtra(CyvaNexActivity.TAG_TRANSIT, flag));
    }

    private static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of view id in each list row of the recycler. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(Activity a, int recycler, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(recycler);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(i));
            ad.bindViewHolder(h, i);
            TextView t = (TextView) h.itemView.findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The tip dialog (newwidget.TipDialog) on show. */
    private static Dialog tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_title_tip) != null ? d : null;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void browsingTheMallAndFilteringByPoints() throws Exception {
        signIn("1000");
        Activity main = open(CyvaNexActivity.FLAG_MAIN_TRANSIT);
        LinearLayout rec = (LinearLayout) main.findViewById(R.id.container_goods_rec);
        LinearLayout fresh = (LinearLayout) main.findViewById(R.id.container_goods_new);
        Backend.await(() -> rec.getChildCount() > 0 && fresh.getChildCount() > 0);
        assertEquals(6, rec.getChildCount()); // the recommended goods
        assertEquals(10, fresh.getChildCount()); // the first page of all goods
        assertEquals("1000.00", ((TextView) main.findViewById(R.id.tv_score_mall)).getText().toString());

        click(main, R.id.container_title_new_rec);
        Activity list = open(next(main));
        Backend.await(() -> rows(list, R.id.recycler_goods_list_mall, R.id.tv_score_goods_rec).size() == 10);
        // the points range 101-300, highest first
        list.findViewById(R.id.sp_sel_list_mall).performClick();
        ListView ranges = (ListView) popup().getContentView();
        ranges.performItemClick(null, 2, 2);
        Backend.await(() -> rows(list, R.id.recycler_goods_list_mall, R.id.tv_score_goods_rec).size() == 4);
        assertEquals("[280.00, 220.00, 150.00, 120.00]", rows(list, R.id.recycler_goods_list_mall, R.id.tv_score_goods_rec).toString());
        list.findViewById(R.id.sp_order_list_mall).performClick();
        ((ListView) popup().getContentView()).performItemClick(null, 1, 1);
        Backend.await(() -> rows(list, R.id.recycler_goods_list_mall, R.id.tv_score_goods_rec).get(0).equals("120.00"));
        assertEquals("[120.00, 150.00, 220.00, 280.00]", rows(list, R.id.recycler_goods_list_mall, R.id.tv_score_goods_rec).toString());
    }

    @Test
    public void exchangingWithANewAddressShowsInMyExchangesAndSpendsThePoints() throws Exception {
        signIn("1000");
        Activity detail = Robolectric.buildActivity(GoodsDetailMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailMallActivity.class).putExtra("goods", 207)).setup().get();
        Backend.await(() -> detail.findViewById(R.id.et_num_detail_goods) != null);
        ((EditText) detail.findViewById(R.id.et_num_detail_goods)).setText(""); // a cleared quantity counts up from 0
        click(detail, R.id.tv_add_num_goods_detail);
        assertEquals("1", ((EditText) detail.findViewById(R.id.et_num_detail_goods)).getText().toString());
        ((EditText) detail.findViewById(R.id.et_num_detail_goods)).setText("2");
        click(detail, R.id.tv_exchange_to_mall);
        Backend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity fill = open(next(detail));
        Backend.await(() -> ((TextView) fill.findViewById(R.id.tv_amount_score_order)).getText().length() > 0);
        assertEquals("560.00", ((TextView) fill.findViewById(R.id.tv_amount_score_order)).getText().toString());
        click(fill, R.id.tv_buy_order_mall); // no address yet
        assertEquals("您还没有添加收货地址,请添加", ShadowToast.getTextOfLatestToast());

        // pick an address: the list is empty, so add one
        click(fill, R.id.container_address_change);
        ActivityController<CyvaNexActivity> picking = Robolectric.buildActivity(CyvaNexActivity.class, next(fill)).setup();
        Activity pick = picking.get();
        Backend.await(() -> pick.findViewById(R.id.tv_tip_no_address).getVisibility() == View.VISIBLE);
        click(pick, R.id.tv_address_add);
        Activity add = open(next(pick));
        ((EditText) add.findViewById(R.id.et_name_get_address)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone_get_address)).setText("13912345678");
        ((EditText) add.findViewById(R.id.et_detail_get_address)).setText("人民路8号");
        click(add, R.id.container_region_get);
        popup().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        click(add, R.id.btn_go_change);
        Backend.await(add::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());

        picking.pause().resume(); // back on the list, which loads again
        Backend.await(() -> rows(pick, R.id.recycler_list_address, R.id.tv_name_user_item).size() == 1);
        RecyclerView addresses = (RecyclerView) pick.findViewById(R.id.recycler_list_address);
        addresses.measure(0, 0);
        addresses.layout(0, 0, 480, 800);
        addresses.getChildAt(0).performClick(); // picks it for the order
        Backend.await(() -> ((TextView) fill.findViewById(R.id.tv_name_user_order)).getText().toString().equals("张三"));

        click(fill, R.id.tv_buy_order_mall);
        Backend.await(() -> tip() != null);
        tip().dismiss();
        Backend.await(() -> shadowOf(fill).peekNextStartedActivity() != null);
        assertEquals("440", State.str(user, "point_num"));

        Activity mine = open(next(fill)); // my exchanges, awaiting shipment
        Backend.await(() -> rows(mine, R.id.recycler_order_content, R.id.tv_sn_order_ex).size() > 0);
        assertEquals(1, rows(mine, R.id.recycler_order_content, R.id.tv_sn_order_ex).size());
        assertEquals("[560.00]", rows(mine, R.id.recycler_order_content, R.id.textView_order_order_price).toString());
    }

    @Test
    public void anExchangeBeyondThePointsIsRefused() throws Exception {
        signIn("100");
        Activity detail = Robolectric.buildActivity(GoodsDetailMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailMallActivity.class).putExtra("goods", 206)).setup().get();
        Backend.await(() -> detail.findViewById(R.id.et_num_detail_goods) != null);
        click(detail, R.id.tv_exchange_to_mall);
        Backend.await(() -> tip() != null);
        assertEquals("兑换失败", ((TextView) tip().findViewById(R.id.tv_title_tip)).getText().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("100", State.str(user, "point_num"));
    }

    @Test
    public void anAddressIsCheckedBeforeSendingThenEditedAndDeleted() throws Exception {
        signIn("0");
        Activity add = open(CyvaNexActivity.FLAG_ADDRESS_ADD_TRANSIT);
        ((EditText) add.findViewById(R.id.et_name_get_address)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone_get_address)).setText("13912345678");
        click(add, R.id.container_region_get);
        popup().getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        click(add, R.id.btn_go_change); // no street address
        assertEquals("请完善您的收货地址信息!", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        ((EditText) add.findViewById(R.id.et_detail_get_address)).setText("解放路1号");
        click(add, R.id.btn_go_change);
        Backend.await(add::isFinishing);

        Activity list = open(CyvaNexActivity.FLAG_ADDRESS_MAG_TRANSIT);
        Backend.await(() -> rows(list, R.id.recycler_list_address, R.id.tv_name_user_item).size() == 1);
        assertEquals("[13912345678]", rows(list, R.id.recycler_list_address, R.id.tv_phone_user_item).toString());
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_list_address);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).findViewById(R.id.iv_edit_address_item).performClick();
        Activity edit = open(next(list));
        EditText name = (EditText) edit.findViewById(R.id.et_name_get_address);
        assertEquals("李四", name.getText().toString());
        name.setText("李四光");
        click(edit, R.id.btn_go_change);
        Backend.await(edit::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());

        Activity list2 = open(CyvaNexActivity.FLAG_ADDRESS_MAG_TRANSIT);
        Backend.await(() -> rows(list2, R.id.recycler_list_address, R.id.tv_name_user_item).equals(listOf("李四光")));
        RecyclerView rv2 = (RecyclerView) list2.findViewById(R.id.recycler_list_address);
        rv2.measure(0, 0);
        rv2.layout(0, 0, 480, 800);
        rv2.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> rv2.getAdapter().getItemCount() == 0);
        Activity list3 = open(CyvaNexActivity.FLAG_ADDRESS_MAG_TRANSIT);
        Backend.await(() -> list3.findViewById(R.id.tv_tip_no_address).getVisibility() == View.VISIBLE);
    }

    private static List<String> listOf(String s) {
        List<String> l = new ArrayList<>();
        l.add(s);
        return l;
    }
}
