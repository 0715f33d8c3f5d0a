package app.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import app.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import model.Public_mode;

import newactivity.EntVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.State;
import stubserver.StubServer;
import web.OneWebActivity;

/** The web pages: a page loads and its visit is counted; the questionnaire leads to the newbie zone. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void logIn() throws Exception {
        server = Backend.server();
        user = Backend.signIn(server.state.users().get("1001"));
    }

    private OneWebActivity open(String url) {
        Public_mode mode = new Public_mode();
        mode.url = url;
        mode.context = "往期回顾";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneWebActivity.class)
                .putExtra(OneWebActivity.class.getSimpleName(), mode);
        return Robolectric.buildActivity(OneWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsAndVisitIsCounted() {
        String url = "http://static.mall.example/article_html/6/4f476ebbcfb4431ab980604d89809d97.html";
        WebView web = (WebView) open(url).findViewById(R.id.id_itemmode_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the page finished loading (what the WebView reports)
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Backend.await(() -> visits(url) == 1);
    }

    @Test
    public void questionnaireOpensTheNewbieZone() {
        user.addProperty("is_sub_que", "0");
        OneWebActivity activity = open("http://static.mall.example/question.html");
        WebView web = (WebView) activity.findViewById(R.id.id_itemmode_webview);
        // the questionnaire page's submit link
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://mallhost/question/submit");
        Backend.await(activity::isFinishing);
        assertEquals("1", State.str(user, "is_sub_que"));
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals(EntVipActivity.class.getName(), zone.getComponent().getClassName());

        // the zone lists its goods under the head picture
        EntVipActivity ent = Robolectric.buildActivity(EntVipActivity.class, zone).setup().get();
        Backend.await(() -> ent.findViewById(R.id.lv_ent_vip) != null
                && ((ListView) ent.findViewById(R.id.lv_ent_vip)).getAdapter().getCount() > 1);
        // head, three goods, the footer
        assertEquals(5, ((ListView) ent.findViewById(R.id.lv_ent_vip)).getAdapter().getCount());
    }

    private int visits(String url) {
        int n = 0;
        for (JsonElement e : server.state.list("visits")) if (url.equals(e.getAsString())) n++;
        return n;
    }
}
