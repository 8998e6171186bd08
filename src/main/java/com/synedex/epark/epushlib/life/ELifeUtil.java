/*
 * Logs when the app moves between foreground and background by counting activities that are
 * started but not yet stopped. The count going from 0 to 1 logs the move to the foreground, and
 * going from 1 to 0 logs the move to the background. The callbacks are registered at most once per
 * process.
 */
package com.synedex.epark.epushlib.life;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.synedex.pushlib.util.EpushUtil;

/**
 * Follows the app going to the foreground and back (counting its started activities) and logs each change.
 */
public class ELifeUtil {

    /**
     * Set by the first call that has a non-null application, so later calls return without
     * registering a second callback.
     */
    private static boolean registered;
    /**
     * Changed only inside the lifecycle callbacks, which Android delivers on the main thread.
     */
    private static int startedActivities;

    public static synchronized void initForegroundCallbacks(Application application) {
        if (application == null || registered) return;
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    EpushUtil.loge("epush", "app to foreground");
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The check for more than 0 keeps the count from going negative when a stop
                // arrives for an activity that was started before registration.
                if (startedActivities > 0 && --startedActivities == 0) {
                    EpushUtil.loge("epush", "app to background");
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
