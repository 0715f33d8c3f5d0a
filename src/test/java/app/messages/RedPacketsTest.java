package app.messages;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import redpackets.ReadPacketsActivity;
import stubserver.StubServer;

/** 红包: a packet is taken once, the usable count falls and the total grows. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketsTest {
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        Backend.signIn(server.state.users().get("1002"));
    }

    @Test
    public void packetTakenOnceAndCountFalls() {
        ReadPacketsActivity activity = Robolectric.buildActivity(ReadPacketsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_readpackts);
        Backend.await(() -> list.getChildCount() > 0);
        View card = list.getChildAt(0);
        // nothing taken yet: the packet to open
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_rp_openbg).getVisibility());

        card.findViewById(R.id.iv_rp_open).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && "5.00".equals(text(card, R.id.tv_rp_totalmoney)));
        assertEquals("5.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_moneyshow)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_rp_continueopen).getVisibility());

        // the next packet, then none left: the button goes
        card.findViewById(R.id.btn_rp_continueopen).performClick();
        Backend.await(() -> "8.20".equals(text(card, R.id.tv_rp_totalmoney)));
        Backend.await(() -> card.findViewById(R.id.btn_rp_continueopen).getVisibility() == View.GONE);
        for (com.google.gson.JsonElement p : server.state.list("envelops:1002")) {
            assertEquals(true, p.getAsJsonObject().get("taken").getAsBoolean());
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
