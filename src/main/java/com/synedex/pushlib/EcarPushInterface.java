/*
 * Static entry points that turn each push operation into an Intent addressed to EcarPushService.
 * Each Intent carries an "operation_type" code and that operation's arguments as extras, and is
 * delivered through startService. init is the gated start: it checks EpushUtil.shouldInit and the
 * stored ClientConfig first, and only then calls startPush. The action and extra name constants
 * match the literal strings that EPushReceiver filters on and reads.
 */
package com.synedex.pushlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.pushlib.pushcore.ClientConfig;
import com.synedex.pushlib.pushcore.EcarPushService;
import com.synedex.pushlib.util.EpushUtil;

/**
 * 封装接口
 */
public class EcarPushInterface {

    /**
     * Broadcast action for acknowledgements; EPushReceiver registers it but does not act on it.
     */
    public final static String ACTION_MESSAGE_ACK = "com.ecarpush.MESSAGE_ACK";
    public final static String ACTION_MESSAGE_RECEIVED = "com.ecarpush.MESSAGE_RECEIVED";
    /**
     * Extra key from which EPushReceiver reads the JSON payload.
     */
    public final static String EXTRA_PUSH_MESSAGE_CONTENT = "push_message_content";
    public final static String EXTRA_PUSH_MESSAGE_CMDTYPE = "push_message_cmdtype";

    public static void init(Context context) {
        EpushUtil.loge("pushdev", "EcarPushInterface init");
        // When EpushUtil.shouldInit returns false, init returns without reading the config or
        // starting anything.
        if (!EpushUtil.shouldInit(context)) {
            return;
        }

        if (context != null) {
            ClientConfig config = ClientConfig.build(context);
            if (config != null) {
                String serverHost = config.getServerHost();
                String userName = config.getUserName();
                // The host and user name must both have been stored through ClientConfig setters;
                // empty strings, the getters' defaults, mean the client is not configured, and
                // nothing starts.
                if (TextUtils.isEmpty(serverHost) || TextUtils.isEmpty(userName)) {
                    return;
                }

                startPush(context);
            }
        }
    }

    public static void startPush(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Start);
        // All commands, stop included, go through startService; the operation code tells the
        // service which action is requested.
        context.startService(intent);
    }

    public static void stopPush(Context context) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Stop);
        // Stopping is also sent as a command through startService, not through stopService.
        context.startService(intent);
    }

    public static void bindPushGids(Context context, String uids, String gids) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Bind_Push_Gids);
        // uids and gids are passed through unchecked, so null values reach the service as null
        // extras.
        intent.putExtra("uids", uids);
        intent.putExtra("gids", gids);
        context.startService(intent);
    }

    public static void unbindPushGids(Context context, String uids, String gids) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Unbind_Push_Gids);
        intent.putExtra("uids", uids);
        intent.putExtra("gids", gids);
        context.startService(intent);
    }

    /**
     * @param toUid      to用户Id
     * @param toGid      to群组Id
     * @param sendTime   消息发送时间
     * @param expireTime 消息过期时间
     * @param title      消息标题
     * @param content    消息内容
     * @param extra      附加信息
     */
    public static void sendPushMsg(Context context, String toUid, String toGid, long sendTime, long expireTime, String title, String content, String extra) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Send_Push_Msg);
        intent.putExtra("toUid", toUid);
        intent.putExtra("toGid", toGid);
        // Both times are stored as long extras, so the reading side must use getLongExtra to read
        // them.
        intent.putExtra("sendTime", sendTime);
        intent.putExtra("expireTime", expireTime);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("extra", extra);
        context.startService(intent);
    }

    public static void sendMsgReadedState(Context context, String msgId) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, EcarPushService.class);
        intent.putExtra("operation_type", EcarPushService.Epush_Send_Msg_Readed_State);
        // The msgId is forwarded as given, with no check for null or empty.
        intent.putExtra("msgId", msgId);
        context.startService(intent);
    }
}
