package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.Backend;
import welderia.Http_URL;
import welderia.LMFragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class LMFragmentActivityTest {
    private LMFragmentActivity activity;

    @Before
    public void setUp() {
        Backend.server().on("baseEcho", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("k", req.p("k"));
            o.addProperty("client", req.p("client"));
            o.addProperty("signed", req.p("sign") != null && req.p("st") != null);
            return o;
        });
        activity = Robolectric.buildActivity(LMFragmentActivity.class).setup().get();
    }

    @Test
    public void bareNameGoesToTheBackendWithTheBaseParams() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("k", "v");
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        activity.LM_postjson("baseEcho", params, answer::set);
        Backend.await(() -> answer.get() != null);

        assertTrue(LMFragmentActivity.code(answer.get()));
        JSONObject result = answer.get().getJSONObject("result");
        assertEquals("v", result.getString("k"));
        assertEquals("android", result.getString("client"));
        assertTrue(result.getBoolean("signed"));
        assertEquals(Http_URL.BASE + "baseEcho", LMFragmentActivity.url("baseEcho"));
        assertEquals(Http_URL.BASE + "X", LMFragmentActivity.url(Http_URL.BASE + "X"));
    }

    @Test
    public void errorCodeAndFailedRequestReachTheCallerAsCodeAndMessage() {
        AtomicReference<JSONObject> error = new AtomicReference<>();
        activity.postString("noSuchEndpoint", null, error::set, false);
        Backend.await(() -> error.get() != null);
        assertFalse(LMFragmentActivity.code(error.get()));
        assertEquals("unknown endpoint noSuchEndpoint", LMFragmentActivity.mess(error.get()));

        AtomicReference<JSONObject> failed = new AtomicReference<>();
        activity.postString(Http_URL.SERVER + "/not-the-api", null, failed::set);
        Backend.await(() -> failed.get() != null);
        assertEquals("0", failed.get().optString("code"));
        assertEquals("网络连接失败，请检查网络", LMFragmentActivity.mess(failed.get()));
    }
}
