package app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.Backend;

import brabenor.GoodsActivity;

import cn.jpush.android.api.JPushInterface;

import com.lanbetra.syb.R;

import garvibex.StartPageActivity;
import garvibex.WelcomePageActivity;

import model.User;

import newactivity.BrandActivity;
import newactivity.JhActivity;

import newmodel.MainActivityIntentModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import syb.spyg.com.spyg.MainNewActivity;
import welderia.LMTool;

/** An opened push notification, and the main screen's start jumps by type. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.server();
        LMTool.user = new User();
        MainNewActivity.isMainActivityLoaded = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // the guide of this version was already shown
        app.getSharedPreferences("count", 0).edit().putInt("count", LMTool.versionCode()).commit();
    }

    @Test
    public void anOpenedFlashSalePushStartsTheAppAndLandsOnTheFlashSale() {
        String extra = "{\"flag\":\"4\",\"msg_url\":\"jh\"}";
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(opened);
        idle(0);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartPageActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(extra, start.getStringExtra("push_extra"));

        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class, start).setup().get();
        idle(5000);
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(extra, welcome.getStringExtra("push_extra"));
        WelcomePageActivity guide = Robolectric.buildActivity(WelcomePageActivity.class, welcome).setup().get();
        Intent main = shadowOf(guide).getNextStartedActivity();
        MainNewActivity mainScreen = Robolectric.buildActivity(MainNewActivity.class, main).setup().get();
        assertEquals(JhActivity.class.getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFlashSalePushOpenedWhileTheAppRunsOpensTheFlashSale() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        task.baseActivity = main.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"flag\":\"4\",\"msg_url\":\"jh\"}");
        app.sendBroadcast(opened);
        idle(0);
        assertEquals(JhActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenOpensTheFlashSaleGoodsHubOrBrandHubByType() {
        Class<?>[] screens = {JhActivity.class, GoodsActivity.class, BrandActivity.class};
        for (int type = 1; type <= 3; type++) {
            Intent main = new Intent(app, MainNewActivity.class);
            main.putExtra("MainActivityStartJump", new MainActivityIntentModel(type));
            MainNewActivity mainScreen = Robolectric.buildActivity(MainNewActivity.class, main).setup().get();
            assertEquals(screens[type - 1].getName(), shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
