/*
 * Receives a scheduled alarm broadcast and posts a notification warning that parking time is
 * ending; tapping the notification opens MainActivity. If the stored vibration setting is on, it
 * also vibrates the device for a limited time. onReceive caches the NotificationManager in a
 * field, which cancelNotification later uses to clear notifications.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;

/**
 * 定时通知
 */
public class AlarmReceiver extends BroadcastReceiver {
    NotificationManager m_NotificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        m_NotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        showNotification(context);
        // 如果设置为震动
        if (ConfigInfo.getBoolShack(context)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Durations alternate between off and on, starting with a wait: 100 ms wait, 100 ms
            // buzz, 100 ms wait, 1000 ms buzz. The repeat index 0 restarts from the first entry.
            long[] pattern = {100, 100, 100, 1000};
            vibrator.vibrate(pattern, 0);
            // The pattern repeats until cancelled, so this cancel 3000 ms later, posted so that
            // the main thread isn't held, sets its length, about 2.3 cycles.
            new Handler().postDelayed(vibrator::cancel, 3000);
        }
    }

    private void showNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addCategory("window");
        // With the same intent, request code 0 and no flags, repeated alarms reuse the same
        // pending intent.
        PendingIntent contextIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.ic_launcher)// 设置状态栏图标
                .setVibrate(new long[]{100, 250, 100, 500})// 设置振动模式
                .setTicker("您的停车时间马上就要结束了.....")// 第一次提示消息的时候显示在通知栏上
                .setContentTitle("通知") // 设置下拉列表里的标题
                .setContentText(context.getString(R.string.app_name))// 设置上下文内容
                .setContentIntent(contextIntent);// 该通知要启动的Intent
        // getNotification() builds the notification like build(); flags and defaults are then
        // adjusted on the object directly.
        Notification n = builder.getNotification();
        // Auto-cancel removes the notification once it is tapped; DEFAULT_SOUND adds the system
        // default sound alongside the custom vibration.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults |= Notification.DEFAULT_SOUND;
        // The fixed id 0 makes each new alarm replace the previous notification instead of
        // stacking.
        manager.notify(0, n);
    }

    /**
     * Clears all notifications this app has posted, but only once onReceive has set the manager;
     * before that it does nothing.
     */
    private void cancelNotification() {
        if (m_NotificationManager != null) {
            m_NotificationManager.cancelAll();
        }
    }

}
