/*
 * Receives push messages from the EPusher library and turns them into system notifications. init
 * stores the context and registers this object as EPusher's data callback before configuring it;
 * EPusher then calls onHandleData for each message, which routes by numeric type to either a plain
 * big-text notification or a heads-up notification that can open a feedback detail screen. Both
 * posting paths share the same title, content, ticker and id helpers and the lazily created
 * notification channel field. login and logout are static pass-throughs to EPusher that need no
 * instance.
 */
package com.lanlatro.epark.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.synedex.epark.epushlib.EPusher;
import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.FeedbackDetailsActivity;

import java.security.SecureRandom;

/**
 * 推送消息处理
 */

public class PushManager implements EPushReceiver.OnHandleDataCallback {
    /**
     * Set by init and read only through getContext, so init must run before any message arrives or
     * this is null.
     */
    private Context context;
    /**
     * Shared by both posting paths on API 26 and later; it is created once and reused, and set
     * back to null when the system service is missing so the next post tries again.
     */
    private NotificationChannel mNotificationChannel;

    /**
     * Registration happens before config, so this object is already the callback when EPusher is
     * configured with the key, SDK code and channel.
     */
    public void init(Context context, String pushkey, int pushSdk, String channel) {
        this.context = context;
        EPusher.registerReceiver(getContext(), this);
        EPusher.config(pushkey, pushSdk, channel);
    }

    /**
     * Every notification and resource lookup goes through the application context, not whatever
     * context was handed to init.
     */
    private Context getContext() {
        return context.getApplicationContext();
    }

    /**
     * Returns EPusher's own result unchanged; being static, it works without an initialised
     * PushManager.
     */
    public static boolean login(Context context, String userId) {
        return EPusher.login(context, userId);
    }

    public static void logout(Context context) {
        EPusher.logout(context);
    }

    /**
     * A message with empty content is dropped before its type is read. Type 2 goes to the plain
     * path and type 3 to the heads-up path; any other type is ignored without posting.
     */
    @Override
    public void onHandleData(PushMessage message) {
        if (TextUtils.isEmpty(message.getContent())) {
            return;
        }

        int type = message.getTypeInt();
        switch (type) {
            case PUSH_TYPE_COMMON:
                sendNotification(getContext(), message, type);
                break;
            case PUSH_TYPE_HEADS_UP_CLICK:
                sendNotificationHeadsUp(getContext(), message, type);
                break;
        }
    }

    /**
     * Builds a click target only for type 3 with a non-empty id, for example id "17" yields an
     * intent to FeedbackDetailsActivity carrying extra "id" = "17". Any other case returns null
     * and the caller picks a fallback.
     */
    private PendingIntent getContentIntent(Context context, PushMessage message) {
        int type = message.getTypeInt();

        Intent intent = null;
        if (type == PUSH_TYPE_HEADS_UP_CLICK) {
            String id = message.getId();
            if (!TextUtils.isEmpty(id)) {
                intent = new Intent(context, FeedbackDetailsActivity.class);
                // The context here is the application context, not an activity, so starting an
                // activity from it needs the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
            }
        }

        PendingIntent resultPendingIntent = null;//点击的跳转
        if (intent != null) {
            // The request code is the type and FLAG_UPDATE_CURRENT is set, so each new type-3 push
            // updates the extras of the one PendingIntent held for that type.
            resultPendingIntent = PendingIntent.getActivity(context,
                    type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return resultPendingIntent;
    }

    /**
     * 普通消息
     */
    private static final int PUSH_TYPE_COMMON = 2;
    /**
     * 信息反馈回复消息
     */
    private static final int PUSH_TYPE_HEADS_UP_CLICK = 3;

    /**
     * Keeps each type in its own thousand-wide range: type 2 gives 2000 to 2998 and type 3 gives
     * 3000 to 3998. The random part lets successive pushes of one type post as separate entries; a
     * repeated number replaces the notification that already has it.
     */
    private int getNotificationId(int type) {
        SecureRandom random = new SecureRandom();
        return 1000 * type + random.nextInt(999);
    }

    /**
     * Falls back to the app name string resource when the message has no title.
     */
    private String getNotificationTitle(Context context, PushMessage message) {
        String title = message.getTitle();

        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }

        return title;
    }

    /**
     * Type 3 always shows the fixed feedback-reply sentence whatever the message carries; other
     * types show the message content, and a null or empty result becomes "" so the builder never
     * gets null.
     */
    private String getNotificationContent(Context context, PushMessage message) {
        int type = message.getTypeInt();

        String content = null;
        switch (type) {
            case PUSH_TYPE_HEADS_UP_CLICK:
                content = "您的意见反馈得到了回复，快去查看吧";
                break;
        }

        if (content == null) {
            content = message.getContent();
        }

        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Type 3 uses the same fixed sentence; every other type reuses the content from
     * getNotificationContent, so ticker and body text match.
     */
    private String getNotificationTicker(Context context, PushMessage message) {
        int type = message.getTypeInt();

        String content = null;
        switch (type) {
            case PUSH_TYPE_HEADS_UP_CLICK:
                content = "您的意见反馈得到了回复，快去查看吧";
                break;
        }

        if (content == null) {
            content = getNotificationContent(context, message);
        }

        return content;
    }

    /**
     * Posts nothing when the user has turned notifications off for the app. Title, content and
     * ticker are computed once and fed to whichever builder the API level selects.
     */
    public void sendNotification(Context context, PushMessage message, int type) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        boolean notificationEnabled = notificationManager.areNotificationsEnabled();
        if (!notificationEnabled) {
            return;
        }

        int id = getNotificationId(type);

        String title = getNotificationTitle(context, message);

        String content = getNotificationContent(context, message);

        String ticker = getNotificationTicker(context, message);

        Notification notification;
        // API 26 and later require a channel; the channel id used when creating it must match the
        // id given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            if (mNotificationChannel == null) {
                mNotificationChannel = new NotificationChannel("com.lanlatro.epark.pub.jingdezhen",
                        "jingdezhen", NotificationManager.IMPORTANCE_HIGH);
                // The channel is created with no sound but with lights and vibration.
                mNotificationChannel.setSound(null, null);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.enableVibration(true);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(mNotificationChannel);
                } else {
                    mNotificationChannel = null;
                }
            }

            Notification.BigTextStyle style = new Notification.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(content);

            Notification.Builder builder = new Notification.Builder(context,

                    "com.lanlatro.epark.pub.jingdezhen")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setAutoCancel(true)
                    .setStyle(style);

            notification = builder.build();
        } else {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(title);
            style.bigText(content);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setTicker(ticker)
                    .setAutoCancel(true)
                    .setStyle(style)
                    .setDefaults(Notification.DEFAULT_ALL);

            notification = builder.build();
        }

        // No content intent is set on this path, so tapping only dismisses the entry through
        // auto-cancel.
        notificationManager.notify(id, notification);
    }

    /**
     * Same guard and text helpers as sendNotification, but it adds a tap target and a full-screen
     * intent so the entry shows as a heads-up message.
     */
    private void sendNotificationHeadsUp(Context context, PushMessage message, int type) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        boolean notificationEnabled = notificationManager.areNotificationsEnabled();
        if (!notificationEnabled) {
            return;
        }

        int id = getNotificationId(type);

        String title = getNotificationTitle(context, message);

        String content = getNotificationContent(context, message);

        String ticker = getNotificationTicker(context, message);

        // Built on an empty Intent with the type as request code; it serves as the full-screen
        // intent and as the tap target when getContentIntent gives null.
        PendingIntent headsUpPendingIntent = PendingIntent.getActivity(context,
                type, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent resultPendingIntent = getContentIntent(context, message);
        if (resultPendingIntent == null) {
            resultPendingIntent = headsUpPendingIntent;
        }

        Notification notification;
        // Channel setup repeats the one in sendNotification and shares the same field, so
        // whichever path runs first creates the channel.
        if (Build.VERSION.SDK_INT >= 26) {
            if (mNotificationChannel == null) {
                mNotificationChannel = new NotificationChannel("com.lanlatro.epark.pub.jingdezhen",
                        "jingdezhen", NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setSound(null, null);
                mNotificationChannel.enableLights(true);
                mNotificationChannel.enableVibration(true);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.createNotificationChannel(mNotificationChannel);
                } else {
                    mNotificationChannel = null;
                }
            }

            Notification.Builder builder = new Notification.Builder(context,
                    "com.lanlatro.epark.pub.jingdezhen")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(headsUpPendingIntent, true);

            notification = builder.build();
        } else {
            // On older versions PRIORITY_DEFAULT and DEFAULT_ALL set the alert level that the
            // channel supplies on newer ones.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setFullScreenIntent(headsUpPendingIntent, true);

            notification = builder.build();
        }

        notificationManager.notify(id, notification);
    }
}
