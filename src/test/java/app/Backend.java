package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The stand-in server for the tests, started once on the address of the setting syb.server
 * (surefire sets it), and a wait that lets the app's main thread run until its answer shows.
 */
public final class Backend {
    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer server() {
        // ButterKnife lets the next click through from a post on the main looper; a test that ends
        // after a click drops that post, and the next test's clicks would be ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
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
