/*
 * Shows a road month card's details for either a new purchase (CODE_PAY) or a renewal
 * (CODE_RENEW), chosen by the "code" extra that to() stores next to the serialized card. initView
 * fills the views from the passed card and, for renewals, asks RoadCardDetailsPresenter to load it
 * again; that answer comes back through onCardInfo. Pressing the confirm button first runs an
 * arrears check through ArrearsPresenter, and onArrearsResult then reaches toPay either at once or
 * after the user confirms a dialog. A coupon picked in CouponSubActivity returns through
 * onActivityResult and is held by CouponPresenter. Its id and amount then travel with the card
 * into PaySubActivity.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.RoadCardDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.RoadCardDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.RoadCardDetailsPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.RoadCardInfo;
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

import java.io.Serializable;

public class RoadCardDetailsActivity extends BasisActivity<RoadCardDetailsPresenter> implements ArrearsContract.IViewSub, RoadCardDetailsContract.IViewSub, CouponContract.IViewSub {

    /**
     * Values of the "code" extra. Any other value, including the 0 default read in initData, gets
     * a plain details title and no action button.
     */
    public static final int CODE_PAY = 1;
    public static final int CODE_RENEW = 2;

    /**
     * The card goes in as a Serializable extra under "data"; initData keeps it only if it reads
     * back as a RoadCardInfo.
     */
    public static void to(Context context, int code, RoadCardInfo cardInfo) {
        Intent intent = new Intent(context, RoadCardDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("data", cardInfo);
        context.startActivity(intent);
    }

    // Views are bound by RoadCardDetailsActivity_ViewBinding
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

    TextView tvAreaRoad;

    View mLayoutCoupon;

    TextView mTextCouponCount;

    TextView mTextCouponPrice;

    private int mCode;
    private RoadCardInfo mCardInfo;

    private ArrearsPresenter mArrearsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_road_card_details;
    }

    @Override
    public void initPresenter() {
        // Three presenters are built here, and only the arrears one is passed to addOtherPs. The
        // coupon presenter gets no model.
        mPresenter = new RoadCardDetailsPresenter(this, this, new RoadCardDetailsModel());
        mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel());
        mCouponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {
        // mCardInfo stays null unless the "data" extra is a RoadCardInfo.
        mCode = getIntent().getIntExtra("code", 0);
        Serializable obj = getIntent().getSerializableExtra("data");
        if (obj instanceof RoadCardInfo) {
            mCardInfo = (RoadCardInfo) obj;
        }
        // The coupon list is requested as soon as the intent is read, and its reply arrives in
        // setCouponList. This needs the mCouponPresenter that initPresenter creates, so
        // initPresenter must run first.
        mCouponPresenter.reqMonthCardCouponList("2");
    }

    @Override
    public void initView() {
        // The button, tips and amount all start hidden, and only onCardInfo shows the button and
        // amount again. In the default case initView never calls it, so they stay hidden.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);
        switch (mCode) {
            case CODE_PAY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                onCardInfo(mCardInfo);
                break;
            case CODE_RENEW:
                AppUiUtil.initTitleLayout("续费详情", this, null);
                onCardInfo(mCardInfo);
                // The card already shown from the intent is requested again by its id. The
                // presenter's reply runs onCardInfo a second time and replaces mCardInfo.
                mPresenter.getCardInfo(mCardInfo.getId());
                break;
            default:
                AppUiUtil.initTitleLayout("月卡详情", this, null);
                break;

        }
    }

    @Override
    public void onCardInfo(RoadCardInfo cardInfo) {
        // Replacing the held card means later clicks and toPay use the newest data, such as the
        // reloaded renewal card.
        mCardInfo = cardInfo;
        txParkName.setText(cardInfo.getGroupname());
        txName.setText(cardInfo.getRealname());
        txPlate.setText(cardInfo.getCarnumber());
        txPhone.setText(cardInfo.getMebtel());
        txIDCard.setText(cardInfo.getIdentitynum());
        txType.setText(cardInfo.getCardtypename());

        txStartTime.setText(DateDeserializer.formatToZh(cardInfo.getBegintime().longValue()));
        txEndTime.setText(DateDeserializer.formatToZh(cardInfo.getFinaltime().longValue()));
        if (cardInfo.getAreaInfo()!=null){
            tvAreaRoad.setText(cardInfo.getAreaInfo().getSitegroupname());

        }
        // A non-empty section list wins over the area's site group name because it is set second.
        // With neither present, tvAreaRoad keeps whatever text it already had.
        if(!TextUtils.isEmpty(cardInfo.getSectionlist())){
            tvAreaRoad.setText(cardInfo.getSectionlist());
        }
        txAmount.setText(getResources().getString(R.string.rmb_zh, cardInfo.getFixedfee()));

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
                // A plate string holding a comma, such as "A1,B2", is read as several plates, and
                // the renew button is disabled.
                if (cardInfo.getCarnumber().contains(",")){
                    txButton.setEnabled(false);
                    //如果是多个车牌不能续费
                } else {
                    txButton.setEnabled(true);

                }
                break;
        }

        txButton.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_ok:
                // Nothing happens while no card is held. Otherwise the plate and card type id go
                // to the arrears check, whose answer comes back through onArrearsResult.
                if (mArrearsPresenter != null && mCardInfo != null) {
                    mArrearsPresenter.isArrears(mCardInfo.getCarnumber(),mCardInfo.getCardtypeid());
                }
                break;
            case R.id.layout_coupon:
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                // The picker gets the card's fixed fee and the coupon id chosen so far, which is
                // null before any pick. The choice returns through onActivityResult.
                CouponSubActivity.toSelectMonthCardCouponAct(this,  mCardInfo.getFixedfee(),
                        this.mCouponId,"2");
                break;
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo arrearsResult, String carCode) {
        // When there are arrears, toPay runs only from the dialog's callback; without arrears it
        // runs at once.
        if (arrearsResult.isArrear()) {
            if (mArrearsPresenter != null) {
                mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        toPay();
                    }
                });
            }
        } else {
            toPay();
        }
    }

    private void toPay() {
        // Both branches send the same bundle (card, coupon id, coupon amount) and the fixed fee to
        // PaySubActivity. They differ only in the title text, and renewal also requires a card id.
        // Any other code does nothing.
        switch (mCode) {
            case CODE_PAY:
                if (mCardInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId",mCouponId);
                    bundle.putString("couponAmount",this.mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_ROAD_CARD_CZ,
                            mCardInfo.getFixedfee(), "月卡办理",false,bundle);
                }
                break;
            case CODE_RENEW:
                if (mCardInfo != null && mCardInfo.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId",mCouponId);
                    bundle.putString("couponAmount",this.mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_ROAD_CARD_CZ,
                            mCardInfo.getFixedfee(), "月卡续费",false,bundle);
                }
                break;
        }
    }

    //优惠劵业务类
    private String mCouponId;
    private CouponPresenter mCouponPresenter;
    /**
     * Required by the coupon view contract; this screen ignores order state.
     */
    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfoModel, ResCouponEntity couponInfo) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);

        // Only an OK result with request code 7 is handled. The chosen coupon is stored in the
        // presenter, which then supplies both the id kept here and the price that
        // loadCouponMoneyState shows.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            ResCouponEntity couponInfo = (ResCouponEntity) data.getSerializableExtra("result_coupon");
            this.mCouponPresenter.setResCouponEntity(couponInfo);
            this.mCouponId = this.mCouponPresenter.getCouponId();
            loadCouponMoneyState();
        }
    }

    @Override
    public void setCouponList(boolean success, ResCouponList couponList) {
        // A null or empty list gives a count of 0, which hides the count label. With 3 coupons the
        // label reads "3张可用" and the price label is refreshed.
        if (couponList != null && couponList.data != null && !couponList.data.isEmpty()) {
            loadCouponMoneyState();
            setCouponCount(couponList.data.size());
        } else {
            setCouponCount(0);
        }
    }

    private void setCouponCount(int size) {
        if (this.mTextCouponCount != null) {
            this.mTextCouponCount.setText(String.format("%s张可用", size));
            this.mTextCouponCount.setVisibility(size <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void loadCouponMoneyState() {
        // A null or empty price shows "未使用" with the view unselected. A real price is shown with
        // the view marked selected.
        String avail = this.mCouponPresenter.getCouponPrice();
        if (TextUtils.isEmpty(avail)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(avail, true);
        }
    }

    private void setCouponPrice(String price, boolean isAvail) {
        if (this.mTextCouponPrice != null) {
            // A null price is shown as empty text.
            this.mTextCouponPrice.setText(price == null ? "" : price);
            this.mTextCouponPrice.setSelected(isAvail);
        }
    }

}
