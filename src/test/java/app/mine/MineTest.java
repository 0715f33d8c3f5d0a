package app.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.Backend;

import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import mine.view.CreditRankActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;
import welderia.LMTool;

/** The Me tab's screens with a logged-in user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        user = server.state.signIn(server.state.users().get("1001"));
        new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(State.visible(user).toString()));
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
}
