/*
 * Shows the details of one unpaid parking charge and hands the amount owed to a payment screen.
 * initData reads the arrears id from the launching intent, and initReq asks the presenter for
 * details with it. setData fills the labels and keeps the record in mInfo, while showViews
 * switches between the detail layout and an empty state. A tap on the pay button goes through
 * onViewClick to toPayBack, which starts PaySubActivity for a result with request code 3; a
 * successful result closes this screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.parking.presenter.BackPayDetailsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.CarLiveActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

public class BackPayDetailsActivityNew extends BasisActivity<BackPayDetailsPresenter> implements BackPayDetailsContract.IViewSub {
    /**
     * Intent extra keys: ARREARS_ARREARS_ID is read on entry, and these keys are written when the
     * payment screen is launched.
     */
    public static final String ARREARS_MONEY = "arrears_money";
    public static final String ARREARS_COUPONNO = "arrears_couponno";
    public static final String ARREARS_BOOKRECORD_ID = "arrears_bookrecord_id";
    public static final String ARREARS_ORDER_ID = "arrears_order_id";
    public static final String ARREARS_ARREARS_ID = "arrears_arrears_id";
    public static final String ARREARS_ADDRESS = "arrears_address";

    TextView backdeplace;
    TextView backdecode;
    TextView berthcode;//车位编号
    public TextView backdetime;
    public TextView backdeprice;
    //停车时长
    TextView backdestop;
    //超时时长
    public TextView backdesupe;
    ListNoDataView viewNoData;
    View viewHasBacks;
    View viewLayoutDiscount;
    TextView txParkingFares;
    TextView txDiscountPrice;
    TextView txDiscountRate;
    TextView parkingpic;

    /**
     * Null until setData runs, and both toPayBack overloads return early while it is null.
     */
    protected ResBackDetail mInfo;          //补缴信息
    /**
     * Null if the launching intent lacks the extra, in which case toPayBack does nothing.
     */
    protected String mArrearsId;              //补缴ID


    @Override
    public void initPresenter() {
        // The activity is passed both as the view callback and as the context.
        mPresenter = new BackPayDetailsPresenter(this, this, new BackPayDetailsModel());
    }

    @Override
    protected void initData() {
        mArrearsId = getIntent().getStringExtra(ARREARS_ARREARS_ID);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(R.string.payment_arrears_title, this, null);
        UMAnalyzer.onEvent(mContext, "Overdue_detail");
    }

    @Override
    public void initReq() {
        super.initReq();
        // Runs after super.initReq, using the mArrearsId that initData already read.
        mPresenter.reqBackDetails(mArrearsId);
    }

    @Override
    public void setData(final ResBackDetail info) {
        mInfo = info;
        // Missing text fields show as empty rather than as the word null.
        backdeplace.setText((info.secname != null) ? info.secname : "");
        backdecode.setText((info.ordercode != null) ? info.ordercode : "");
        berthcode.setText((info.berthcode != null) ? info.berthcode : "");
        // Shows the billing start and exit times as a range split over two lines.
        backdetime.setText(DateDeserializer.longDateToStr2(info.billstarttime) + "   至\n" + DateDeserializer.longDateToStr2(info.outtime));
        backdeprice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.shouldpay)));
        backdestop.setText(StringsUtil.calcuAcTimeLength(info.applyduration));
        backdesupe.setText(StringsUtil.calcuAcTimeLength(info.arrearstime));

        // The discount rate, discount amount and original fare appear only for discounted records;
        // otherwise the whole panel is removed from the layout.
        if (info.isDiscount()) {//判断是否为优惠券优惠
            viewLayoutDiscount.setVisibility(View.VISIBLE);
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(info.discountprice)));
            txParkingFares.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(info.orderprice)));
        } else {
            viewLayoutDiscount.setVisibility(View.GONE);
        }
        parkingpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //补缴车场点击进入摄像头
                Intent intent=new Intent(BackPayDetailsActivityNew.this, CarLiveActivity.class);
                // Builds a date path from the billing start time: it takes the first ten
                // characters of the formatted time, turns each dash into a slash, and the next
                // line drops spaces.
                String replace = DateDeserializer.longDateToStr2(Long.valueOf(info.billstarttime)).toString().substring(0, 10).replace("-", "/");
                // The image name is the order id followed by the literal text berthcode.jpg. The
                // current time is appended, so each tap yields a distinct address.
                String URL = "https://sys.parking-host.example:8070/bigroad/image?module=sys&service=File&method=view&type=startparking/" + replace.replace(" ", "") + "&fileName=" + info.orderid + "berthcode.jpg&w=260&h=460&t=" + System.currentTimeMillis();
                System.out.println("时间为" + replace.replace(" ", ""));
                System.out.println("网址为" + URL);
                intent.putExtra("needurl",URL);
                startActivity(intent);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_backpay_details_new2;
    }

    @Override
    public void showViews(boolean isShow) {
        // After each call exactly one of the detail layout and the no-data view is visible.
        if (isShow) {
            viewHasBacks.setVisibility(View.VISIBLE);
            viewNoData.setVisibility(View.GONE);
        } else {
            viewNoData.setVisibility(View.VISIBLE);
            viewHasBacks.setVisibility(View.GONE);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            // Only the pay button is handled here; taps with any other id are ignored.
            case R.id.backde_btn:
                UMAnalyzer.onEvent(mContext, "Overdue_detail_paynow");
                toPayBack();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code toPayBack uses to start PaySubActivity, so only a successful
        // result from that payment screen closes this one.
        if (3 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    protected void toPayBack() {
        if (mInfo == null) return;
        // Pays the full amount owed, with no coupon.
        toPayBack(mInfo.shouldpay, null);
    }

    protected void toPayBack(String realPay, String couponno) {
        // No payment screen is started without loaded details and a non-empty arrears id.
        if (mInfo == null || mArrearsId == null || mArrearsId.isEmpty()) return;
        try {
            Intent intent = new Intent(mContext, PaySubActivity.class);
            intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_BACK);
            // parseDouble throws on a null or non-numeric amount; the catch below then absorbs the
            // error and nothing is launched.
            intent.putExtra(ARREARS_MONEY, Double.parseDouble(realPay));
            intent.putExtra(ARREARS_ORDER_ID, mInfo.orderid);
            intent.putExtra(ARREARS_BOOKRECORD_ID, mInfo.bookrecordid);
            intent.putExtra(ARREARS_ARREARS_ID, mArrearsId);
            // The label is the localized arrears string, a dash, then the section name.
            intent.putExtra(ARREARS_ADDRESS, mContext.getString(R.string.string_arrears).concat("-") + mInfo.secname);
            // The coupon extra is left out when no coupon number is given, so the payment screen
            // sees it as absent.
            if (couponno != null && !couponno.isEmpty()) {
                intent.putExtra(ARREARS_COUPONNO, couponno);
            }
            mContext.startActivityForResult(intent, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
