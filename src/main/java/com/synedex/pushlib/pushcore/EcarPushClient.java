/*
 * Keeps one push connection per process through a TcpConnection: it logs in, sends framed JSON
 * commands and turns server replies into app broadcasts. start() connects when the connection is
 * idle, and it reconnects when the stored user name differs from the one last logged in;
 * onConnected() then sends the login command. Each send arms a 10 s reply timer. Each reply whose
 * body has at least 2 chars clears that timer, resets the failure count and re-arms a 4-minute
 * alarm. Failures go through onDisconnected(), which starts a 2 s network-check cycle, waits a
 * growing delay, or gives up on the 12th failure in a row; stop() sets a flag so that later
 * disconnects do not reconnect.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.pushlib.EcarPush;
import com.synedex.pushlib.util.EpushUtil;
import com.synedex.pushlib.util.ParamsConst;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements EpushCallback so that the TcpConnection it owns reports connect, data, write and
 * disconnect events back to this instance.
 */
public class EcarPushClient implements EpushCallback {
    /**
     * The single shared instance, created lazily by I().
     */
    protected static EcarPushClient I = null;

    /**
     * Milliseconds the reply timer waits after each send (10000).
     */
    private int hbTimeoutTimes = 10 * 1000;
    private Context mAppContext;
    /**
     * Token written into every outgoing frame header; each command-17 reply replaces it with its
     * _cid.
     */
    private String mTokenId = "";
    private TcpConnection mTcpConn;
    /**
     * Consecutive failures counted by onDisconnected to choose the retry delay; a connect, any
     * reply with a body, stop() and an account switch in start() reset it.
     */
    private int reconnectCount = 0;
    /**
     * User name the current connection was opened or logged in for; start() compares it with the
     * configured name to detect an account switch.
     */
    private String curLoginUserId = "";

    //不需要重连
    private boolean mClientNeedDisConnect = false;
    /**
     * The reply timer runs on the main looper, while reconnectHandler binds to the looper of the
     * thread that first calls I(), so that thread must have one.
     */
    private Handler sendTimeOuthandler = new Handler(Looper.getMainLooper());
    private Handler reconnectHandler = new Handler();

    /**
     * State of the network-check cycle started by reConn(); while isCounting is true,
     * onDisconnected drops every event.
     */
    private Timer mCountDownTimer;
    private boolean isCounting;
    /**
     * Number of 2 s checks in one cycle: ticks at 0, 2, 4, 6, 8 and 10 s.
     */
    private final int COUNTS = 6;
    private int hasNetCount = 0;
    private int hasCheckCount = 0;

    /**
     * Package-private; other code gets the instance through I().
     */
    EcarPushClient() {
        EpushUtil.loge("qob", "EcarPushClient create");

        this.mClientNeedDisConnect = false;
        this.mTcpConn = new TcpConnection(this);
    }

    public static EcarPushClient I() {
        if (EcarPushClient.I == null) {
            synchronized (EcarPushClient.class) {
                if (EcarPushClient.I == null) {
                    EcarPushClient.I = new EcarPushClient();
                }
            }
        }
        return EcarPushClient.I;
    }

    /**
     * A missing user name returns before the connection is touched, but the context is still
     * stored so that stop() can work later.
     */
    public void start(Context context) {
        EpushUtil.loge("qob", "EcarPushClient start");
        // Cancels any running check cycle so that it cannot call start() again or report a failure
        // on top of this call.
        cancelCount();
        mClientNeedDisConnect = false;
        mAppContext = context;

        String cur_username = ClientConfig.build(context).getUserName();
        if (TextUtils.isEmpty(cur_username)) {
            EpushUtil.loge("qob", "userName is null,not to start push");
            return;
        }
        if (this.mTcpConn.isDisconnect()) {
            // Recorded before connecting, so a second start() during the connecting phase compares
            // against this name.
            curLoginUserId = cur_username;
            this.mTcpConn.connect(ClientConfig.build(mAppContext).getServerHost(), ClientConfig.build(mAppContext).getServerPort());
        } else if (this.mTcpConn.isConnected()) {
            EpushUtil.loge("qob", ClientConfig.build(mAppContext).getUserName() + " " + curLoginUserId);
            if (!TextUtils.isEmpty(cur_username) && !cur_username.equals(curLoginUserId)) {
                EpushUtil.loge("qob", "已连接，账号不一致, 重新登录");
                reconnectCount = 0;
                // Tears down the link for the old account, then calls itself so the connection is
                // reopened for the new one.
                internalStop();
                start(mAppContext);
                return;
            }
            EpushUtil.loge("qob", "已连接，账号一致, 不登录");
        } else if (this.mTcpConn.isConnecting()) {
            if (!TextUtils.isEmpty(cur_username) && !cur_username.equals(curLoginUserId)) {
                EpushUtil.loge("qob", "连接中，账号不一致, 断开连接重连");
                reconnectCount = 0;
                internalStop();
                start(mAppContext);
                return;
            }
            EpushUtil.loge("qob", "连接中，等待连接");
        }
    }

    /**
     * Disconnects and cancels both handler timers but leaves the stop flag, the alarm and the
     * stored names alone, so retries remain possible afterwards.
     */
    private void internalStop() {
        this.mTcpConn.disconnect();
        removeCallbacks();
    }

    /**
     * Does nothing before start() has stored a context, or when the login name is empty. The flag
     * makes later disconnects broadcast cmdtype 157 and stop instead of retrying. Clearing both
     * stored names makes later start() calls return early until the names are set again.
     * Exceptions are swallowed.
     */
    public void stop() {
        try {
            if (mAppContext == null) return;

            if (TextUtils.isEmpty(ClientConfig.build(mAppContext).getUserLoginName())) return;

            reconnectCount = 0;
            EpushUtil.loge("qob", "EcarPushClient stop " + reconnectCount);

            mClientNeedDisConnect = true;

            cancelCount();
            this.mTcpConn.disconnect();
            removeCallbacks();

            EcarPushReceiver.cancelAlarm(mAppContext);

            ClientConfig.build(mAppContext).setUserLoginName("").setUserName("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the pending reply timeout and the delayed reconnect; the network-check timer is left
     * running.
     */
    private void removeCallbacks() {
        sendTimeOuthandler.removeCallbacks(timeoutRunnable);
        reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
    }

    /**
     * True from stop() until the next start().
     */
    public boolean isDiyStop() {
        return mClientNeedDisConnect;
    }

    /**
     * Adds _sys and _uid to the caller's map, overwriting any given. The token is "" until a 17
     * reply supplies _cid. Lengths are byte counts, so non-ASCII text counts by encoded size. Each
     * send restarts the one 10 s reply timeout. When not connected the data is dropped and the
     * reconnect path runs with code ERR_NOT_CONNECTED.
     */
    private void sendData(HashMap bodyObj, int cmdValue) {
        EpushUtil.loge("qob", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " cmdValue:" + cmdValue);
        EpushUtil.loge("qob", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " this.tcpConnection.isConnected():" + this.mTcpConn.isConnected());

        try {
            if (this.mTcpConn.isConnected()) {
                bodyObj.put("_sys", ClientConfig.build(mAppContext).getSysName());
                bodyObj.put("_uid", ClientConfig.build(mAppContext).getUserName());
                String jsonString = new Gson().toJson(bodyObj);
                long time = System.currentTimeMillis();
                byte[] rawdata = EcarPush.WrapPackage((byte) cmdValue, time, mTokenId, mTokenId.getBytes().length, jsonString, jsonString.getBytes().length);

                this.mTcpConn.write(rawdata);
                sendTimeOuthandler.removeCallbacks(timeoutRunnable);
                sendTimeOuthandler.postDelayed(timeoutRunnable, hbTimeoutTimes);
            } else {
                this.onDisconnected(I().mTcpConn, EpushUtil.ERR_NOT_CONNECTED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent from onConnected() as command 1; it also updates curLoginUserId from the current
     * config.
     */
    private void userLoginCheck() {
        HashMap bodyObj = new HashMap();
        bodyObj.put("_user", ClientConfig.build(mAppContext).getUserLoginName());
        bodyObj.put("_pwd", ClientConfig.build(mAppContext).getUserPassword());
        bodyObj.put("_deviceType", "android");
        bodyObj.put("_applicationId", mAppContext.getApplicationInfo().packageName);

        curLoginUserId = ClientConfig.build(mAppContext).getUserName();
        sendData(bodyObj, 1);
    }

    /**
     * Command 2; its reply (18) is only logged, apart from the shared timer and alarm handling.
     */
    protected void healthCheck() {
        HashMap lbodyObj = new HashMap();
        lbodyObj.put("_time", System.currentTimeMillis() + "");
        sendData(lbodyObj, 2);
    }

    /**
     * Command 4 with the uid and gid strings passed through unchanged.
     */
    public void bindPushGids(String uids, String gids) {
        HashMap bodyObj = new HashMap();
        bodyObj.put("_uids", uids);
        bodyObj.put("_gids", gids);
        sendData(bodyObj, 4);
    }

    /**
     * Command 5, with the same fields as bindPushGids.
     */
    public void unbindPushGids(String uids, String gids) {
        HashMap bodyObj = new HashMap();
        bodyObj.put("_uids", uids);
        bodyObj.put("_gids", gids);
        sendData(bodyObj, 5);
    }

    /**
     * Command 6 with fixed _mode "1" and _id "0"; sendTime and expireTime stay longs, so Gson
     * writes them as JSON numbers.
     */
    public void sendPushMsg(String _tou, String _tog, long sendTime, long expireTime, String title, String content, String extraContent) {
        HashMap bodyObj = new HashMap();
        bodyObj.put("_from", ClientConfig.build(mAppContext).getUserName());
        bodyObj.put("_tou", _tou);
        bodyObj.put("_tog", _tog);
        bodyObj.put("_mode", "1");
        bodyObj.put("_content", content);
        bodyObj.put("_id", "0");
        bodyObj.put("_sendTime", sendTime);
        bodyObj.put("_expireTime", expireTime);
        bodyObj.put("_title", title);
        bodyObj.put("_extra", extraContent);

        // This encoding is only logged; sendData serializes the map again after adding _sys and
        // _uid.
        String jsonString = new Gson().toJson(bodyObj);
        Log.d("qob", "sendPushMsg jsonString " + jsonString);

        sendData(bodyObj, 6);
    }

    /**
     * Command 22 with _state "3"; the receive path sends the same command with _state "1" to
     * acknowledge a message.
     */
    public void sendMsgReadedState(String msgId) {
        HashMap bodyObj = new HashMap();
        bodyObj.put("_id", msgId);
        bodyObj.put("_state", "3");
        sendData(bodyObj, 22);
    }

    /**
     * Example: network is present at 3 of the 6 ticks, which is below COUNTS - 2 = 4, so after the
     * sixth tick (about 10 s) the cycle reports ERR_NETWORK_CHECK_FAILED through onDisconnected.
     * With 5 of 6 ticks and network still present, it calls start().
     */
    public synchronized void reConn() {
        if (isCounting) {
            EpushUtil.loge("qob", "已在网络检测中");
            return;
        }
        EpushUtil.loge("qob", "开始计数，检测网络状况");
        hasNetCount = 0;
        hasCheckCount = 0;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new Timer();
        mCountDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每2秒执行一次网络判断
                isCounting = true;
                checkNet();
                if (hasCheckCount >= COUNTS) {
                    int count = hasNetCount;
                    // Cleared before onDisconnected is called, because that method drops events
                    // while a cycle is counting.
                    isCounting = false;
                    hasNetCount = 0;
                    hasCheckCount = 0;
                    mCountDownTimer.cancel();
                    // Needs at least 4 of 6 checks with network, plus network right now. Otherwise
                    // it counts as another failure through onDisconnected(…, ERR_NETWORK_CHECK_FAILED),
                    // which then waits the growing delay.
                    if (count >= COUNTS - 2 && EcarPushReceiver.hasNetwork(mAppContext)) {
                        EpushUtil.loge("qob", "处理检测网络结果 开始连接 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        EcarPushClient.I().start(mAppContext);
                    } else {
                        EpushUtil.loge("qob", "处理检测网络结果 开启下次重连并检测 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        onDisconnected(I().mTcpConn, EpushUtil.ERR_NETWORK_CHECK_FAILED);
                    }
                }
            }
        }, 0, 2000);
        // Set at once so that a disconnect arriving before the first tick is already ignored.
        isCounting = true;
    }

    private void cancelCount() {
        isCounting = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * Runs on the Timer's thread and updates the counters that the tick reads.
     */
    private void checkNet() {
        hasCheckCount++;
        if (EcarPushReceiver.hasNetwork(mAppContext)) hasNetCount++;
        EpushUtil.loge("qob", "检测网络结果hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
    }

    /**
     * Delay example: failure 1 starts a network check at once; failure 2 waits (2-1)*4000+12000 =
     * 16 s, failure 3 waits 20 s, and failure 11 waits 52 s before reConn(). Failure 12 broadcasts
     * cmdtype 156 and stops.
     */
    @Override
    public void onDisconnected(TcpConnection connection, int errCode) {
        EpushUtil.loge("qob", "onDisconnected " + EpushUtil.getError(errCode));
        //正在检测网络时的断开重连 丢失
        if (isCounting) {
            EpushUtil.loge("qob", "onDisconnected 正在检测网络，本次重连丢弃");
            return;
        }
        // Cancels pending timers first, so that at most one delayed reconnect is queued.
        removeCallbacks();
        if (mClientNeedDisConnect == false) {
            reconnectCount++;
            EpushUtil.loge("qob", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext) + " reconnectCount: " + reconnectCount);
            if (reconnectCount > 11) {
                // The count stays above 11 until a connect or a reply resets it, so any further
                // disconnect ends here too.
                mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", "连接失败次数大于10").putExtra("push_message_cmdtype", 156));
                internalStop();
            } else if (reconnectCount == 1) {
                reConn();
            } else {
                reconnectHandler.postDelayed(reconnectTimeOutRunnable, ((reconnectCount - 1) * 4000 + 12000));
            }
        } else {
            EpushUtil.loge("qob", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext));
            // Reached after stop(): cmdtype 157 is broadcast and nothing is retried.
            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", "无网络情况或手动停止").putExtra("push_message_cmdtype", 157));
            internalStop();
        }
    }

    /**
     * Resets the failure count, cancels any queued delayed reconnect and logs in at once; the
     * command-17 reply then supplies the token.
     */
    @Override
    public void onConnected(TcpConnection connection) {
        EpushUtil.loge("qob", "EcarPushClient onConnected");
        reconnectCount = 0;
        reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
        userLoginCheck();
    }

    @Override
    public void onReceiveData(TcpConnection connection, byte[] data) {
        EpushUtil.loge("qob", "data len: " + data.length + " EcarPushClient onReceiveData: " + ParamsConst.byte2hex(data));
        // Passes this object as the target for the unwrapped result, which is handled in
        // jniUnwrapPackageFinsih.
        int paresRsp = EcarPush.UnwrapPackageAll(data, this, "AndroidLocalPort");
        EpushUtil.loge("qob", "UnwrapPackageAll " + paresRsp);
    }


    /**
     * Gson reads JSON numbers into a raw HashMap as Double, hence the (double) casts. A missing
     * field or a wrong type throws, and the exception is caught here; the alarm is still re-armed
     * after the switch.
     */
    public void jniUnwrapPackageFinsih(byte cmdType, byte[] headBytes, int headLen, byte[] bodyBytes, int bodyLen, boolean isNew) {
        try {
            String headstr = "";
            String bodystr = "";

            try {
                headstr = new String(headBytes, "utf-8");
                bodystr = new String(bodyBytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A body shorter than "{}" is ignored entirely: the timer is not cleared, the count is
            // not reset and the alarm is not re-armed.
            if (bodystr.length() < 2) {
                return;
            }
            // Any real reply counts as proof the link works.
            reconnectCount = 0;
            sendTimeOuthandler.removeCallbacks(timeoutRunnable);
            EcarPushReceiver.cancelAlarm(mAppContext);
            HashMap retMap = new Gson().fromJson(bodystr, HashMap.class);
            EpushUtil.loge("qob", "recv Json data : " + retMap);
            switch (cmdType) {
                case 18:
                    EpushUtil.loge("qob", "Heart ACK _time: " + (double) retMap.get("_serverTime") + " time class " + retMap.get("_serverTime").getClass());
                    break;
                case 17:
                    double serverTime = (double) retMap.get("_serverTime");
                    mTokenId = (String) retMap.get("_cid");
                    EpushUtil.loge("qob", "login _time: " + serverTime + " _token " + mTokenId);
                    mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", bodystr).putExtra("push_message_cmdtype", (int) cmdType));
                    break;
                case 19:
                    // stop() runs before the broadcast, so the stored names are already cleared
                    // and no reconnect follows.
                    stop();
                    EpushUtil.loge("qob", "当前用户在其它地方登录, 被挤掉");
                    mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", bodystr).putExtra("push_message_cmdtype", (int) cmdType));
                    break;
                case 20:
                case 21:
                    double bindState = (double) retMap.get("_state");
                    EpushUtil.loge("qob", "ACK _state " + bindState);
                    mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", bodystr).putExtra("push_message_cmdtype", (int) cmdType));
                    break;
                case 22:
                    String msgId = (String) retMap.get("_id");
                    EpushUtil.loge("qob", "发送消息ACK _state " + (double) retMap.get("_state") + " _id " + msgId);
                    mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", bodystr).putExtra("push_message_cmdtype", (int) cmdType));
                    break;
                // The acknowledgement is written straight to the connection instead of through
                // sendData, so no reply timer is armed and the connected check is skipped.
                case 6: {
                    //发送收到ACK
                    HashMap bodyObj = new HashMap();
                    bodyObj.put("_sys", ClientConfig.build(mAppContext).getSysName());
                    bodyObj.put("_uid", ClientConfig.build(mAppContext).getUserName());
                    bodyObj.put("_id", (String) retMap.get("_id"));
                    bodyObj.put("_state", "1");
                    String json = new Gson().toJson(bodyObj);
                    long t1 = System.currentTimeMillis();
                    byte[] rawdata = EcarPush.WrapPackage((byte) 22, t1, mTokenId, mTokenId.getBytes().length, json, json.getBytes().length);
                    this.mTcpConn.write(rawdata);

                    //外部应用开始接收
                    if (isNew) {
                        // A null _extra is treated like an empty one, so the message is still
                        // broadcast.
                        String extra = (String) retMap.get("_extra");
                        // Longer than one char is parsed as a JSON object and nested, or kept as
                        // plain text if it is not one; otherwise it is replaced with "".
                        if (extra != null && extra.length() > 1) {
                            try {
                                HashMap dataMap = new Gson().fromJson(extra, HashMap.class);
                                retMap.put("_extra", dataMap);
                            } catch (JsonSyntaxException e) {
                                retMap.put("_extra", extra);
                            }
                        } else {
                            retMap.put("_extra", "");
                        }

                        // The whole reply map, with _extra already resolved, is re-encoded as JSON
                        // for the receiving app.
                        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_RECEIVED").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getPackageName()).putExtra("push_message_content", new Gson().toJson(retMap)).putExtra("push_message_cmdtype", (int) cmdType));
                    } else {
                        EpushUtil.loge("qob", "收到重复消息, 过滤: " + isNew);
                    }


                    break;
                }
                default: {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-armed after every reply that gets past the length check, including replies that
        // failed to parse.
        EcarPushReceiver.startAlarm(mAppContext, 4 * 60 * 1000);
    }


    /**
     * Tears down the link, broadcasts cmdtype 153 and starts a network check directly, without
     * raising reconnectCount.
     */
    @Override
    public void onWriteFailed(TcpConnection connection) {
        EpushUtil.loge("qob", "EcarPushClient onWriteFailed");
        internalStop();
        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", "写失败").putExtra("push_message_cmdtype", 153));
        reConn();
    }

    @Override
    public void onWriteSuccess(TcpConnection connection) {
        EpushUtil.loge("qob", "EcarPushClient onWriteSuccess");
    }


    /**
     * One shared instance of each runnable, so removeCallbacks cancels whichever one is pending.
     */
    private SendTimeoutRunnable timeoutRunnable = new SendTimeoutRunnable();
    private ReconnectTimeOutRunnable reconnectTimeOutRunnable = new ReconnectTimeOutRunnable();

    /**
     * Runs after the growing delay from onDisconnected and starts a network-check cycle.
     */
    class ReconnectTimeOutRunnable implements Runnable {
        @Override
        public void run() {
            EpushUtil.loge("qob", "ReconnectTimeOutRunnable 重新连接超时");
            reConn();
        }
    }

    /**
     * Fires when no reply arrives within hbTimeoutTimes of the last send. It broadcasts cmdtype
     * 154, then retries only when network is present and stop() has not been called; otherwise it
     * tears the link down.
     */
    class SendTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            EpushUtil.loge("qob", "SendTimeoutRunnable 重新登录认证");
            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").setPackage(mAppContext.getPackageName()).addCategory(mAppContext.getApplicationInfo().packageName).putExtra("push_message_content", "发送超时").putExtra("push_message_cmdtype", 154));
            if (EcarPushReceiver.hasNetwork(mAppContext) && mClientNeedDisConnect == false) {
                reConn();
            } else {
                internalStop();
            }
        }
    }
}
