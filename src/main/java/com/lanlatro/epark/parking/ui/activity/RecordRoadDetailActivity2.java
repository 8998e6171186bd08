/*
 * Shows one completed roadside parking record passed as the serializable intent extra
 * "stopOneBean". initData stores the record, then initView reads it and the view fields set by the
 * companion binding to fill in place, times, duration, amount paid and the optional original-price
 * and discount lines.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class RecordRoadDetailActivity2 extends BasisActivity implements View.OnClickListener {
    /**
     * Null if the extra is missing, and initView uses it without a check.
     */
    private StopRecodeInfoNew stopRecodeInfo;
    TextView stop_deinfo;
    TextView stop_parklenth;
    TextView stop_parktime;
    TextView parkStartTime;
    Button stop_parktext;
    ListView stop_listview;
    View bottomView;

    TextView parkEndTime;
    TextView stopChildStatus;
    TextView payedStopMoney;

    LinearLayout payingMoneyView;
    TextView payingMoneyTx;

    TextView txPlateNumDesc;
    TextView txPlateNum;

    TextView txDiscount;

    View layoutDiscountPanel;

    TextView txPrice;
    TextView txDiscountPrice;
    TextView txDiscountRate;

    @Override
    public void initData() {
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }


    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        // Hidden while the text is filled in, then shown again below.
        findViewById(R.id.park_record_view).setVisibility(View.GONE);
        stop_parktext.setOnClickListener(this);
        payingMoneyView.setVisibility(View.GONE);
        // Area, then berth code in parentheses: area "A" and berth "12" give "A(12)".
        stop_deinfo.setText(stopRecodeInfo.parkingarea + "(" + stopRecodeInfo.berthcode + ")");
        stop_parklenth.setText(StringsUtil.calcuAcTimeLength(stopRecodeInfo.billduration));
        parkStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        payedStopMoney.setText(MathsUtil.formatMoneyData(stopRecodeInfo.actualpay));
        stop_parktime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.billstart));
        parkEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        stopChildStatus.setText("已完成");
        findViewById(R.id.park_record_view).setVisibility(View.VISIBLE);

        // Starts as the raw shouldpay text. A non-empty value lacking "元" becomes "原价" + formatted
        // amount + "元", so "10" gives "原价" plus the formatted 10 plus "元".
        String originPrice=stopRecodeInfo.shouldpay;

        if (!TextUtils.isEmpty(stopRecodeInfo.shouldpay)&&!stopRecodeInfo.shouldpay.contains("元")) {
            originPrice = "原价" + MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay)+"元";
        }
        // Equal raw texts such as "10" and "10" clear the line, but "10" against "10.00" still
        // differ. Two nulls match, because String.valueOf turns each into "null".
        if (String.valueOf(stopRecodeInfo.shouldpay).equals(String.valueOf(stopRecodeInfo.actualpay))) {
            originPrice = "";
        }
        AppUiUtil.setTextOrGone(txDiscount, originPrice);

        // For a discounted record the panel shows original price, discount rate and discounted
        // price through string resources; otherwise the panel is hidden.
        if (stopRecodeInfo.isDiscount()) {
            layoutDiscountPanel.setVisibility(View.VISIBLE);
            txPrice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay)));
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(stopRecodeInfo.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
        } else {
            layoutDiscountPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details2;
    }
}
