/*
 * Runs Alipay payments through one app-wide instance and reports each result as a broadcast that
 * registered callbacks turn into success or failure. The static requestZhiFuSdk takes the order
 * string from a recharge response and passes it to the instance's payToWallet. payToWallet runs
 * the SDK's blocking payV2 on a new thread and posts the result map to mHandler. The handler shows
 * a toast for each status and calls sendPayState for final outcomes. ZFBBroadcast, registered
 * through initBroadcast, receives that broadcast and calls the ZFBCallBack. The action string
 * equals AliPayHelper's, so receivers from both classes hear each other's results.
 */
package com.lanlatro.epark.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.http.mode.PayResultEntity;
import com.lanlatro.epark.http.mode.ResRechargeMoney;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.Map;

public class ZhifubaoPayHelper {
    /**
     * Not read anywhere in this class.
     */
    public static String WECHAT_APP_ID = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Equal to AliPayHelper.Helper_Pay_Zfb_Broadcast_Flag, so both helpers share one broadcast
     * channel.
     */
    public static final String Helper_Pay_Zfb_Broadcast_Flag = "com.zhifubao.pay.wallet.szytc";
    public static final String Pay_Brodcast_Month = "com.zhifubao.pay.month";
    /**
     * Int extra key: 1 means paid, 2 means cancelled or failed.
     */
    public static final String PayState = "payState";
    public static final String MonCard = "cardsave";

    public static final int WalletPayWay = 1048849;
    public static final int MonCardSave = 1048848;

    /**
     * The single instance stays alive for the process, together with mHandler and the current
     * zfbBroadcast.
     */
    private static ZhifubaoPayHelper zph;

    /**
     * Used instead of the constructor argument, so toasts and broadcasts do not depend on any
     * Activity.
     */
    private Context getContext() {
        return ParkApplication.getInstance().getApplicationContext();
    }

    public static boolean showToast = true;

    /**
     * The argument is not kept; all context use goes through getContext.
     */
    private ZhifubaoPayHelper(Context applicationContext) {

    }

    /**
     * Static, so the flag affects every later toast from this helper, not just calls on this
     * reference.
     */
    public ZhifubaoPayHelper setShowToast(boolean showToast) {
        ZhifubaoPayHelper.showToast = showToast;
        return this;
    }

    private ZFBBroadcast zfbBroadcast;

    /**
     * The first caller's thread constructs the instance, and that fixes mHandler's looper for the
     * life of the process. Make the first call from the main thread so toasts run there.
     */
    public static ZhifubaoPayHelper getInstance(Context applicationContext) {
        if (zph == null) {
            synchronized (ZhifubaoPayHelper.class) {
                if (zph == null)
                    zph = new ZhifubaoPayHelper(applicationContext);
            }
        }
        return zph;
    }

    /**
     * Created during construction with no explicit Looper, so it uses the looper of the thread
     * that first called getInstance.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResultEntity payResult = new PayResultEntity((Map<String, String>) msg.obj);

                    String resultStatus = payResult.resultStatus;

                    // Only "9000" broadcasts 1 and reaches ZFBCallBack.success().
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (showToast)
                            TagUtil.showToast(getContext(), "您已充值成功");
                        sendPayState(getContext(), 1);
                    } else if (TextUtils.equals(resultStatus, "8000")
                            || TextUtils.equals(resultStatus, "6004")) {
                        // "8000" and "6004" show a pending-result toast but send no broadcast, so
                        // callbacks stay silent for them.
                        if (showToast)
                            TagUtil.showToast(getContext(), "您已完成充值操作，请等待支付结果确认");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // A cancel sends the same state 2 as a failure, and both reach fail().
                        sendPayState(getContext(), 2);
                        if (showToast)
                            TagUtil.showToast(getContext(), "您已取消支付");
                    } else {
                        if (showToast)
                            TagUtil.showToast(getContext(), "支付失败");
                        sendPayState(getContext(), 2);
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj has to be a String here, or the cast throws. Unlike the pay case,
                    // this toast ignores showToast.
                    TagUtil.showToast(getContext(), DataFormatUtil.addText(
                            new StringBuilder(), "检查结果为:" + (String) msg.obj));
                    break;
                }
                default:
                    break;
            }
            // False lets the Handler's own handleMessage run too, and for a plain Handler that
            // does nothing.
            return false;
        }
    });

    public void payToWallet(final Activity context, final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker thread because the Activity may finish before the
                // thread runs.
                if (context == null || context.isFinishing()) {
                    return;
                }
                TagUtil.showLogDebug("orderInfo=" + orderInfo);
                PayTask alipay = new PayTask(context);
                // Blocks until the payment flow returns, which is why the call runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                TagUtil.showLogDebug("payV2=" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Passes the result to the handler's thread, where the status is read and the
                // broadcast is sent.
                mHandler.sendMessage(msg);
            }
        };
        // A null or finishing Activity returns here before a thread starts, so no result or
        // broadcast follows.
        if (context == null || context.isFinishing()) {
            return;
        }
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void requestZhiFuSdk(Activity activity, Object data) {
        // data must be a ResRechargeMoney, or the cast throws. An empty payparams does nothing,
        // and the activity only matters if this is the first getInstance call.
        ResRechargeMoney res = (ResRechargeMoney) data;
        // res有属性payparams就是需要支付宝SDK的参数
        if (!TextUtils.isEmpty(res.payparams))
            ZhifubaoPayHelper.getInstance(activity).payToWallet(activity, res.payparams);
    }

    /**
     * Each call replaces the stored receiver, so call unReisterZhiFuRecei with the same Context
     * before registering again.
     */
    public void initBroadcast(Context context, ZFBCallBack callBack) {
        zfbBroadcast = new ZFBBroadcast(callBack);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Helper_Pay_Zfb_Broadcast_Flag);
        context.registerReceiver(zfbBroadcast, filter);
    }

    public void unReisterZhiFuRecei(Context context) {
        // Does nothing when no receiver was ever registered.
        if (zfbBroadcast != null)
            context.unregisterReceiver(zfbBroadcast);
    }

    public interface ZFBCallBack {
        void success();

        void fail();
    }

    private class ZFBBroadcast extends BroadcastReceiver {

        private ZFBCallBack zfbCallBack;

        public ZFBBroadcast(ZFBCallBack zfbCallBack) {
            this.zfbCallBack = zfbCallBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 100 and leads to fail(); only exactly 1 calls success().
            int state = intent.getIntExtra(PayState, 100);
            if (state == 1) {
                if (zfbCallBack != null)
                    zfbCallBack.success();
            } else {
                if (zfbCallBack != null)
                    zfbCallBack.fail();
            }
        }

    }

    private void sendPayState(Context context, int state) {
        Intent intent = new Intent(Helper_Pay_Zfb_Broadcast_Flag);
        intent.putExtra(PayState, state);
        // Goes out through the application context as a global broadcast, so receivers in this
        // helper and in AliPayHelper both get it.
        context.getApplicationContext().sendBroadcast(intent);
    }
}
