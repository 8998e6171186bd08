/*
 * Shows a one-day card's holder, plate, validity, price and covered parking lots, and sends the
 * confirm button to payment or to an application request depending on the launch mode in the
 * intent. initData reads the mode, the card id or card object, and starts a coupon list request.
 * initView then either asks the card presenter for the card by id or renders the passed card
 * directly, and both paths end in onCardInfo. Pressing confirm runs an arrears check first, and
 * onArrearsResult calls toPay either at once or after the user accepts a dialog. toPay opens the
 * payment screen with the card and chosen coupon, except in apply mode, where it submits the
 * application and onApplyCardSuccess opens payment.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.CardOneDayDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.CardOneDayDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.CardOneDayDetailsPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.PloCardDataScope;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.interfaces.CouponContract;
import com.lanlatro.epark.mine.presenter.CouponPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

public class CardOneDayDetailsActivity extends BasisActivity<CardOneDayDetailsPresenter>
        implements CardOneDayDetailsContract.IViewSub, ArrearsContract.IViewSub, CouponContract.IViewSub {

    /**
     * Launch modes stored under the "code" extra; mCode decides the title, the button text and
     * what toPay does. Any other value, including 0 when the extra is missing, shows the default
     * title and loads no card.
     */
    public static final int CODE_PAY = 1;
    public static final int CODE_RENEW = 2;
    public static final int CODE_APPLY= 3;

    TextView txParkName;
    TextView txName;
    TextView txPlate;
    TextView txPhone;
    TextView txIDCard;
    TextView txType;
    TextView txStartTime;
    TextView txEndTime;
    TextView txAmount;
    View layoutAmount;
    TextView txTips;
    TextView txButton;

    List<PloCardTypeInfo> data = new ArrayList<>();
    String cardtypeid = null;

    private int mCode;

    /**
     * The card being shown and paid for: set from the intent in apply mode or by onCardInfo, and
     * null until then, which the click and payment paths check before acting.
     */
    private CardOneDayInfo mCardInfo;

    /**
     * Card id from the "id" extra, used only in pay and renew modes to fetch the card.
     */
    private String mMonthCardId;

    private ArrearsPresenter mArrearsPresenter;

    /**
     * Apply-mode entry: passes the whole card as a Serializable extra, so initView renders it
     * without a fetch.
     */
    public static void to(Context context, CardOneDayInfo info) {
        Intent intent = new Intent(context, CardOneDayDetailsActivity.class);
        intent.putExtra("code", CODE_APPLY);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Pay or renew entry: passes only the card id, which initView uses to fetch details; with any
     * other code the id is ignored.
     */
    public static void to(Context context, int code, String id) {
        Intent intent = new Intent(context, CardOneDayDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 优惠券布局
     */
    View mLayoutCoupon;
    /**
     * 优惠券个数
     */
    TextView mTextCouponCount;
    /**
     * 优惠券金额
     */
    TextView mTextCouponPrice;

    /**
     * Coupon picked in the coupon screen; null until a result arrives, then forwarded to payment
     * and back to the picker as the current choice.
     */
    private String  mCouponId;

    private CouponPresenter mCouponPresenter;

    @Override
    public void initPresenter() {
        mPresenter = new CardOneDayDetailsPresenter(this, this, new CardOneDayDetailsModel());
        mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel());
        mCouponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {
        // A missing "code" extra yields 0, which falls to the default branch in initView.
        mCode = getIntent().getIntExtra("code", 0);
        mMonthCardId = getIntent().getStringExtra("id");
        Object o = getIntent().getSerializableExtra("data");
        if (o instanceof CardOneDayInfo) {
            mCardInfo = (CardOneDayInfo) o;
        }
        // The coupon list is requested independently of the card flow; its answer arrives in
        // setCouponList whenever the presenter replies.
        mCouponPresenter.reqMonthCardCouponList("1");
    }


    @Override
    public void initView() {
        // Button, tips and amount start hidden so nothing actionable shows before card data
        // arrives; onCardInfo reveals them.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        switch (mCode) {
            case CODE_PAY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                if (mMonthCardId!=null) {
                    mPresenter.getCardInfo(mMonthCardId, false);
                }
                break;
            case CODE_RENEW:
                AppUiUtil.initTitleLayout("续费详情", this, null);
                if (mMonthCardId != null) {

                    mPresenter.getCardInfo(mMonthCardId, true);
                }
                break;
            case CODE_APPLY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                if (mCardInfo != null) {
                    // Apply mode renders the passed card through the same callback the presenter
                    // uses, so both paths share the display logic.
                    onCardInfo(mCardInfo);
                }
                break;
            default:
                AppUiUtil.initTitleLayout("畅行卡详情", this, null);
                break;
        }
    }

    @Override
    public void onCardInfo(CardOneDayInfo info) {
        this.mCardInfo = info;
        // Prefers the ready-made ploNames string; otherwise joins each scope's ploname with
        // commas, drops the trailing comma and appends the fixed suffix. Scopes A and B give
        // "A,B," then "A,B" plus suffix. If both sources are empty the park name view keeps its
        // previous text.
        if(TextUtils.isEmpty(info.getPloNames())){
            if(info.getPloList() != null && !info.getPloList().isEmpty()){
                StringBuilder builder = new StringBuilder();
                for (PloCardDataScope scope:
                     info.getPloList()) {
                    builder.append(scope.getPloname()).append(",");
                }
                txParkName.setText(builder.deleteCharAt(builder.length() -1).append(",以及示例城市泊车平台全部路面泊位。").toString());
            }
        }else {
            txParkName.setText(info.getPloNames() + ",以及示例城市泊车平台全部路面泊位。");
        }
        txName.setText(info.getRealname());
        txPlate.setText(info.getCarnumber());
        txPhone.setText(info.getMebtel());
        txIDCard.setText(info.getIdentitynum());
        txType.setText(info.getCardtypestr());
        txStartTime.setText(DateDeserializer.formatToZh(info.getStarttime()));
        txEndTime.setText(DateDeserializer.formatToZh(info.getEndtime()));
        // Price is formatted through the rmb_zh string resource with the total price as its
        // argument.
        txAmount.setText(getResources().getString(R.string.rmb_zh, info.getTotalprice()));
        switch (mCode) {
            case CODE_PAY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case CODE_RENEW:
                txButton.setText("续费");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                // The button stays visible but disabled for such plates; it is re-enabled
                // explicitly because onCardInfo can run again for another card.
                if(info.getCarnumber().contains(",")){//多个车牌不允许续费。
                    txButton.setEnabled(false);
                }else{
                    txButton.setEnabled(true);
                }
                break;
            case CODE_APPLY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
        }
        // Expiry text overrides the tips visibility set by the mode switch: any non-empty text
        // shows the tips view in every mode.
        String expireinfo = info.getExpireinfo();
        if (expireinfo != null && !expireinfo.isEmpty()) {
            txTips.setVisibility(View.VISIBLE);
            txTips.setText(expireinfo);
        } else {
            txTips.setVisibility(View.GONE);
        }
        // Visibility depends only on isEnable, whatever the mode; onClick checks the same flag
        // before acting.
        txButton.setVisibility(info.isEnable() ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        switch(v.getId()){
            case R.id.plo_card_ok:
                // Confirm does not pay directly: it asks the arrears presenter to check the plate
                // and card type, and the answer arrives in onArrearsResult.
                if (mArrearsPresenter != null && mCardInfo!=null && mCardInfo.isEnable()){
                    mArrearsPresenter.isArrears(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid());
                }
                break;
            case R.id.layout_coupon://优惠券
                if (mCardInfo == null) {
                    break;
                }
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                // Opens the coupon picker with the total price and the current coupon id; the
                // chosen coupon comes back through onActivityResult.
                CouponSubActivity.toSelectMonthCardCouponAct(this, mCardInfo.getTotalprice(), mCouponId, "1");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_one_day_card_details;
    }



    @Override
    public void onArrearsResult(ArrearsResultInfo data, String carnumber) {
        // With no arrears payment proceeds at once; otherwise a dialog is shown and toPay runs
        // only from its callback.
        if (!data.isArrear()){//无欠费
            toPay();
        }else if (mArrearsPresenter != null){
            mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    toPay();
                }
            });
        }
    }


    /**跳转至支付界面。*/
    private void toPay(){
        // Pay and renew differ only in the payment title and both need a server card id. Apply
        // mode has no id yet, so it submits the application and waits for onApplyCardSuccess.
        switch (mCode) {
            case CODE_PAY:
                if (mCardInfo!=null && mCardInfo.getId()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    // The coupon amount is read from the coupon presenter at the moment of paying,
                    // so a coupon chosen after the card loaded is included.
                    bundle.putString("couponAmount",mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_ONE_DAY_CARD_CZ, mCardInfo.getTotalprice(), "畅行卡办理",  false, bundle);
                }
                break;
            case CODE_RENEW:
                if (mCardInfo!=null && mCardInfo.getId()!=null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    bundle.putString("couponAmount",mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_ONE_DAY_CARD_CZ, mCardInfo.getTotalprice(), "畅行卡续费",  false, bundle);
                }
                break;
            case CODE_APPLY:
                if (mPresenter != null && mCardInfo!=null){
                    mPresenter.reqApplyCardOneDay(mCardInfo);
                }
                break;
        }
    }

    /**申请畅行成功，需要支付*/
    @Override
    public void onApplyCardSuccess(CardOneDayInfo info) {
        if (info!=null && info.getId()!=null){
            // The card screen is started before the payment screen, so payment sits on top and
            // backing out of it lands on the card screen.
            CardActivity.to(this, true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", info);
            bundle.putString("couponId", mCouponId);
            bundle.putString("couponAmount",mCouponPresenter.getCouponAmount());
            PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_ONE_DAY_CARD_CZ, info.getTotalprice(), "畅行卡办理",  false, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        Log.d("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            // Only this request code is handled, and the returned coupon is read only on
            // RESULT_OK.
            case 7://选择优惠券
                if (resultCode == RESULT_OK) {
                    ResCouponEntity resCouponEntity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
                    mCouponPresenter.setResCouponEntity(resCouponEntity);
                    // The coupon presenter derives the id from the stored entity; the price label
                    // is then refreshed to match.
                    mCouponId=  mCouponPresenter.getCouponId();
                    loadCouponMoneyState();
                }
                break;
        }
    }
    @Override
    public void setCouponList(boolean hasData, ResCouponList mResCouponList) {
        // A non-empty list refreshes the price label and shows its size; null or empty sets zero,
        // which hides the count view.
        if (mResCouponList != null && mResCouponList.data!=null && !mResCouponList.data.isEmpty()) {
            loadCouponMoneyState();
            setCouponCount(mResCouponList.data.size());
        } else {
            setCouponCount(0);
        }
    }

    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            // A count of 3 becomes "3张可用"; the view is hidden for zero or less.
            mTextCouponCount.setText(String.format("%s张可用", count));
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 加载优惠卷状态
     */
    private void loadCouponMoneyState() {
        // An empty price means no coupon applied, shown as placeholder text unselected; otherwise
        // the price is shown selected, and the selected state drives its styling.
        String couponPrice  = mCouponPresenter.getCouponPrice();
        if (TextUtils.isEmpty(couponPrice)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(couponPrice, true);
        }
    }

    private void setCouponPrice(String price, boolean select) {
        if (mTextCouponPrice != null) {
            mTextCouponPrice.setText(null == price ? "" : price);
            mTextCouponPrice.setSelected(select);
        }
    }

    /**
     * Required by the coupon contract; this screen ignores order state.
     */
    @Override
    public void handleOrderState(ParkingOrderInfoModel order, ResCouponEntity entity) {
    }
}
