/**
 * Stand-in for the QR scanner's InactivityTimer (ZXing Android client): closes the scan screen after five minutes
 * without a scan while it is in the foreground.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };
    private boolean running;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    /** Something was scanned: the five minutes start again. */
    public synchronized void onActivity() {
        handler.removeCallbacks(finisher);
        if (running) {
            handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        running = false;
        handler.removeCallbacks(finisher);
    }

    public synchronized void onResume() {
        running = true;
        onActivity();
    }

    public synchronized void shutdown() {
        onPause();
    }
}
