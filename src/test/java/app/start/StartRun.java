package app.start;

import java.io.File;
import java.net.URL;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: runs LauncherWalk (the app from its launcher under Robolectric,
 * against the stand-in server) through JUnitCore, with the settings that surefire gives the tests.
 *   mvn -q test-compile exec:java@start
 */
public final class StartRun {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("syb.server") == null) {
            // a free port of this machine for the stand-in server
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                System.setProperty("syb.server", "http://127.0.0.1:" + free.getLocalPort());
            }
        }
        setDefault("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        setDefault("robolectric.usePreinstrumentedJars", "false");
        setDefault("robolectric.offline", "true");
        // the android-all jar that Maven resolved: Robolectric takes it from its folder
        URL jar = StartRun.class.getClassLoader().getResource("android/app/Activity.class");
        String path = jar.getPath();
        path = path.substring(path.indexOf("file:") + 5, path.indexOf("!/"));
        setDefault("robolectric.dependency.dir", new File(java.net.URLDecoder.decode(path, "UTF-8")).getParent());

        Result result = new JUnitCore().run(args.length > 0 ? Class.forName(args[0]) : LauncherWalk.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "OK" : "FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) System.setProperty(key, value);
    }
}
