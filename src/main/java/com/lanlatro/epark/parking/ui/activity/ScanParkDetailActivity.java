/*
 * Shows one parking order's details and lets the user go on to pay for it. The order id, an
 * optional title and a from-flag arrive as intent extras. Each resume asks ScanParkDetailPresenter
 * for the order, and its answer comes back through showDetailInfos or showDetailFail, which switch
 * between the scrolling content with its submit bar and the empty-state view. The submit button
 * sends the same request with a confirm value. The confirmed order then arrives in onPaymentOrder,
 * which either pays a zero-amount running order at once through the shared PayPresenter or opens
 * PaySubActivity for a result. That result, or one from plate verification, either finishes this
 * screen or hides the bind prompt.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.presenter.ScanParkDetailPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.ScanDetailPointView;

import java.math.BigDecimal;

/**
 * Implements both the detail and the pay view contracts, so one activity receives callbacks from
 * two presenters.
 */
public class ScanParkDetailActivity extends BasisActivity<ScanParkDetailPresenter> implements ScanParkDetailContract.IViewSub, PayContract.IViewSub, View.OnClickListener {

    /**
     * These view fields are filled by ScanParkDetailActivity_ViewBinding and set back to null by
     * its unbind, so they are only usable while bound.
     */
    TextView txScanDetailMoney;
    TextView txScanDetailMoneyTip;
    LinearLayout userMoney;

    ScanDetailPointView scanPonitOne;
    ScanDetailPointView scanPonitTwo;
    ScanDetailPointView scanPonitThree;
    ScanDetailPointView scanPonitFour;

    TextView txPlateNum;
    TextView txPlateType;
    TextView txPlateBindState;

    TextView txOrderLoc;
    TextView txOrderEmployee;

    ListNoDataView emptyView;
    ScrollView scScanDetail;
    TextView txOderGoTips;
    LinearLayout llSubmit;
    Button btnScanDetailSubmit;

    /**
     * Extra key written by to and read back in initData; both sides must use the same key.
     */
    public static final String INTENT_TITLE = "INTENT_TITLE";
    private String orderid;
    private String intentTitle;
    /**
     * Left package-private so subclasses can read it. It also becomes the issubstitute value for
     * requests and the request code for the pay screen.
     */
    int fromFlag;


    /**
     * Packs the three extras that initData reads back; the "orderid" and "INTENT_FROM_FLAG"
     * literals must match there.
     */
    public static void to(Context context, String orderId, String title, int fromFlag) {
        // The class to launch comes from Subclass.getClass rather than this class directly.
        Intent intent = new Intent(context, Subclass.getClass(ScanParkDetailActivity.class));
        intent.putExtra("orderid", orderId);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra("INTENT_FROM_FLAG", fromFlag);
        context.startActivity(intent);

    }

    @Override
    public void initPresenter() {
        // The pay presenter is registered with addOtherPs and also handed to the detail presenter,
        // which reaches it again through getPayPresenter in onPaymentOrder.
        mPresenter = new ScanParkDetailPresenter(mContext, this, new ScanParkDetailModel());
        PayPresenter payPresenter = new PayPresenter(mContext, this, new PayModel());
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initData() {
        intentTitle = mContext.getIntent().getStringExtra(INTENT_TITLE);

        orderid = mContext.getIntent().getStringExtra("orderid");
        // If the caller supplied no flag, the screen behaves as the scan flow.
        fromFlag = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
    }

    @Override
    public void initView() {
        String title = "订单详情";
        if (!TextUtils.isEmpty(intentTitle)) {
            title = intentTitle;
        }
        AppUiUtil.initTitleLayout(title, mContext, this);
        // setDataView(false) makes the empty view visible, so the next line hides it again and the
        // screen stays blank until the first response arrives.
        setDataView(false);
        emptyView.setVisibility(View.GONE);
        /***扫码代缴***/
        UMAnalyzer.onEvent(mContext, "onbehalf_detail");

    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the pay or plate screens, so the shown
        // state is always reloaded from the server.
        super.onResume();
        // An empty isConfirm marks a plain detail refresh. The pay button sends "1" instead.
        reqTobePayiedOrderDetailById(orderid, "", fromFlag);
    }


    @Override
    public void showDetailInfos(ScanDetailEntity scanDetailEntity) {
        // The order's shouldpay value is shown after MathsUtil.formatMoneyData.
        txScanDetailMoney.setText(MathsUtil.formatMoneyData(scanDetailEntity.orderInfo.shouldpay));
        // Section name and berth code are joined with no separator.
        txOrderLoc.setText(scanDetailEntity.orderInfo.secname + scanDetailEntity.orderInfo.berthcode);
        txOrderEmployee.setText(scanDetailEntity.orderInfo.username);
        txPlateNum.setText(scanDetailEntity.orderInfo.carplate);

        // An empty or null car type hides the label instead of showing a blank.
        String carTypeName = scanDetailEntity.orderInfo.getCarTypeName();
        if (carTypeName != null && !carTypeName.isEmpty()) {
            txPlateType.setText(carTypeName);
            txPlateType.setVisibility(View.VISIBLE);
        } else {
            txPlateType.setVisibility(View.GONE);
        }

        // The bind prompt appears only in the scan flow and only for a plate that is not bound;
        // otherwise it is hidden.
        if (PayActivity.INTENT_FROM_FLAG_SCAN_BACK == fromFlag && ResOrderInfo.PLATE_STATE_NOT_BIND == scanDetailEntity.orderInfo.isbind) {
            txPlateBindState.setVisibility(View.VISIBLE);
        } else {
            txPlateBindState.setVisibility(View.GONE);
        }
        scanPonitOne.setContent("车辆驶入");
        // Timeline points one and two always show the entry time and the submit time, formatted as
        // month-day hour-minute.
        String startTime = DateDeserializer.longDateToStrMdhm(scanDetailEntity.orderInfo.intime);
        scanPonitOne.setTxTimeOne(startTime);
        scanPonitTwo.setContent("订单提交");
        String payTime = DateDeserializer.longDateToStrMdhm(scanDetailEntity.orderInfo.applytime);
        scanPonitTwo.setTxTimeOne(payTime);

        // For a running order, point three shows the time parked so far and ends the timeline
        // line, point four is hidden, and the in-progress tip is shown.
        if (ResOrderInfo.BILL_STATE_GOING == scanDetailEntity.orderInfo.billstate) {
            scanPonitThree.setContent("正在停车");
            SpannableString parkPayTips = getDurationTips("已停", scanDetailEntity.orderInfo.duration);
            scanPonitThree.setTxTimeOne(parkPayTips);
            scanPonitThree.setBottomVerLine(true);
            scanPonitFour.setVisibility(View.GONE);
            txOderGoTips.setVisibility(View.VISIBLE);

        } else if (ResOrderInfo.BILL_STATE_BACK == scanDetailEntity.orderInfo.billstate) {
            // For a car that has left, the money tip becomes INVISIBLE, keeping its space. Point
            // three shows departure time plus total duration, and point four shows the
            // waiting-for-payment step. Other bill states leave points three and four as they
            // were.
            txScanDetailMoneyTip.setVisibility(View.INVISIBLE);
            scanPonitThree.setContent("车辆离开");
            scanPonitThree.setPointState(true);
            String payTime1 = DateDeserializer.longDateToStrMdhm(scanDetailEntity.orderInfo.outtime);
            SpannableString timeState = getDurationTips("共停", scanDetailEntity.orderInfo.duration);
            scanPonitThree.setTxTimeTwo(payTime1, timeState);
            scanPonitFour.setContent("等待支付停车订单");
            scanPonitFour.setTxTimeOne("");
            scanPonitFour.setBottomVerLine(true);
            txOderGoTips.setVisibility(View.GONE);
        }

        // The content is revealed only after every field is filled.
        setDataView(true);
    }

    @Override
    public void showDetailFail(ScanDetailEntity scanDetailEntity, boolean is404Or500) {
        // The empty view's button routes to onClick as btn_empty_submit, which leaves the screen
        // like back does.
        emptyView.setBtnClick(getString(R.string.warm_prompt_i_know), ScanParkDetailActivity.this);
        setDataView(false);
        // With no entity at all, the message tells a network failure (404 or 500) apart from
        // unusable response data.
        if (scanDetailEntity == null) {
            emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            if (is404Or500) {
                emptyView.setContent("网络不给力");
            } else {
                emptyView.setContent("服务器返回数据异常");
            }
        } else {
            // A completed order gets a different image, but the message still comes from the
            // server's msg.
            if (null != scanDetailEntity.orderInfo && ResOrderInfo.BILL_STATE_COMPLETE == scanDetailEntity.orderInfo.billstate) {
                emptyView.setImg(R.drawable.scan_pay_ic_right_see);
            } else {
                emptyView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            }
            emptyView.setContent(scanDetailEntity.msg);
        }
    }


    @Override
    public void hideToBindCar() {
        txPlateBindState.setVisibility(View.GONE);
    }

    /**
     * Content and submit bar are shown together, and the empty view always takes the opposite
     * state.
     */
    public void setDataView(boolean isShow) {
        if (isShow) {
            scScanDetail.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            scScanDetail.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-view button and the title back button share one exit path through the
            // presenter.
            case R.id.btn_empty_submit:
            case R.id.back_btn:
                toBack();
                break;
            case R.id.btn_scan_detail_submit:
                /***扫码代缴***/
                UMAnalyzer.onEvent(mContext, "onbehalf_paynow");
                // Same request as onResume but with isConfirm "1", which leads on to
                // onPaymentOrder.
                reqTobePayiedOrderDetailById(orderid, "1", fromFlag);
                break;
            case R.id.tx_plate_bind_state:
                // The dialog text highlights the plate taken from the presenter's current entity;
                // choosing to bind asks the presenter to start plate verification.
                showSelectDialogTips(getPlateColorTips("绑定车牌号 ", mPresenter.getScanDetailEntity().orderInfo.carplate + "\nAPP上可随时查看计时计费信息"), "绑定车牌",
                        new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                mPresenter.reqVerCarNum();
                            }
                        }, null, true, "立即绑定", "取消");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        toBack();
    }

    private void toBack() {
        mPresenter.toBack();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 4 and 5 come from onPaymentOrder, which uses the from-flag as its request
        // code; a successful payment there closes this screen.
        if (resultCode == RESULT_OK && (requestCode == 4 || requestCode == 5)) {
            finish();
        } else if (resultCode == RESULT_OK && requestCode == VeriCarPlateActivity.INTENT_FROM_FLAG_SCAN_DETAIL) {
            hideToBindCar();
        }

    }

    /**
     * Builds "first second" and colours the text from just after the last space up to "APP". The
     * second part must contain "APP" after its last space, otherwise indexOf returns -1 and
     * setSpan fails.
     */
    private SpannableString getPlateColorTips(String parkMoneyTipsOne, String parkMoneyTipsTwo) {
        String strCount = parkMoneyTipsOne + " " + parkMoneyTipsTwo;
        SpannableString styledText = new SpannableString(strCount);
        // With a plate holding no spaces, the last space is the one placed before it, so the span
        // covers the plate and the newline that follows it.
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02)), strCount.lastIndexOf(" ") + 1, strCount.indexOf("APP"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * Joins the prefix and the duration with a full-width colon and colours everything after the
     * last such colon.
     */
    public SpannableString getDurationTips(String parkPayTips, String parkPaytime) {
        String parkPayTimeCount = parkPayTips + "：" + parkPaytime;
        SpannableString styledText = new SpannableString(parkPayTimeCount);
        // For example, a duration of "2h" gives "prefix：2h", and only "2h" is coloured. A null
        // duration is coloured as the text "null".
        styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_theme_02)), parkPayTimeCount.lastIndexOf("：") + 1, parkPayTimeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /***扫码代缴***/
    private void reqTobePayiedOrderDetailById(String orderId, String isConfirm, int fromFlag) {
        // The from-flag is turned into the issubstitute value by PayActivity.getissubstitute
        // before each detail request.
        String issubs = PayActivity.getissubstitute(fromFlag);
        mPresenter.reqTobePayiedOrderDetailById(orderId, isConfirm, issubs);
    }


    @Override
    public void handleUserBalance(Double balance) {

    }

    @Override
    public void onPaymentOrder(ScanDetailEntity entity) {
        // Passes on the title and flag held in the fields.
        onPaymentOrder(entity, intentTitle, fromFlag);
    }

    /**
     * 进入支付
     *
     * @param entity
     */
    public void onPaymentOrder(ScanDetailEntity entity, String intentTitle, int fromOrder) {
        Intent intent = new Intent(mContext, PaySubActivity.class);
        intent.putExtra("INTENT_FROM_FLAG", fromOrder);
        // The whole order info goes to the pay screen as one extra.
        intent.putExtra("INTENT_ENTITY_FLAG", entity.orderInfo);
        // Only the local parameter is reassigned here; the intentTitle field keeps its value. For
        // example, an empty title with section "A" gives "缴费-A".
        intentTitle = (TextUtils.isEmpty(intentTitle) ? "缴费" : intentTitle).concat("-").concat(entity.orderInfo.secname);
        intent.putExtra("INTENT_PAY_NAME_TIPS_FLAG", intentTitle);
        // A running order marks the back state true, a departed one false, and any other state
        // leaves the extra out.
        if (null != entity.orderInfo && ResOrderInfo.BILL_STATE_GOING == entity.orderInfo.billstate) {
            intent.putExtra("INTENT_BACK_STATE_FLAG", true);
            //0元单快速支付
            if ((new BigDecimal(entity.orderInfo.shouldpay).compareTo(new BigDecimal("0")) == 0)) {
                // Reached only when shouldpay is zero by BigDecimal compareTo, which ignores
                // scale, so "0.00" also counts. Such an order is paid directly without opening the
                // pay screen.
                String issubs = PayActivity.getissubstitute(fromOrder);
                mPresenter.getPayPresenter().payOrderUnderway(entity.orderInfo.orderid,
                        entity.orderInfo.comid,
                        entity.orderInfo.berthcode,
                        issubs,
                        entity.orderInfo.mebid,
                        "3",
                        PayActivity.getissubstitute(fromOrder),
                        entity.orderInfo.carplate,
                        entity.orderInfo.applyduration,
                        entity.orderInfo.shouldpay,
                        new MultiPayInfo("TYPE_OWN"));
                // Returning here skips startActivityForResult, so no result comes back for this
                // payment.
                return;
            }
        } else if (null != entity.orderInfo && ResOrderInfo.BILL_STATE_BACK == entity.orderInfo.billstate) {
            intent.putExtra("INTENT_BACK_STATE_FLAG", false);
        }

        // The from-flag doubles as the request code that onActivityResult checks.
        mContext.startActivityForResult(intent, fromOrder);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_park_detail;
    }

}
