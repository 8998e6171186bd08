/**
 * Stand-in for the Suning pay SDK's PayTask (com.snpay.sdk.app). The Suning pay service can't be had here, so
 * this billing stand-in never takes a payment: every pay() answers unpaid (REQ_FAIL_CODE).
 */
package com.snpay.sdk.app;

import android.content.Context;

import com.snpay.sdk.model.PayResult;

public class PayTask {

    public PayTask(Context context) {
    }

    /**
     * @param payUrl    the order's pay link from the server
     * @param showLoading whether the SDK would show its own loading view
     * @return the outcome; always unpaid here
     */
    public PayResult pay(String payUrl, boolean showLoading) {
        return new PayResult(PayResultStatus.REQ_FAIL_CODE.getText(), "支付未完成");
    }
}
