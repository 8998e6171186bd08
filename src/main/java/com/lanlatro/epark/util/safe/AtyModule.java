/*
 * A process-wide singleton whose main-thread handler holds at most one pending check. onPause
 * schedules the check one second later, and onResume or the next onPause cancels it. So when
 * another screen of the app resumes within that second, no warning is shown.
 */
package com.lanlatro.epark.util.safe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanlatro.epark.ParkApplication;

/**
 * 界面防劫持：本应用的界面暂停后，若短时间内本应用没有界面回到前台，且不是关闭屏幕，
 * 提示用户应用已转入后台（防止其他应用的界面冒充本应用）
 */
public class AtyModule {

    private static final long CHECK_DELAY = 1000L;

    private static AtyModule sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized AtyModule getinstance() {
        if (sInstance == null) sInstance = new AtyModule();
        return sInstance;
    }

    public void onResume() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onPause(Activity activity) {
        // Only the application context is captured, so the pending runnable keeps no reference to
        // the paused activity.
        final Context appContext = activity.getApplicationContext();
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ParkApplication app = ParkApplication.getInstance();
                // The check is skipped when the application instance is null or the
                // Const.SCREEN_OFF flag is set.
                if (app != null && !app.isForeground() && !Const.SCREEN_OFF) {
                    Toast.makeText(appContext, "应用已转入后台运行，请注意账户安全", Toast.LENGTH_SHORT).show();
                }
            }
        }, CHECK_DELAY);
    }
}
