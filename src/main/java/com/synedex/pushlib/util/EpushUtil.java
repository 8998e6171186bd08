/*
 * Static helpers for the push library: error logging, a check that the current process is the
 * app's main one, and readable texts for the disconnect codes that TcpConnection passes to
 * EpushCallback.
 */
package com.synedex.pushlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.util.List;

/**
 * Push library helpers: logging, the main-process check and the connection error texts.
 */
public class EpushUtil {

    /** Error codes reported to EpushCallback.onDisconnected. */
    public static final int ERR_CLOSED = 0;
    /**
     * The codes run from 0 to 5. getError gives each one a text, and any other value gets the
     * unknown-error text.
     */
    public static final int ERR_CONNECT_FAILED = 1;
    public static final int ERR_CONNECTION_LOST = 2;
    public static final int ERR_CLOSED_BY_SERVER = 3;
    public static final int ERR_NETWORK_CHECK_FAILED = 4;
    public static final int ERR_NOT_CONNECTED = 5;

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Push runs in the app's main process only (the one named after the package); other processes of the
     * app must not start a second client.
     */
    public static boolean shouldInit(Context context) {
        // A process name that cannot be found counts as the main process, so init goes ahead. Only
        // a null context returns false.
        if (context == null) return false;
        String processName = currentProcessName(context);
        return processName == null || processName.equals(context.getPackageName());
    }

    private static String currentProcessName(Context context) {
        // API 28 and later report the name directly. Older versions scan the running-process list
        // for this pid; that list may be null, and then the result is null.
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) return info.processName;
            }
        }
        return null;
    }

    /**
     * The code is prefixed to its text: ERR_CONNECTION_LOST, for example, gives "2 连接中断"
     * (connection interrupted), and 9 gives "9 未知错误".
     */
    public static String getError(int errCode) {
        switch (errCode) {
            case ERR_CLOSED:
                return errCode + " 连接已关闭";
            case ERR_CONNECT_FAILED:
                return errCode + " 连接服务器失败";
            case ERR_CONNECTION_LOST:
                return errCode + " 连接中断";
            case ERR_CLOSED_BY_SERVER:
                return errCode + " 服务器关闭连接";
            case ERR_NETWORK_CHECK_FAILED:
                return errCode + " 网络检测未通过";
            case ERR_NOT_CONNECTED:
                return errCode + " 未连接，数据未发送";
            default:
                return errCode + " 未知错误";
        }
    }
}
