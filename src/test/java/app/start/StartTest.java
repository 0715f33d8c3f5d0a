package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.Backend;

import com.google.gson.JsonObject;
import com.lanbetra.syb.R;

import java.time.Duration;

import garvibex.StartPageActivity;
import garvibex.WelcomePageActivity;

import model.User;

import net.tsz.afinal.FinalDb;

import newfragment.HomePageNewFragment;

import okhttp3.Dispatcher;
import okhttputil.OkHttpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import syb.spyg.com.spyg.MainNewActivity;
import welderia.LMApplication;
import welderia.LMTool;

/** The start from the launcher: saved login, config, start-up ad, guide pages, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        LMTool.user = new User();
        LMApplication.sysConfig_mode = null;
        MainNewActivity.isMainActivityLoaded = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void savedLoginAndConfigLoadThenTheGuideShowsOncePerVersion() {
        JsonObject signedIn = server.state.signIn(server.state.userByPhone("13800000001"));
        saveLogin(signedIn.get("token").getAsString());

        StartPageActivity start = launch();
        assertEquals("小鱼", LMTool.user.getNickname());
        assertEquals(signedIn.get("token").getAsString(), LMTool.user.getToken());
        assertEquals("1", LMApplication.sysConfig_mode.getVersion_code());

        WelcomePageActivity guide = Robolectric.buildActivity(WelcomePageActivity.class, skipAd(start)).setup().get();
        ViewPager pages = guide.findViewById(R.id.welcompager);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        idle(3000);
        assertEquals(MainNewActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // a later start of the same version: no guide, the main screen on its home tab
        guide = Robolectric.buildActivity(WelcomePageActivity.class, skipAd(launch())).setup().get();
        Intent main = shadowOf(guide).getNextStartedActivity();
        MainNewActivity mainScreen = Robolectric.buildActivity(MainNewActivity.class, main).setup().get();
        assertTrue(mainScreen.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof HomePageNewFragment);
        assertEquals(ContextCompat.getColor(mainScreen, R.color.tabNewColor),
                ((TextView) mainScreen.findViewById(R.id.tab_txt1)).getCurrentTextColor());
    }

    @Test
    public void startUpAdShowsAndCanBeSkipped() {
        StartPageActivity start = launch();
        idle(2000);
        View skip = start.findViewById(R.id.tv_ads_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertNull(shadowOf(start).getNextStartedActivity());
        skip.performClick();
        idle(0);
        assertEquals(WelcomePageActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSavedLoginIsDroppedAndTheMainScreenStillOpens() {
        saveLogin("expired-token");
        StartPageActivity start = launch();
        assertEquals("登录信息失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FinalDb.create(start).findAll(User.class).size());
        assertFalse(LMTool.user.isok());
        WelcomePageActivity guide = Robolectric.buildActivity(WelcomePageActivity.class, skipAd(start)).setup().get();
        ((ViewPager) guide.findViewById(R.id.welcompager)).setCurrentItem(2);
        idle(3000);
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainNewActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainNewActivity.class, main).setup();
    }

    private void saveLogin(String token) {
        User user = new User();
        user.setUser_id("1001");
        user.setUser_name("13800000001");
        user.setToken(token);
        user.setIsok(true);
        FinalDb.create(RuntimeEnvironment.getApplication()).save(user);
    }

    /** Starts the launcher screen and waits until the server has answered all its requests. */
    private static StartPageActivity launch() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        final Dispatcher requests = OkHttpManager.getInstance().getOkHttpClient().dispatcher();
        Backend.await(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        idle(0);
        return start;
    }

    /** After the 2 s splash the ad shows; its skip button leads on. */
    private static Intent skipAd(StartPageActivity start) {
        idle(2000);
        start.findViewById(R.id.tv_ads_skip).performClick();
        idle(0);
        return shadowOf(start).getNextStartedActivity();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
