package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Backend;

import com.lanbetra.syb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test of its own (StartRun runs it): starts the app from its launcher as a user would, lets
 * each screen run (the start-up ad to its end, the guide to its last page) and prints the screens
 * that it passes and the texts that the last one shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherWalk {

    @Test
    public void walk() throws Exception {
        System.out.println("stand-in server: " + Backend.server().address());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        for (int step = 1; ; step++) {
            System.out.println("screen " + step + ": " + screen.getClass().getName());
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                ViewPager guide = screen.findViewById(R.id.welcompager);
                if (guide != null && guide.getAdapter() != null && i == 10) {
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    System.out.println("  guide: " + guide.getAdapter().getCount() + " pages, swiped to the last");
                }
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null || step == 6) break;
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        System.out.println("last screen shows:");
        print(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("and over it a dialog (" + dialog.getClass().getName() + "):");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (v.getContentDescription() != null) {
            System.out.println("  [" + v.getContentDescription() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
