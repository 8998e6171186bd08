/*
 * Shows a charging session in progress and lets the user end it. ChargingPresenter pushes state in
 * through onCharging. While the order is active, onCharging stores it, fills in energy, amount,
 * state of charge and elapsed time, and starts a one-second Handler tick. Each tick adds one
 * second to chargetime locally, and every fifth tick polls again through reqParking, so the clock
 * counts up between polls and is corrected when fresh data arrives. Ending the charge goes through
 * reqEndCharging, and the outcome returns through onChargeEnding, onChargeEndSucceed or
 * onChargeEndFailure.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.ChargingContract;
import com.lanlatro.epark.trinity.home.model.ChargingModel;
import com.lanlatro.epark.trinity.home.presenter.ChargingPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class ChargingActivity extends BasisActivity<ChargingPresenter> implements ChargingContract.IViewSub {

    TextView mDegree;
    TextView mAmount;
    TextView mTime;
    TextView mElectricQuantity;
    TextView mBtnEnd;

    private ChargingOrderInfo mChargingOrderInfo;
    private boolean isParking;
    /**
     * Counted in ticks of 1000 ms, so the server is polled about every 5 seconds: at count 5, 10,
     * 15 and so on.
     */
    private final long REFRESH_INTERVAL = 5;//轮询间隔
    private Handler mHandler = new Handler(new Handler.Callback() {

        // Never reset, so polls stay on multiples of 5 even when startTiming restarts the tick
        // chain.
        private int count;

        @Override
        public boolean handleMessage(Message msg) {

            // Returning without rescheduling ends the tick chain when no order is loaded.
            if (mChargingOrderInfo == null)
                return false;

            count++;
            //更新时间
            mChargingOrderInfo.chargetime = mChargingOrderInfo.chargetime + 1000L;
            // The tick reschedules only while chargetime is non-negative; for example, -3000 ms
            // becomes -2000 ms and the chain stops there.
            if (mChargingOrderInfo.chargetime >= 0L) {
                setTime(mChargingOrderInfo.chargetime);
                mHandler.sendEmptyMessageDelayed(0, 1000L);
            }

            if (count % REFRESH_INTERVAL == 0) {//更新状态
                reqParking();
            }
            return false;
        }
    });


    /**
     * Starts the class that Subclass.getClass returns for ChargingActivity, with no extras; the
     * order is loaded by polling rather than passed in.
     */
    public static void to(Context mContext) {
        Intent intent = new Intent(mContext, Subclass.getClass(ChargingActivity.class));
        mContext.startActivity(intent);
    }

    void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            onBackPressed();
        } else if (id == R.id.fast_charge_btn) {
            // Ending the charge needs a loaded order with a non-empty orderid; otherwise the tap
            // does nothing.
            if (mChargingOrderInfo != null && !mChargingOrderInfo.orderid.isEmpty())
                reqEndCharging(mChargingOrderInfo.orderid, true);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChargingPresenter(this, this, new ChargingModel());
    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, findViewById(R.id.back_btn));
        // The end button stays disabled until onCharging receives an active order.
        setBtnEnable(false);
        UMAnalyzer.onEvent(mContext, "Charge_timer");
    }

    @Override
    protected void initData() {

    }

    private void reqParking() {
        if (mPresenter != null)
            mPresenter.reqParking();
    }

    protected void reqEndCharging(String orderId, boolean isShowLoading) {
        if (mPresenter != null && orderId != null)
            mPresenter.reqEndCharging(orderId, isShowLoading);
    }

    protected void setBtnEnable(boolean b) {
        if (mBtnEnd != null)
            mBtnEnd.setEnabled(b);
    }

    protected void setBtnText(String s) {
        if (mBtnEnd != null)
            mBtnEnd.setText(s);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-duration tracking resumes only if the last poll showed an active order, and every
        // resume triggers a fresh poll.
        if (isParking) {
            startPageDuration();
        }
        reqParking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onDestroy() {
        // The tick chain is stopped before teardown, and mHandler is null afterwards, so
        // startTiming must not run after this.
        recycleTiming();
        super.onDestroy();
    }

    @Override
    public void onChargeEndStart() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Charge_return");
    }

    @Override
    public void onCharging(ChargingOrderInfo order, boolean isParking) {
        // The previous state is kept so that page-duration tracking starts only when the order
        // becomes active, not on every poll.
        boolean beforeIsParking = this.isParking;
        this.isParking = isParking;
        if (isParking) {
            mChargingOrderInfo = order;
            setBtnText(getString(R.string.end_charge));
            setBtnEnable(true);
            // While charging, the energy text goes through MajorEx.getNotEmptyStr; otherwise an
            // empty value shows as "0.000".
            if (mChargingOrderInfo.isCharging()) {
                mDegree.setText(MajorEx.getNotEmptyStr(mChargingOrderInfo.chargeelectric));
            } else {
                if (!TextUtils.isEmpty(mChargingOrderInfo.chargeelectric))
                    mDegree.setText(mChargingOrderInfo.chargeelectric);
                else {
                    mDegree.setText("0.000");
                }
            }
            // Without a money value, the order's msg is shown in the amount field instead.
            if (!TextUtils.isEmpty(mChargingOrderInfo.money)) {
                mAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(mChargingOrderInfo.money)));
            } else {
                mAmount.setText(mChargingOrderInfo.msg);
            }
            // The state of charge is shown only while charging and non-empty; in other cases msg
            // takes its place.
            if (!TextUtils.isEmpty(mChargingOrderInfo.soc) && mChargingOrderInfo.isCharging()) {
                mElectricQuantity.setText(mChargingOrderInfo.soc);
            } else {
                mElectricQuantity.setText(mChargingOrderInfo.msg);
            }
            // Each poll overwrites the locally counted time with the server's value, and
            // startTiming clears the pending tick so chains never stack.
            setTime(mChargingOrderInfo.chargetime);
            startTiming();
            if (!beforeIsParking)
                startPageDuration();
        } else {
            // An inactive order means the session is over, so the screen closes.
            showMsg("该订单已结束");
            finish();
        }
    }

    @Override
    public void onChargeEnding(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        setBtnEnable(false);
    }

    @Override
    public void onChargeEndSucceed(String msg) {
        showMsg(msg);
        finish();
    }

    @Override
    public void onChargeEndFailure(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        setBtnEnable(false);
    }

    private void setTime(long time) {
        if (mTime != null)
            mTime.setText(MathsUtil.formatTimeForSeconds(time / 1000));
    }

    private void startTiming() {
        // Removing any queued tick first keeps exactly one tick chain running.
        mHandler.removeMessages(0);
        if (mChargingOrderInfo == null)
            return;
        mHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    private void recycleTiming() {
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_charging;
    }
}
