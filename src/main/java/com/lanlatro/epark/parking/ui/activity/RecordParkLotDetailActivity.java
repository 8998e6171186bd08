/*
 * Shows the details of one parking-lot stop record. Callers start it through the static to
 * methods, which put a StopRecodeInfoNew into the intent under "stopOneBean". initData reads the
 * record back, and initView fills the bound views with formatted times, duration, payment way and
 * money. The coupon and discount rows appear only when their amounts are present and not "0.00".
 * The title's back button finishes the screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class RecordParkLotDetailActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_park_lot_details;
    }

    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_status)
    TextView txStatus;
    @BindView(R.id.record_details_car_plate)
    TextView txCarPlate;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_bill_duration)
    TextView txBillDuration;
    @BindView(R.id.record_details_pay_way)
    TextView txPayWay;
    @BindView(R.id.record_details_pay_amount)
    TextView txPayAmount;
    @BindView(R.id.record_details_discount)
    TextView txDiscount;
    @BindView(R.id.record_details_coupon)
    TextView txCoupon;
    @BindView(R.id.record_details_actually_amount)
    TextView txActuallyAmount;
    @BindView(R.id.record_details_discount_panel)
    View panelDiscount;
    @BindView(R.id.record_details_coupon_panel)
    View panelCoupon;
    @BindView(R.id.tx_discount_rate)
    TextView txDiscountRate;
    /**
     * Written by initData and read by initView without a null check. It is null if the intent
     * carried no "stopOneBean" extra.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    /**
     * Convenience form that starts the screen without adding intent flags.
     */
    public static void to(Context context, StopRecodeInfoNew bean) {
        to(context, bean, null);
    }

    public static void to(Context context, StopRecodeInfoNew bean, Integer flags) {
        // The target class comes from Subclass.getClass instead of being used directly, so the
        // activity actually launched is whatever that call returns.
        Intent intent = new Intent(context, Subclass.getClass(RecordParkLotDetailActivity.class));
        // This key must stay identical to the one initData reads back.
        intent.putExtra("stopOneBean", bean);
        // A null flags value leaves the intent's flags as they are.
        if (flags != null)
            intent.addFlags(flags);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // The cast assumes the extra is a StopRecodeInfoNew; a missing extra yields null.
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Rec_offstreetdetail");
        txPlace.setText(TextUtils.isEmpty(stopRecodeInfo.parkingarea) ? "" : stopRecodeInfo.parkingarea);
        txCarPlate.setText(TextUtils.isEmpty(stopRecodeInfo.carplate) ? "" : stopRecodeInfo.carplate);
        txStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        txEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        // A null or empty duration becomes "" before StringsUtil.calcuAcTimeLength formats it.
        txBillDuration.setText(StringsUtil.calcuAcTimeLength(TextUtils.isEmpty(stopRecodeInfo.duration) ? "" : stopRecodeInfo.duration));
        // The payment way label comes from the record itself, not from any lookup on this screen.
        txPayWay.setText(stopRecodeInfo.getPaymentWayName());
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(stopRecodeInfo.shouldpay) ? "" : stopRecodeInfo.shouldpay)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(TextUtils.isEmpty(stopRecodeInfo.actualpay) ? "" : stopRecodeInfo.actualpay)));

        // Hiding the row first makes its final state depend only on the record, not on the layout
        // default. The test is an exact string compare: "3.00" shows the row, while null, "" or
        // exactly "0.00" keeps it hidden.
        panelCoupon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(stopRecodeInfo.couponprice) && !"0.00".equals(stopRecodeInfo.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.couponprice)));
        }

        panelDiscount.setVisibility(View.GONE);
        // The discount row needs all three conditions: isDiscount() true, a non-empty
        // discountprice, and a value other than the literal "0.00".
        if (stopRecodeInfo.isDiscount() && !TextUtils.isEmpty(stopRecodeInfo.discountprice)
                && !"0.00".equals(stopRecodeInfo.discountprice)) {
            panelDiscount.setVisibility(View.VISIBLE);
            txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
