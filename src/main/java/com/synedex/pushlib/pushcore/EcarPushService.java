/*
 * Drives the push client through started-service intents: each onStartCommand reads
 * "operation_type" and forwards the intent's extras to the matching EcarPushClient call. A missing
 * operation_type reads as 0, which starts the client. Because START_STICKY may redeliver a null
 * intent after a restart, such a call does nothing. Destroying the service stops the client.
 */
package com.synedex.pushlib.pushcore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.synedex.pushlib.util.EpushUtil;

/**
 * The operation_type values that handleIntent accepts; other values are ignored.
 */
public class EcarPushService extends Service {
    public static final int Epush_Start = 0;
    public static final int Epush_Stop = 1;
    public static final int Epush_Bind_Push_Gids = 2;
    public static final int Epush_Unbind_Push_Gids = 3;
    public static final int Epush_Send_Push_Msg = 4;
    public static final int Epush_Send_Msg_Readed_State = 5;

    public EcarPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers must use startService with an operation_type extra.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EpushUtil.loge("qob", "EcarPushService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EpushUtil.loge("qob", "EcarPushService onStartCommand");

        handleIntent(intent, flags, startId);
        // 如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。
        // 随后系统会尝试重新创建service，由于服务状态为开始状态，
        // 所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
        // 如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。
        return START_STICKY;
    }


    private void handleIntent(Intent intent, int flags, int startId) {
        // A null intent comes from a sticky restart; the client is left as it is.
        if (intent == null) return;
        int operation_type = intent.getIntExtra("operation_type", 0);
        switch (operation_type) {
            case Epush_Start:
                // The application context is passed so that the long-lived singleton does not hold
                // on to the service.
                EcarPushClient.I().start(getApplicationContext());
                break;
            case Epush_Stop:
                EcarPushClient.I().stop();
                break;
            case Epush_Bind_Push_Gids: {
                String uids = intent.getStringExtra("uids");
                String gids = intent.getStringExtra("gids");
                EcarPushClient.I().bindPushGids(uids, gids);
                break;
            }
            case Epush_Unbind_Push_Gids: {
                String uids = intent.getStringExtra("uids");
                String gids = intent.getStringExtra("gids");
                EcarPushClient.I().unbindPushGids(uids, gids);
                break;
            }
            case Epush_Send_Push_Msg: {
                String tou = intent.getStringExtra("toUid");
                String tog = intent.getStringExtra("toGid");
                // Both times default to 0 when the extra is absent.
                long sendTime = intent.getLongExtra("sendTime", 0);
                long expireTime = intent.getLongExtra("expireTime", 0);
                String title = intent.getStringExtra("title");
                String content = intent.getStringExtra("content");
                String extra = intent.getStringExtra("extra");

                EcarPushClient.I().sendPushMsg(tou, tog, sendTime, expireTime, title, content, extra);
                break;
            }
            case Epush_Send_Msg_Readed_State: {
                String id = intent.getStringExtra("msgId");
                EcarPushClient.I().sendMsgReadedState(id);
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        EpushUtil.loge("qob", "EcarPushService onDestroy");
        // stop() clears the stored user names, so a later start does nothing until they are set
        // again.
        EcarPushClient.I().stop();
        super.onDestroy();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        EpushUtil.loge("qob", "EcarPushService onRebind");
        super.onRebind(intent);
    }
}
