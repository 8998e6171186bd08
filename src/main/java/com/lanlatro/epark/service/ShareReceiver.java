/*
 * Listens for three share-result broadcasts and turns each into a call on the Callback given at
 * construction. registerReceiver and unregisterReceiver must be called as a pair on the same
 * Context, because Android throws when unregistering a receiver that is not registered.
 */
package com.lanlatro.epark.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 分享回调广播接收器
 */
public class ShareReceiver extends BroadcastReceiver {

    public static final String ACTION_SHARE_FAILED = "com.lanlatro.epark.ACTION_SHARE_FAILED";
    public static final String ACTION_SHARE_CANCEL = "com.lanlatro.epark.ACTION_SHARE_CANCEL";
    public static final String ACTION_SHARE_SUCCESS = "com.lanlatro.epark.ACTION_SHARE_SUCCESS";

    private Callback mCallback;

    public ShareReceiver(Callback callBack) {
        super();
        mCallback = callBack;
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHARE_SUCCESS);//分享成功
        filter.addAction(ACTION_SHARE_CANCEL);//分享取消
        filter.addAction(ACTION_SHARE_FAILED);//分享失败
        // The receiver only hears these actions between this call and unregisterReceiver.
        context.registerReceiver(this, filter);

    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action, or one outside the three cases, is ignored. mCallback must be non-null,
        // since each case calls it directly.
        if (action != null) {
            switch (action) {
                case ACTION_SHARE_SUCCESS:
                    mCallback.onShareSuccess();
                    break;
                case ACTION_SHARE_CANCEL:
                    mCallback.onShareCancel();
                    break;
                case ACTION_SHARE_FAILED:
                    mCallback.onShareFailed();
                    break;
            }
        }
    }

    public interface Callback {
        void onShareFailed();

        void onShareSuccess();

        void onShareCancel();
    }
}
