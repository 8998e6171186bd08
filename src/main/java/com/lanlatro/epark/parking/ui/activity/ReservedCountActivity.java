/*
 * Shows a running reservation's location, vehicle type, berth, plate and price, with a countdown
 * of the time left, and loads it by the id in the "reserved_id" extra. onResume asks the presenter
 * for the record, and setSucc fills the views and restarts the countdown. The countdown's
 * one-minute interval repeats the request, so the screen keeps refreshing itself while it is open.
 * When the countdown runs out, the presenter's handleEndSucc gets an end message; the end button
 * instead calls reqEndBerthBook.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.parking.presenter.ReservedCountDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 预约计时详情
 */
public class ReservedCountActivity extends BasisActivity<ReservedCountDetailPresenter> implements ReservedCountDetailContract.IViewSub {

    TextView txCountLoc;
    TextView txBerthType;
    TextView txBerthNum;
    TextView txCarNum;
    TextView txReservedPrice;
    TextView txReservedCountTip;
    View rlReservedCount;
    CountdownView cvReserved;
    private String reservedId;

    @Override
    public void initPresenter() {
        // No model is passed to this presenter.
        mPresenter = new ReservedCountDetailPresenter(mContext, this, null);
    }

    @Override
    protected void initData() {
        reservedId = getIntent().getStringExtra("reserved_id");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("预约计时", this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the countdown restarts from the server's current remaining
        // time.
        reqReservedData();
    }

    public void click(View v) {
        int id = v.getId();
        if (id == R.id.btn_end_reserved) {
            endReservedOrder();

        }
    }

    private void reqReservedData() {
        mPresenter.reqReservedOne(reservedId);
    }

    private void endReservedOrder() {
        mPresenter.reqEndBerthBook(reservedId);
    }
    @Override
    public void setSucc(ResReservedDetailInfo resultData) {
        // Only the first entry of data is shown; a null or empty list leaves the views untouched.
        if (null != resultData.data && !resultData.data.isEmpty()) {
            ResReservedDetailInfo resData = resultData.data.get(0);
            // The location parts are joined with no separator.
            txCountLoc.setText(resData.cityname.concat(resData.canname).concat(resData.sectionname));
            txBerthType.setText(resData.getVehiStr());
            txBerthNum.setText(resData.berthcode);
            txCarNum.setText(resData.carnumber);
            // Price is formatted by MathsUtil.formatMoneyData and given the 元 suffix.
            txReservedPrice.setText(MathsUtil.formatMoneyData(resData.shouldprice) + "元");
            cvReserved.setVisibility(View.VISIBLE);
            // Stopping before starting makes a repeated response restart the countdown from the
            // new resttime.
            cvReserved.stop();
            cvReserved.start(resData.resttime);
            //刷新数据
            cvReserved.setOnCountdownIntervalListener(60000L, (cv, remainTime) -> {
                reqReservedData();
            });
            cvReserved.setOnCountdownEndListener((cv) -> {
                handleCountEnd();
            });
            // The hint is read from the outer result, not from the entry being shown.
            if (!TextUtils.isEmpty(resultData.hint)) {
                rlReservedCount.setVisibility(View.VISIBLE);
                txReservedCountTip.setText(resultData.hint);
            } else {
                rlReservedCount.setVisibility(View.GONE);
            }

        }
    }
    private void handleCountEnd() {
        mPresenter.handleEndSucc("您的预约时间已结束");
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before teardown so that its interval and end callbacks stop
        // reaching the presenter.
        cvReserved.stop();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_count;
    }
}
