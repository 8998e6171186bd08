/*
 * Shows a monthly parking card's details and carries it through to payment, in a mode taken from
 * the intent's "code" extra: applying with a card passed in as a serializable, or renewing or
 * paying for a card loaded by id through the details presenter. Loaded card data flows into
 * onCardInfo, which fills the text views and sets up the action button. A click on that button
 * starts an arrears check, and its callback calls toPay, which opens the payment screen or, when
 * applying, submits the application and continues in onApplyCardSuccess. A coupon presenter holds
 * the selected coupon, whose id and amount are put into the bundle of every payment launch. A
 * reusable picker lets a card type be chosen from the card's type list, updating price and dates
 * on screen.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.PloCardDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardDetailsPresenter;
import com.lanlatro.epark.card.presenter.PloCardTypePresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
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
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

public class PloCardDetailsActivity extends BasisActivity<PloCardDetailsPresenter> implements PloCardDetailsContract.IViewSub, ArrearsContract.IViewSub, CouponContract.IViewSub {

    public static final int CODE_PAY = 1;//支付
    public static final int CODE_RENEW = 2;//续费
    public static final int CODE_APPLY = 3;//申请

    TextView txParkName, txName, txPlate, txPhone, txIDCard, txStartTime, txEndTime, txTips;
    TextView txType;

    TextView txAmount, txButton;
    View layoutAmount;    //支付操作区

    /**
     * Holds one of the CODE_ values, or 0 when the extra is absent; 0 falls to the default title
     * in initView and leaves the button text untouched in onCardInfo.
     */
    private int mCode;//从哪来
    private String mMonthCardId;
    private PloCardInfo mCardInfo;
    private PloSearchInfo mPloSearchInfo;
    private PloCardTypePresenter mPloCardTypePresenter; //月卡类型presenter
    private ArrearsPresenter mArrearsPresenter;
    private CouponPresenter mCouponPresenter;

    //选择月卡类型
    private OptionsPickerView<Object> mOptionsPickerView;
    /**
     * The label the open picker writes into; the picker's listener reads this field when a choice
     * is made, so it must be set before show().
     */
    private TextView mCurrentDataView;//当前点击的View
    /**
     * Shared with the picker listener, which indexes into it with the chosen position, so it must
     * hold the same list the picker was last given.
     */
    List<PloCardTypeInfo> data = new ArrayList<>();
    String cardtypeid = null;
    private PloCardTypeInfo mCardTypeInfo;//选择的月卡类型

    View mLayoutCoupon;// 优惠券区域
    TextView mTextCouponCount;// 可用优惠券数量
    TextView mTextCouponPrice;// 已选优惠券金额
    private String mCouponId;//优惠券ID

    /**
     * Starts apply mode with a card built by the caller; no id is sent, so initView shows this
     * card directly instead of loading one.
     */
    public static void to(Context context, PloCardInfo ploCardInfo) {
        Intent intent = new Intent(context, PloCardDetailsActivity.class);
        intent.putExtra("code", CODE_APPLY);
        intent.putExtra("data", ploCardInfo);
        context.startActivity(intent);
    }

    /**
     * Starts in the given mode with a card id; CODE_RENEW and CODE_PAY load the card by this id,
     * while CODE_APPLY started this way has no card and fills nothing.
     */
    public static void to(Context context, int code, String id) {
        Intent intent = new Intent(context, PloCardDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PloCardDetailsPresenter(this, this, new PloCardDetailsModel());
        mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel());
        mCouponPresenter = new CouponPresenter(mContext, this, null);
        addOtherPs(mArrearsPresenter);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which matches no CODE_ constant.
        mCode = getIntent().getIntExtra("code", 0);
        mMonthCardId = getIntent().getStringExtra("id");
        Object obj = getIntent().getSerializableExtra("data");
        // The type check leaves mCardInfo null when the extra is missing or holds another type.
        if (obj instanceof PloCardInfo) {
            mCardInfo = (PloCardInfo) obj;
        }
        // The answer comes back in setCouponList, which fills the coupon count and price.
        mCouponPresenter.reqMonthCardCouponList("1");
    }

    @Override
    public void initView() {
        // The button, tips and amount area stay hidden until card data reaches onCardInfo, which
        // reveals them per mode.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        switch (mCode) {
            case CODE_APPLY://申请
                AppUiUtil.initTitleLayout("确认信息", this, null);
                if (mCardInfo != null) {
                    onCardInfo(mCardInfo);
                }
                break;

            case CODE_RENEW://续费
                AppUiUtil.initTitleLayout("续费详情", this, null);
                if (mMonthCardId != null) {
                    // Renew and pay both load by id and differ only in this flag; the result comes
                    // back in onCardInfo.
                    mPresenter.getCardInfo(mMonthCardId, true);
                }
                break;

            case CODE_PAY://支付
                AppUiUtil.initTitleLayout("确认信息", this, null);
                if (mMonthCardId != null) {
                    mPresenter.getCardInfo(mMonthCardId, false);
                }
                break;

            default:
                AppUiUtil.initTitleLayout("月卡详情", this, null);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_details;
    }


    @Override
    public void onCardInfo(PloCardInfo cardInfo) {
        this.mCardInfo = cardInfo;
        txParkName.setText(cardInfo.getPloname());
        txName.setText(cardInfo.getRealname());
        txPlate.setText(cardInfo.getCarnumber());
        txPhone.setText(cardInfo.getMebtel());
        txIDCard.setText(cardInfo.getIdentitynum());
        txType.setText(cardInfo.getCardtypestr());
        txStartTime.setText(DateDeserializer.formatToZh(cardInfo.getStarttime()));
        txEndTime.setText(DateDeserializer.formatToZh(cardInfo.getEndtime()));
        txAmount.setText(getResources().getString(R.string.rmb_zh, cardInfo.getTotalprice()));

        // No default branch: with mode 0 the button keeps its layout text and the amount area
        // stays hidden.
        switch (mCode) {
            case CODE_APPLY://申请
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;

            case CODE_RENEW://续费
                txButton.setText("续费");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                // Any comma in the plate string disables renewal, for example "A1,B2"; a plate
                // without one enables it again.
                if (cardInfo.getCarnumber().contains(",")) {
                    txButton.setEnabled(false);
                } else {
                    txButton.setEnabled(true);
                }
                break;

            case CODE_PAY://支付
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;

        }
        // Runs after the mode switch, so a non-empty expiry message shows the tips even though
        // each branch hid them.
        String tip = cardInfo.getExpireinfo();
        if (tip == null || tip.isEmpty()) {
            txTips.setVisibility(View.GONE);
        } else {
            txTips.setVisibility(View.VISIBLE);
            txTips.setText(tip);
        }
        // Visibility follows the card's enable flag alone, whatever the mode; onClick checks the
        // same flag again.
        txButton.setVisibility(cardInfo.isEnable() ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_ok:
                if (mArrearsPresenter != null) {
                    // Without a card, or with a disabled one, the click is dropped before any
                    // arrears request is made.
                    if (mCardInfo == null || !mCardInfo.isEnable()) {
                        return;
                    }
                    mArrearsPresenter.isArrears(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid());
                }
                break;
            case R.id.layout_coupon:// 优惠券
                if (mCardInfo == null) {
                    break;
                }
                UMAnalyzer.onEvent(mContext, "Park_coupon ");
                // Sends the current total and selected coupon id; the chosen coupon returns
                // through onActivityResult.
                CouponSubActivity.toSelectMonthCardCouponAct(this, mCardInfo.getTotalprice(), mCouponId, "1");
                break;
        }
    }

    /**
     * ArrearsPresenter callback 检测欠费的回调
     */
    @Override
    public void onArrearsResult(ArrearsResultInfo arrearsInfo, String carnumber) {
        // No arrears goes straight on; with arrears, payment continues only if the dialog invokes
        // its callback.
        if (!arrearsInfo.isArrear()) {
            toPay();
        } else {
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
     * Pay and renew need a card with an id and go straight to payment; apply first creates the
     * card on the server and pays from onApplyCardSuccess.
     */
    private void toPay() {
        switch (mCode) {
            case CODE_PAY://支付
                if (mCardInfo != null && mCardInfo.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    // The amount is read from the coupon presenter at launch, so a coupon picked
                    // after this point is not carried.
                    bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
                    Log.d("toPay", "mCouponId:" + mCouponId);
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ, mCardInfo.getTotalprice(), "月卡办理", false, bundle);
                }
                break;
            case CODE_RENEW://续费
                if (mCardInfo != null && mCardInfo.getId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    bundle.putString("couponId", mCouponId);
                    bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
                    Log.d("toPay", "mCouponId:" + mCouponId);
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ, mCardInfo.getTotalprice(), "月卡续费", false, bundle);
                }
                break;
            case CODE_APPLY://申请
                if (mPresenter != null && mCardInfo != null) {
                    mPresenter.reqApplyPloMonthCard(mCardInfo);
                }
                break;

        }
    }

    /**
     * PloCardDetailsPresenter callback 申请月卡成功的回调
     */
    @Override
    public void onApplyCardSuccess(PloCardInfo ploCardInfo) {
        // An application result without an id stops here, so no payment screen opens for it.
        if (ploCardInfo == null || ploCardInfo.getId() == null) {
            return;
        }
        // Started before the payment screen, so the payment screen opens last and sits on top.
        CardActivity.to(this, true);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", ploCardInfo);
        bundle.putString("couponId", mCouponId);
        bundle.putString("couponAmount", mCouponPresenter.getCouponAmount());
        Log.d("toPay", "mCouponId:" + mCouponId);
        PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ, ploCardInfo.getTotalprice(), "月卡办理", false, bundle);
    }

    @Override
    public void handleOrderState(ParkingOrderInfoModel orderInfo, ResCouponEntity resCouponEntity) {
    }


    //===========================   月卡类型   ===================================================================


    public void showMothCardType() {
        // Needs mCardInfo loaded, or this throws; it also replaces the shared list the picker
        // listener reads.
        data = mCardInfo.monthCardTypes;
        if (data == null || data.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }

        showDataDialog("月卡类型", data, txType);
    }

    /**
     * 显示3级联动对话框
     */
    private void showDataDialog(String title, List list, TextView tag) {
        if (list == null || list.isEmpty() || tag == null) {
            return;
        }
        // Stored on every call because the picker below is built once and reused with this field.
        mCurrentDataView = tag;
        if (mOptionsPickerView == null) {
            //返回的分别是三个级别的选中位置
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //类型选择
                    if (null != mCurrentDataView && mCurrentDataView.getId() == R.id.plo_card_details_type) {
                        // Bounds check guards against a stale position if the list changed while
                        // the picker was open.
                        if (data != null && data.size() > options1) {
                            mCardTypeInfo = data.get(options1);
                            mCurrentDataView.setText(mCardTypeInfo.getPickerViewText());
                            //设置金额,时间
                            txAmount.setText(MathsUtil.formatRmbToZh(mCardTypeInfo.getUnitprice()));
                            txStartTime.setText(mCardTypeInfo.startTimeStr);
                            txEndTime.setText(mCardTypeInfo.endTimeStr);
                            //保存卡类型ID
                            cardtypeid = mCardTypeInfo.getMonthcardtypeid();
                        }
                    }
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02))
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03))
                    .setTitleBgColor(getResources().getColor(R.color.background_02))
                    .setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        mOptionsPickerView.setPicker(list);
        // Preselects the entry whose text matches the label; a label matching none gives -1, which
        // selects the first entry, index 0.
        int select = AppUiUtil.indexOfPickerText(list, mCurrentDataView.getText().toString());
        mOptionsPickerView.setSelectOptions(select == -1 ? 0 : select);
        mOptionsPickerView.show();

    }

    //=====================================优惠券==============================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only results with request code 7 and RESULT_OK are handled; a cancelled selection keeps
        // the previous coupon.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            ResCouponEntity resCouponEntity = (ResCouponEntity) data.getSerializableExtra("result_coupon");
            mCouponPresenter.setResCouponEntity(resCouponEntity);
            // The id is copied out so toPay and onApplyCardSuccess pass the newly chosen coupon.
            mCouponId = mCouponPresenter.getCouponId();
            loadCouponMoneyState();
        }
    }

    @Override
    public void setCouponList(boolean isSelectOpt, ResCouponList resCouponList) {
        // A null or empty list leaves the price label untouched and hides the count.
        if (resCouponList != null && resCouponList.data != null && !resCouponList.data.isEmpty()) {
            loadCouponMoneyState();
            setCouponCount(resCouponList.data.size());
        } else {
            setCouponCount(0);
        }
    }

    private void setCouponCount(int count) {
        if (mTextCouponCount != null) {
            // For example 3 gives "3张可用" and shows the label; 0 or less hides it.
            mTextCouponCount.setText(String.format("%s张可用", count));
            mTextCouponCount.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    private void loadCouponMoneyState() {
        String price = mCouponPresenter.getCouponPrice();
        // An empty price means no coupon is chosen, shown as "未使用" with the label unselected.
        if (TextUtils.isEmpty(price)) {
            setCouponPrice("未使用", false);
        } else {
            setCouponPrice(price, true);
        }
    }

    private void setCouponPrice(String text, boolean enable) {
        if (mTextCouponPrice != null) {
            // Null is shown as an empty label rather than passed to setText.
            if (text == null) {
                text = "";
            }
            mTextCouponPrice.setText(text);
            mTextCouponPrice.setSelected(enable);
        }
    }

}
