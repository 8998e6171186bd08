package com.lanlatro.epark;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

/**
 * The application: at launch it sets up what the screens expect before the first one opens
 * (the network layer's application, the configuration file, the preferences, the image loader, the
 * toasts without a context),
 * and keeps the open activities so the app can be left or quit from any screen.
 * The SDKs (map, analytics, crash reports, push) are started by the launcher once the user has
 * accepted the privacy protocol.
 */
public class ParkApplication extends Application {

    private static ParkApplication sInstance;

    /**
     * The open activities, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * How many of them are resumed (0: the app is in the background).
     */
    private int resumedCount;

    public static ParkApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The network layer's stores open with this application (PubModel reads them when it loads).
        ApiBox.getInstance().application = this;
        // The configuration file: tabs, home and mine items, pay channels, push, about.
        Configurator.init(this, R.raw.configure);
        SettingPreferences.getInstance();
        AppFunctionUtil.initImageLoader(this);
        ToastUtils.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * Leaves the app: closes every screen; the process and its services stay.
     */
    public void back(Activity activity) {
        finishAll(activity);
    }

    /**
     * Quits the app: closes every screen, stops the background service and ends the process.
     */
    public void exit(Activity activity) {
        finishAll(activity);
        stopService(new Intent(this, UpdateService.class));
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Whether one of the app's screens is in the foreground.
     */
    public boolean isForeground() {
        return resumedCount > 0;
    }

    private void finishAll(Activity activity) {
        List<Activity> open = new ArrayList<>(activities);
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (!a.isFinishing()) a.finish();
        }
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumedCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (resumedCount > 0) resumedCount--;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
