package app.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import newactivity.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** 我的消息: the three kinds list; a message read is marked read, a deleted one is gone. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private StubServer server;
    private JsonArray stored;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        Backend.signIn(server.state.users().get("1001"));
        stored = server.state.list("messages:1001");
    }

    @Test
    public void listsReadsAndDeletes() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // 优惠活动 (activity messages, cat 2), 惠币提醒 (points, cat 3), 系统通知 (system, cat 1)
        int[] counts = {2, 3, 2};
        RecyclerView[] lists = new RecyclerView[3];
        for (int i = 0; i < 3; i++) {
            final int page = i;
            Backend.await(() -> list(activity, page) != null && list(activity, page).getAdapter().getItemCount() == counts[page] + 1);
            lists[i] = list(activity, i);
        }
        Backend.await(() -> lists[2].getChildCount() > 0);
        assertEquals("系统升级通知", text(lists[2].getChildAt(0), R.id.tv_title_mes_sysinfo));
        assertEquals("聚惠时间开场啦", text(lists[0].getChildAt(0), R.id.tv_title_mes_act));

        // a system notice clicked is read, on the server too
        View notice = lists[2].getChildAt(0).findViewById(R.id.container_sys_mes);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.iv_state_item_mes).getVisibility());
        notice.performClick();
        Backend.await(() -> notice.findViewById(R.id.iv_state_item_mes).getVisibility() == View.GONE);
        assertEquals("1", State.str(find("m101"), "is_readed"));

        // a long press on the second notice and 确定 deletes it
        lists[2].getChildAt(1).findViewById(R.id.container_sys_mes).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> lists[2].getAdapter().getItemCount() == 2);
        assertEquals(null, find("m102"));

        // with the first activity message deleted, the one below it opens its own page
        lists[0].getChildAt(0).findViewById(R.id.container_mes_act).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> lists[0].getAdapter().getItemCount() == 2 && lists[0].getChildCount() == 2);
        lists[0].getChildAt(0).findViewById(R.id.container_mes_act).performClick();
        assertEquals(State.str(find("m104"), "msg_url"), shadowOf(activity).getNextStartedActivity().getBundleExtra("bu").getString("url"));

        // 忽略未读 marks all read
        activity.findViewById(R.id.title_right_text).performClick();
        Backend.await(() -> "1".equals(State.str(find("m105"), "is_readed")));
        for (JsonElement e : stored) assertEquals("1", State.str(e.getAsJsonObject(), "is_readed"));
    }

    /** The list of page 0, 1 or 2 (MessageContentFragment of type 1, 2 or 3), once it is there. */
    private static RecyclerView list(MessageActivity activity, int page) {
        Fragment messages = activity.getSupportFragmentManager().findFragmentById(R.id.container_general);
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == page + 1 && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_message_content);
            }
        }
        return null;
    }

    private JsonObject find(String id) {
        for (JsonElement e : stored) {
            if (id.equals(State.str(e.getAsJsonObject(), "message_id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
