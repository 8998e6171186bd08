/*
 * Shows the details of one on-street parking record. The static to methods start it with a
 * StopRecodeInfoNew under "stopOneBean", and initData reads that record back. initView sets up the
 * title and analytics, then hands the record to setData. setData fills every bound view and shows
 * the coupon, discount and plate rows only when their values call for it. The back button finishes
 * the screen.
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

public class RecordRoadDetailActivity extends BasisActivity implements View.OnClickListener {

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details;
    }

    @BindView(R.id.record_details_place)
    TextView txPlace;
    @BindView(R.id.record_details_status)
    TextView txStatus;
    /**
     * Container for the plate line. setData hides it unless the record has a non-empty plate.
     */
    @BindView(R.id.panel_plate)
    View panelPlate;
    @BindView(R.id.record_details_plate)
    TextView txPlate;
    @BindView(R.id.record_details_berth_code)
    TextView txBerthCode;
    @BindView(R.id.record_details_start_time)
    TextView txStartTime;
    @BindView(R.id.record_details_bill_start_time)
    TextView txBillTime;
    @BindView(R.id.record_details_end_time)
    TextView txEndTime;
    @BindView(R.id.record_details_bill_duration)
    TextView txBillDuration;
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
     * Filled by initData and passed to setData from initView. It is null if no extra was supplied.
     */
    private StopRecodeInfoNew stopRecodeInfo;

    /**
     * Starts the screen with no extra intent flags.
     */
    public static void to(Context context, StopRecodeInfoNew bean) {
        to(context, bean, null);
    }

    public static void to(Context context, StopRecodeInfoNew bean, Integer flags) {
        // The launched class is whatever Subclass.getClass returns for this activity.
        Intent intent = new Intent(context, Subclass.getClass(RecordRoadDetailActivity.class));
        // Must use the same key that initData reads.
        intent.putExtra("stopOneBean", bean);
        // Flags are added only when non-null.
        if (flags != null)
            intent.addFlags(flags);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // The cast assumes a StopRecodeInfoNew is stored under this key.
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        UMAnalyzer.onEvent(mContext, "Rec_onstreetdetail");
        // The view filling lives in setData, so it can be called again with another record to
        // refresh the same bound views.
        setData(stopRecodeInfo);
    }

    /**
     * Requires a non-null record and bound views. Every row is rewritten and each optional panel
     * is reset to GONE before being reconsidered, so a second call leaves no trace of the first
     * record.
     */
    public void setData(StopRecodeInfoNew recodeInfo) {
        txPlace.setText(TextUtils.isEmpty(recodeInfo.parkingarea) ? "" : recodeInfo.parkingarea);
        txBerthCode.setText(TextUtils.isEmpty(recodeInfo.berthcode) ? "" : recodeInfo.berthcode);
        txStartTime.setText(DateDeserializer.longDateToStr2(recodeInfo.intime));
        txBillTime.setText(DateDeserializer.longDateToStr2(recodeInfo.billstart));
        txEndTime.setText(DateDeserializer.longDateToStr2(recodeInfo.outtime));
        txBillDuration.setText(StringsUtil.calcuAcTimeLength(TextUtils.isEmpty(recodeInfo.duration) ? "" : recodeInfo.duration));
        // Unlike the lot screen, the raw amounts, possibly null, go straight to formatMoneyData
        // without being mapped to "".
        txPayAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(recodeInfo.shouldpay)));
        txActuallyAmount.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(recodeInfo.actualpay)));
        // The coupon row shows only for a non-empty couponprice that is not exactly the string
        // "0.00". For example, "2.50" is shown and "0.00" stays hidden.
        panelCoupon.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(recodeInfo.couponprice) && !"0.00".equals(recodeInfo.couponprice)) {
            panelCoupon.setVisibility(View.VISIBLE);
            txCoupon.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(recodeInfo.couponprice)));
        }
        panelDiscount.setVisibility(View.GONE);
        // All three must hold: isDiscount() true, discountprice non-empty, and a value other than
        // the literal "0.00".
        if (recodeInfo.isDiscount() && !TextUtils.isEmpty(recodeInfo.discountprice) &&
                !"0.00".equals(recodeInfo.discountprice)) {
            panelDiscount.setVisibility(View.VISIBLE);
            txDiscount.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(recodeInfo.discountprice)));
        }
        // The plate row is hidden unless carplate is non-null and non-empty.
        panelPlate.setVisibility(View.GONE);
        if (recodeInfo.carplate != null && !recodeInfo.carplate.isEmpty()) {
            String plate = recodeInfo.carplate;
            String carTypeName = recodeInfo.getCarTypeName();
            if (carTypeName != null && !carTypeName.isEmpty()) {
                // When a car type name exists, it is appended in full-width parentheses: plate
                // "A123" with type name "T" becomes "A123（T）". Otherwise the plate is shown alone.
                plate = plate.concat("（").concat(carTypeName).concat("）");
            }
            txPlate.setText(plate);
            panelPlate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
