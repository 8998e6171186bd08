/**
 * Stand-in for the maker's crash-report library (ecarbuglylib), whose report service can't be had: crashes are
 * logged (with the app id and version) instead of uploaded, then handed on to the previous handler.
 */
package bugly.ecar.com.ecarbuglylib.util;

import android.content.Context;
import android.util.Log;

public class BuglyUtil {

    private static final String TAG = "CrashReport";

    private static String appId;
    private static String version;
    private static boolean installed;

    /**
     * @param debug log more (every step of the setup)
     */
    public static synchronized void init(Context context, String id, boolean debug) {
        appId = id;
        if (debug) Log.d(TAG, "init app " + id);
        if (installed) return;
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e(TAG, "crash in thread " + thread.getName() + " (app " + appId + ", version " + version + ")", error);
                if (previous != null) previous.uncaughtException(thread, error);
            }
        });
    }

    public static void setVersion(Context context, String appVersion) {
        version = appVersion;
    }
}
