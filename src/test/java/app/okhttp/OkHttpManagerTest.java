package app.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import app.Backend;
import okhttp3.Call;
import melderia.system.UrlPathBuilder;
import okhttputil.OkHttpManager;
import okhttputil.builder.PostStringBuilder;
import okhttputil.callback.StringRequestCallback;
import okhttputil.interceptor.ContentTypeInterceptor;
import welderia.Http_URL;

/** A request with the app's base parameters goes through okhttputil to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    private final Object[] answer = new Object[2]; // the answer or the error, and whether it came on the main thread

    @Before
    public void setUp() {
        // the test's own endpoint: it hands back the form parameters that the server read
        Backend.server().on("EchoParams", req -> Backend.server().gson.toJsonTree(req.params));
        // nobody logged in (an earlier test may have logged in): the token given is the one sent
        welderia.LMTool.user = new model.User();
        // OkHttpManager's client comes from welderia.LMApplication.onCreate, as in the app
    }

    private void post(String url, Map<String, String> params) {
        ((PostStringBuilder) OkHttpManager.getInstance().post().url(url)).params(params)
                .build().addNetWorkInterceptors(new ContentTypeInterceptor()).execute(new StringRequestCallback() {
            @Override
            public void onError(Call call, Exception e) {
                answer[0] = e;
                answer[1] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public void onResponse(String response) {
                answer[0] = response;
                answer[1] = Looper.myLooper() == Looper.getMainLooper();
            }
        });
        Backend.await(() -> answer[0] != null);
    }

    @Test
    public void baseParamsReachTheServerAsAFormAndTheAnswerComesOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("token", "t1");
        params.put("nickname", "小明 & co");
        params.put("remark", null);
        post(Http_URL.BASE + "EchoParams", UrlPathBuilder.appendBaseParams(params));

        assertEquals(Boolean.TRUE, answer[1]);
        JSONObject env = new JSONObject((String) answer[0]);
        assertEquals("1", env.getString("code"));
        JSONObject got = env.getJSONObject("result");
        assertEquals("android", got.getString("client"));
        assertEquals("t1", got.getString("token"));
        assertEquals("小明 & co", got.getString("nickname"));
        assertEquals("", got.getString("remark"));
        assertTrue(got.has("sign"));
    }

    @Test
    public void anUnreachableServerReachesOnErrorOnTheMainThread() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        post("http://127.0.0.1:" + closedPort + "/index.php/home/client/SignIn", new HashMap<String, String>());

        assertTrue(answer[0] instanceof Exception);
        assertEquals(Boolean.TRUE, answer[1]);
    }
}
