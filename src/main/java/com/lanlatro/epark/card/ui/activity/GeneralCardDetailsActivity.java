/*
 * Shows the details of a month parking card and leads the user from confirming them to payment.
 * The intent's "code" picks the mode: pay and renew fetch the card by id through
 * GeneralCardDetailsPresenter, and apply shows the card passed in the intent. Each mode ends in
 * onCardInfo, which fills the fields and the button. Pressing the button first runs an arrears
 * check through ArrearsPresenter. Only then does toPay open PaySubActivity directly, or, for
 * apply, submit the application and pay in onApplyCardSuccess. CouponPresenter holds the chosen
 * coupon, whose id and amount go to the payment screen.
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
import com.lanlatro.epark.card.interfaces.GeneralCardDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.GeneralCardDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.GeneralCardDetailsPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.GeneralCardInfo;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters: card details and application, the arrears check for a
 * plate, and the month card coupon list.
 */
public class GeneralCardDetailsActivity extends BasisActivity<GeneralCardDetailsPresenter> implements GeneralCardDetailsContract.IViewSub, ArrearsContract.IViewSub, CouponContract.IViewSub {

    /**
     * Values for the "code" extra. CODE_PAY is 1, CODE_RENEW is 1 << 1 = 2 and CODE_APPLY is 3. A
     * missing extra reads as 0 and falls to the default branches.
     */
    public static final int CODE_PAY = 0x01;
    public static final int CODE_RENEW = CODE_PAY << 1;
    public static final int CODE_APPLY = 3;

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

    private ArrearsPresenter mArrearsPresenter;
    private CouponPresenter mCouponPresenter;
    private int mCode;
    private String mMonthCardId;//月卡主键
    private GeneralCardInfo mCardInfo;

    List<PloCardTypeInfo> data = new ArrayList<>();
    String cardtypeid = null;


    View mLayoutCoupon;
    /**
     * Stays null until a coupon is picked in the coupon screen. It is then sent both back to that
     * screen and to the payment screen.
     */
    private String mCouponId;
    TextView mTextCouponCount;
    TextView mTextCouponPrice;

    /**
     * Entry for applying: the whole card travels as a Serializable extra, so no details request is
     * made.
     */
    public static void to(Context context, GeneralCardInfo info) {
        Intent intent = new Intent(context, GeneralCardDetailsActivity.class);
        intent.putExtra("code", CODE_APPLY);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    /**
     * Entry for paying or renewing an existing card. Only its id is passed, and the details are
     * loaded from the presenter.
     */
    public static void to(Context context, int code, String id) {
        Intent intent = new Intent(context, GeneralCardDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Of the three presenters, only the arrears presenter is handed to addOtherPs. The coupon
     * presenter gets no model.
     */
    @Override
    public void initPresenter() {
        mPresenter = new GeneralCardDetailsPresenter(this, this, new GeneralCardDetailsModel());
        mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel());
        mCouponPresenter = new CouponPresenter(mContext,this,null);
        addOtherPs(mArrearsPresenter);
    }

    /**
     * The "data" extra is kept only when it really is a GeneralCardInfo. The coupon request made
     * here answers in setCouponList.
     */
    protected void initData() {
        mCode = getIntent().getIntExtra("code", 0);
        mMonthCardId = getIntent().getStringExtra("id");//月卡主键

        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof GeneralCardInfo) {
            mCardInfo = (GeneralCardInfo) data;
        }

        mCouponPresenter.reqMonthCardCouponList("1");
    }

    @Override
    public void initView() {
        //默认全部隐藏
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        // Uses mCode and mMonthCardId, which initData reads from the intent. Pay and renew request
        // details only when an id was given, and otherwise the screen stays empty. Their second
        // argument is false for pay and true for renew.
        switch (mCode) {
            case CODE_PAY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                //请求详情
                if (mMonthCardId != null)
                    mPresenter.getCardInfo(mMonthCardId, false);
                break;
            case CODE_RENEW://续费进来的
                AppUiUtil.initTitleLayout("续费详情", this, null);
                //请求详情
                if (mMonthCardId != null)
                    mPresenter.getCardInfo(mMonthCardId, true);
                break;
            case CODE_APPLY://申请进来的
                AppUiUtil.initTitleLayout("确认信息", this, null);
                if (mCardInfo != null) {
                    onCardInfo(mCardInfo);
                }
                break;
            default:
                AppUiUtil.initTitleLayout("月卡详情", this, null);
                break;
        }
    }

    @Override
    public void onCardInfo(GeneralCardInfo data) {
        mCardInfo = data;
        // An empty ploNames falls back to joining the names in ploList. If both are empty, the
        // park name text is left as it was.
        if (TextUtils.isEmpty(data.getPloNames())) {
            if (data.getPloList() != null && !data.getPloList().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (PloCardDataScope dataScope : data.getPloList()) {
                    builder.append(dataScope.getPloname());
                    builder.append(",");
                }
                // Drops the comma appended after the last name, so parks "A" and "B" give "A,B,"
                // and then "A,B".
                txParkName.setText(builder.deleteCharAt(builder.length() - 1).toString());
            }
        } else {
            txParkName.setText(data.getPloNames());
        }

        txName.setText(data.getRealname());
        txPlate.setText(data.getCarnumber());
        txPhone.setText(data.getMebtel());
        txIDCard.setText(data.getIdentitynum());
        txType.setText(data.getCardtypestr());
        txStartTime.setText(DateDeserializer.formatToZh(data.getStarttime()));
        txEndTime.setText(DateDeserializer.formatToZh(data.getEndtime()));
        txAmount.setText(getResources().getString(R.string.rmb_zh, data.getTotalprice()));
        // Renew disables the button when the plate field holds several plates joined by commas,
        // because several cars cannot be renewed in one go.
        switch (mCode) {
            case CODE_PAY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case CODE_RENEW://续费进来的
                txButton.setText("续费");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                if (data.getCarnumber().contains(",")) {
                    //多车显示不能批量办理
                    txButton.setEnabled(false);
                } else {
                    txButton.setEnabled(true);
                }
                break;
            case CODE_APPLY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch, so any expiry text decides whether the tips show, whatever the
        // mode set.
        String expireinfo = data.getExpireinfo();
        if (expireinfo != null && !expireinfo.isEmpty()) {
            txTips.setVisibility(View.VISIBLE);
            txTips.setText(expireinfo);
        } else {
            txTips.setVisibility(View.GONE);
        }
        // The button appears only for an enabled card. onClick checks isEnable again before
        // acting.
        txButton.setVisibility(data.isEnable() ? View.VISIBLE : View.GONE);
    }




    /**
     * The confirm button does not pay directly: it asks whether the plate and card type owe fees,
     * and the answer arrives in onArrearsResult. The coupon row opens the picker with the card's
     * total price and the current coupon id. Other clicks, such as the type field, do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_ok:
                if (mArrearsPresenter != null && mCardInfo != null && mCardInfo.isEnable())
                    mArrearsPresenter.isArrears(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid());
                break;
            case R.id.layout_coupon:
                UMAnalyzer.onEvent(mContext,"Park_coupon ");
                if (mCardInfo != null)
                    CouponSubActivity.toSelectMonthCardCouponAct(this, mCardInfo.getTotalprice(), mCouponId,"1");
                break;
            default:
                break;
        }
    }

    /**
     * Both branches end in toPay. With arrears, it runs only if the user confirms the dialog's
     * callback.
     */
    @Override
    public void onArrearsResult(ArrearsResultInfo info, String carnumber) {
        if (!info.isArrear()) {//无欠费
            toPay();
        } else {//有欠费
            if (mArrearsPresenter != null) {
                mArrearsPresenter.showSelectDialog(new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        toPay();
                    }
                });
            }
        }
    }

    /**
     * Pay and renew go straight to payment, which needs a card with an id. Apply submits the
     * application first, and payment follows in onApplyCardSuccess. Any other mode does nothing.
     */
    private void toPay() {
        switch (mCode) {
            case CODE_PAY:
                if (mCardInfo != null && mCardInfo.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this,
                            PaySubActivity.INTENT_FROM_FLAG_GENERAL_CARD_CZ,
                            mCardInfo.getTotalprice(),
                            "月卡办理",
                            false,
                            bundle);
                }

                break;
            case CODE_RENEW://续费进来的
                if (mCardInfo != null && mCardInfo.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
                    PaySubActivity.to(this,
                            PaySubActivity.INTENT_FROM_FLAG_GENERAL_CARD_CZ,
                            mCardInfo.getTotalprice(),
                            "月卡续费",
                            false,
                            bundle);
                }
                break;
            case CODE_APPLY://申请进来的
                if (mPresenter != null && mCardInfo != null) {
                    mPresenter.reqApplyPloMonthCard(mCardInfo);
                }
                break;
        }
    }


    /**
     * Payment uses the card returned by the server, not mCardInfo, and its price. CardActivity is
     * started before the payment screen.
     */
    @Override
    public void onApplyCardSuccess(GeneralCardInfo data) {
        if (data == null || data.getId() == null)
            return;
        CardActivity.to(this, true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("couponId", mCouponId);
        bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
        PaySubActivity.to(this,
                PaySubActivity.INTENT_FROM_FLAG_GENERAL_CARD_CZ,
                data.getTotalprice(),
                "月卡办理",
                false,
                bundle);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        // Request 7 is the coupon picker. The chosen entity is stored in the presenter, and
        // mCouponId and the price label are read back from it.
        switch (requestCode) {
            case 7://选择优惠券
                if (resultCode == Activity.RESULT_OK) {
                    Object object = data.getSerializableExtra("result_coupon");
                    mCouponPresenter.setResCouponEntity((ResCouponEntity) object);//更新已有的优惠券
                    mCouponId = mCouponPresenter.getCouponId();
                    loadCouponMoneyState();
                }
                break;
        }


    }

    @Override
    public void setCouponList(boolean isShowErrorPage, ResCouponList data) {
        if (data != null
                && data.data != null
                && !data.data.isEmpty()) {
            loadCouponMoneyState();
            setCouponCount(data.data.size());
        } else {
            setCouponCount(0);
        }
    }


    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            // For example, 3 gives "3张可用". A count of 0 or less hides the label.
            mTextCouponCount.setText(String.format("%s张可用", count));
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * With no coupon price the label reads "未使用" and is unselected. Otherwise the price is shown
     * in the selected state.
     */
    private void loadCouponMoneyState() {
        String text = mCouponPresenter.getCouponPrice();
        if (TextUtils.isEmpty(text)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(text, true);
        }
    }

    private void setCouponPrice(String text, boolean isSelect) {
        if (mTextCouponPrice != null) {
            // Turns a null text into an empty string before it is shown.
            if (text == null) {
                text = "";
            }
            mTextCouponPrice.setText(text);
            mTextCouponPrice.setSelected(isSelect);
        }
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity coupon) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_general_card_details;
    }
}
