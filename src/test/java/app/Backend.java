package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.State;
import stubserver.StubServer;
import welderia.LMTool;

/**
 * The stand-in server for the tests, started once on the address of the setting syb.server
 * (surefire sets it), and a wait that lets the app's main thread run until its answer shows.
 * Each test calls server() first.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        // ButterKnife's bound clicks stay off after a click until a posted runnable runs; one left
        // over from an earlier test in this JVM never does
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            String address = System.getProperty("syb.server");
            server = new StubServer();
            try {
                server.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server at " + address, e);
            }
        }
        return server;
    }

    /** Signs the server's user in and saves it as the app's logged-in user, as a login does. */
    public static JsonObject signIn(JsonObject known) {
        JsonObject user = server().state.signIn(known);
        try {
            new LMTool(RuntimeEnvironment.getApplication()).SAVEUSER(new JSONObject(State.visible(user).toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        try {
            while (!condition.call()) {
                if (System.nanoTime() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
