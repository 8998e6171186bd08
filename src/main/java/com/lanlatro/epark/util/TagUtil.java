/*
 * Static helpers for toasts and log output. One shared Toast, made from the application instance
 * on first use, is reused so each new message replaces the previous text instead of queuing
 * another toast. Log helpers all write under a single tag, and the class overloads prefix the
 * message with the class name.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lanlatro.epark.ParkApplication;

/**
 * 静态类.
 */
public class TagUtil {
    private static final String TAG = "TagUtil";

    /**
     * Shared toast, created on first use and then reused for every message.
     */
    static Toast toast;

    /**
     * toast提示.
     */
    public static void showToast(Context context, String string) {

        // The context argument is ignored; the toast always uses the application instance.
        showToast(string);
    }

    public static void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(ParkApplication.getInstance(), string, Toast.LENGTH_SHORT);
        } else {
            // Reuse resets both the text and the duration before showing again.
            toast.setText(string);
            toast.setDuration(Toast.LENGTH_SHORT);

        }
        toast.show();
    }

    /**
     * 显示LOG.
     */
    public static void showLogDebug(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * 显示LOG.
     */
    public static void showLogDebug(Class cl, String msg) {
        // Writes at error level as "<class name>--msg", so String.class with "hi" logs
        // "<java.lang.String>--hi".
        Log.e(TAG, "<" + cl.getName() + ">--" + msg);
    }

    /**
     * 打印错误log.
     */
    public static void showLogError(String msg) {

        Log.i(TAG, msg);
    }

    public static void showLogError(Class cl, String msg) {
        // Same "<class name>--msg" format as the debug overload, written at info level.
        Log.i(TAG, "<" + cl.getName() + ">--" + msg);

    }

}
