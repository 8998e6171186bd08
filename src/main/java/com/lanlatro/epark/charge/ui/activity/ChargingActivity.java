/*
 * Shows a running charging order and lets the user end it, with ChargingPresenter doing the
 * requests and calling back into this activity. onResume asks for the order, and each onCharging
 * reply fills the views, stores the order and restarts a one-second Handler loop. That loop
 * advances the elapsed time on screen and asks for the order again every fifth tick. The
 * end-charge button is disabled until the first reply arrives and again after an end attempt is
 * reported. A reply saying the order is no longer billing closes the page.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.charge.entity.ChargingOrderInfo;
import com.lanlatro.epark.charge.interfaces.ChargingContract;
import com.lanlatro.epark.charge.presenter.ChargingPresenter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.model.ChargingModel;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * <p>
 * 节能快充，详细页面
 */
public class ChargingActivity extends BasisActivity<ChargingPresenter> implements ChargingContract.IViewSub {

    TextView mDegree, mAmount, mTime, mElectricQuantity, mBtnEnd;
    TextView chargemoney, servicecharge, chacode, staname, carno, power;
    /**
     * Counted in Handler ticks, not seconds: with INTERVAL at 1000 ms, a value of 5 means the
     * order is fetched again about every 5 seconds.
     */
    private final long REFRESH_INTERVAL = 5l;
    private PloCardApplyPresenter plocardPresenter;

    /**
     * The last order received in onCharging; the timer changes its chargetime in place between
     * fetches.
     */
    private ChargingOrderInfo mChargingOrderInfo;

    /** 是否处于充电计费的状态*/
    private boolean isParking;

    public static void to(Context mContext) {
        // Starts the class that Subclass.getClass returns for this activity, not necessarily
        // ChargingActivity itself.
        mContext.startActivity(new Intent(mContext, Subclass.getClass(ChargingActivity.class)));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChargingPresenter(this, this, new ChargingModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fast_charging;
    }

    @Override
    public void initView() {
        ImmerseModeUtils.fitsStatusBarMargin(this, findViewById(R.id.back_btn));
        // The button stays disabled until onCharging reports a billing order with an id to end.
        setBtnEnable(false);
        UMAnalyzer.onEvent(mContext, "Charge_timer");
    }

    //----------请求数据

    /**
     * 请求停车信息
     */
    private void reqParking() {
        if (mPresenter != null) {
            mPresenter.reqParking();
        }
    }

    /**
     * 结束充电
     */
    protected void reqEndCharging(String orderid, boolean showLoading) {
        if (mPresenter != null && orderid != null) {
            mPresenter.reqEndCharging(orderid, showLoading);
        }
    }

    /**
     * 设置按钮的状态
     * @params enabled 按钮的状态
     */

    protected void setBtnEnable(boolean enabled) {
        if (mBtnEnd != null) {
            mBtnEnd.setEnabled(enabled);
        }
    }

    /**
     * 设置按钮的文字
     */

    protected void setBtnText(String text) {
        if (mBtnEnd != null) {
            mBtnEnd.setText(text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-duration tracking restarts here only when a billing order was already shown; on
        // first entry onCharging starts it instead.
        if (isParking) {
            startPageDuration();
        }
        // Fetched on every resume, so the shown values and time are refreshed after returning to
        // the page.
        reqParking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPageDuration();
    }

    @Override
    protected void onDestroy() {
        recycleTiming();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Charge_return");
    }

    void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.fast_charge_btn://结束充电
                // Ending is only requested once an order with a non-empty id has been loaded.
                if (null != mChargingOrderInfo && !mChargingOrderInfo.orderid.isEmpty()) {
                    reqEndCharging(mChargingOrderInfo.orderid, true);
                }
                break;
        }
    }

    //----------------更新数据接口
    @Override
    public void onChargeEndStart() {

    }

    @Override
    public void onCharging(ChargingOrderInfo chargingOrderInfo, boolean isParking) {
        // Remembered so page-duration tracking starts only when the state goes from not billing to
        // billing, not on every poll.
        boolean wasParking=this.isParking;

        this.isParking = isParking;
        if (isParking) {

            // Replacing the order also replaces chargetime with the value from the server, so the
            // local count is corrected on every poll.
            mChargingOrderInfo=chargingOrderInfo;

            power.setText(chargingOrderInfo.power);
            setBtnText(getString(R.string.end_charge));
            // Also re-enables the button after onChargeEnding or onChargeEndFailure disabled it,
            // once the next poll says the order is still billing.
            setBtnEnable(true);

            if (chargingOrderInfo.isCharging()) {
                mDegree.setText(MajorEx.getNotEmptyStr(chargingOrderInfo.chargeelectric));
            } else {
                if (!TextUtils.isEmpty(chargingOrderInfo.chargeelectric)) {
                    mDegree.setText(chargingOrderInfo.chargeelectric);
                } else {
                    // Shown when the order is not charging and has no energy value.
                    mDegree.setText("0.000");
                }
            }

            if (!TextUtils.isEmpty(chargingOrderInfo.money)) {
                mAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(chargingOrderInfo.money)));
            } else {
                // When there is no amount, the order's msg text is shown in its place; the battery
                // level below falls back the same way.
                mAmount.setText(chargingOrderInfo.msg);
            }
            if (!TextUtils.isEmpty(chargingOrderInfo.soc) && chargingOrderInfo.isCharging()) {
                mElectricQuantity.setText(chargingOrderInfo.soc);
            } else {
                mElectricQuantity.setText(chargingOrderInfo.msg);
            }
            chargemoney.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(chargingOrderInfo.chargeamount)));
            servicecharge.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(chargingOrderInfo.servicecharge)));
            chacode.setText(chargingOrderInfo.chacode);
            staname.setText(chargingOrderInfo.staname);

            if (chargingOrderInfo.carno != null && !"".equals(chargingOrderInfo.carno)) {
                carno.setText(chargingOrderInfo.carno);
            } else {
                carno.setText("未选择");
            }

            setTime(chargingOrderInfo.chargetime);
            // startTiming clears any pending tick first, so frequent replies do not stack several
            // one-second loops.
            startTiming();

            if(!wasParking){
                startPageDuration();
            }
        } else {
            // The order is no longer billing, so the page closes instead of showing stale values.
            showMsg("该订单已结束");
            finish();
        }
    }

    @Override
    public void onChargeEnding(String msg) {
        showMsg(msg);
        setBtnText(getString(R.string.end_charge));
        // The button stays disabled while an end request is reported; a later onCharging poll
        // turns it back on.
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

    /**
     * 刷新时间
     */
    private void setTime(long time) {
        if (mTime != null) {
            // chargetime is in milliseconds and is shown in whole seconds; for example 65500 ms
            // becomes 65 s.
            mTime.setText(MathsUtil.formatTimeForSeconds(time / 1000L));//秒
        }
    }

    private static final long INTERVAL = 1000L;// 每1000ms刷新一个数据
    /**
     * 定时器，每隔 REFRESH_INTERVAL 次重新请求停车信息
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Never reset, so the every-fifth-tick refresh keeps its phase across startTiming calls.
        private int count;
        @Override
        public boolean handleMessage(Message msg) {
            if (mChargingOrderInfo != null) {
                count++;
                // Adds one second to the stored order on each tick, so the display keeps counting
                // between server replies.
                mChargingOrderInfo.chargetime += INTERVAL;
                // The next tick is scheduled only while chargetime is non-negative; otherwise the
                // loop stops until onCharging calls startTiming again.
                if (mChargingOrderInfo.chargetime >= 0l) {
                    setTime(mChargingOrderInfo.chargetime);
                    mHandler.sendEmptyMessageDelayed(0, INTERVAL);
                }
                // For example, ticks 5, 10 and 15 each trigger reqParking.
                if (count % REFRESH_INTERVAL == 0l) {
                    reqParking();
                }

            }
            return false;
        }
    });

    private void startTiming() {
        // Removes any earlier loop so that only one chain of delayed messages is ever pending.
        mHandler.removeMessages(0);
        if (mChargingOrderInfo == null) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(0, INTERVAL);
    }

    private void recycleTiming() {
        if(mHandler!=null){
            // Pending ticks are removed before the Handler is dropped, so no tick touches views
            // after onDestroy.
            mHandler.removeMessages(0);
            mHandler=null;
        }
    }
}
