package com.synedex.pushlib.pushcore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.synedex.pushlib.util.EpushUtil;

/**
 * The push heartbeat: an alarm, re-armed after every frame the server sends, that makes the client send a
 * health check when the connection has been silent that long. Also the network check the client uses.
 * (Needs a manifest entry: {@code <receiver android:name="com.synedex.pushlib.pushcore.EcarPushReceiver" android:exported="false"/>}.)
 */
public class EcarPushReceiver extends BroadcastReceiver {

    public static final String ACTION_HEARTBEAT = "com.ecarpush.HEARTBEAT";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_HEARTBEAT.equals(intent.getAction())) {
            EpushUtil.loge("qob", "EcarPushReceiver heartbeat");
            EcarPushClient.I().healthCheck();
        }
    }

    public static boolean hasNetwork(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Arms the heartbeat to fire once, delayMillis from now (replacing an armed one). */
    public static void startAlarm(Context context, int delayMillis) {
        if (context == null) return;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, heartbeat(context));
    }

    public static void cancelAlarm(Context context) {
        if (context == null) return;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        am.cancel(heartbeat(context));
    }

    private static PendingIntent heartbeat(Context context) {
        Intent intent = new Intent(context, EcarPushReceiver.class).setAction(ACTION_HEARTBEAT);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
