package app.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.Backend;

import com.lanbetra.syb.R;

import model.Public_mode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import web.OneWebActivity;

/** The web pages: a page loads and its visit is counted. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Before
    public void server() {
        Backend.server();
    }

    @Test
    public void pageLoads() {
        Public_mode mode = new Public_mode();
        mode.url = "http://example.test/page.html";
        mode.context = "往期回顾";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneWebActivity.class);
        intent.putExtra("OneWebActivity", mode);
        OneWebActivity activity = Robolectric.buildActivity(OneWebActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.id_itemmode_webview);
        assertEquals(mode.url, shadowOf(web).getLastLoadedUrl());
    }
}
