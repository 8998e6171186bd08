/*
 * Shows short toasts and silently drops any call with a null context, an empty message or a
 * finishing activity. A call made off the main thread is posted to one main-looper Handler, which
 * is created lazily and shared.
 */
package com.synedex.ecarnetwork.http.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts of the network layer, shown on the main thread whatever thread asks.
 */
public class TagLibUtil {

    private static Handler mainHandler;

    /**
     * A finishing activity is skipped because a toast tied to a screen that is closing has no use.
     */
    public static void showToast(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) return;
        showToast((Context) activity, msg);
    }

    public static void showToast(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The class lock makes sure that only one Handler is ever made, even when several
        // background threads ask at once.
        synchronized (TagLibUtil.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
