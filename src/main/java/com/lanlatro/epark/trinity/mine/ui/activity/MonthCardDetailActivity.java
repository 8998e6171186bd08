/*
 * Screen for applying for a new month card or renewing an existing one, chosen by whether a
 * monthcardid extra is present. It reads its ids from the intent, shows charge details and
 * refreshes them from the server on each resume. On a button tap it either applies for a card and
 * then pays, or pays directly for a known card id. MonthCardDetailPresenter makes the requests and
 * routes payment, using a PayPresenter it receives in initPresenter.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardDetailPresenter;
import com.lanlatro.epark.util.AppUiUtil;

public class MonthCardDetailActivity extends BasisActivity<MonthCardDetailPresenter> implements PayContract.IViewSub,MonthCardDetailContract.IViewSub{

    @BindView(R.id.head_title)
    TextView mTitle;
    @BindView(R.id.card_detail_unit_price)
    TextView mTextUnitPrice;
    @BindView(R.id.card_detail_count)
    TextView mTextCount;
    @BindView(R.id.card_detail_time_start)
    TextView mTextTimeStart;
    @BindView(R.id.card_detail_time_end)
    TextView mTextTimeEnd;
    @BindView(R.id.card_detail_amount)
    TextView mTextAmount;
    @BindView(R.id.btn_month_card)
    TextView mBtn;

    private String mCarNumber;
    private String mCardTypeId;
    private String mSectionId;
    private String mSectionName;
    private String mMonthCardId;
    private String mAppliedCardId;// applied for on this screen, not yet paid
    /**
     * Holds the latest charge details, taken from the intent or the last server response; its
     * number is reused for later requests and its shouldpay for payment.
     */
    private ResMonthCardInfo mCardInfo;

    @Override
    public void initPresenter() {
        mPresenter = new MonthCardDetailPresenter(this,this,new MonthCardDetailModel());
        PayPresenter payPresenter = new PayPresenter(this,this,new PayModel());
        // The PayPresenter is registered with the base activity and handed to the detail
        // presenter, which settles zero-amount orders through it.
        addOtherPs(payPresenter);
        mPresenter.setPayPresenter(payPresenter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCarNumber = intent.getStringExtra("carnumber");
        mSectionName = intent.getStringExtra("sectionname");
        mSectionId = intent.getStringExtra("sectionid");
        mCardTypeId = intent.getStringExtra("cardtypeid");
        mMonthCardId = intent.getStringExtra("monthcardid");
    }

    @Override
    public int getLayoutId() {

        return R.layout.trinity_activity_card_detail;
    }

    @Override
    public void initView() {
        // A non-null card id means renewal, which gets one title and one button text; a new
        // application gets the other pair.
        AppUiUtil.initTitleLayout(mMonthCardId == null?"办理月卡" :"续费月卡",this,null);
        if(mMonthCardId != null){
            mBtn.setText("立即续费");
            ViewGroup.LayoutParams layoutParams = mBtn.getLayoutParams();
            if(layoutParams instanceof FrameLayout.LayoutParams) ((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.BOTTOM;
        }else{
            mBtn.setText("立即办理");
        }
        // Details passed in the intent are shown at once, before the server answers in onResume.
        ResMonthCardInfo cardInfo = (ResMonthCardInfo) getIntent().getSerializableExtra("monthcardinfo");
        mCardInfo = cardInfo;
        if(cardInfo != null){
            onCardDetailInfo(cardInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count defaults to 1; once details are known, their number is sent, so each refresh
        // keeps the count last returned.
        int number = 1;
        if(mCardInfo != null){
            number = mCardInfo.number;
        }
        reqCardDetailInfo(number);
    }

    private void reqCardDetailInfo(int number){
        // No request is made without a card type id; mMonthCardId is null when applying, so the
        // model then leaves out cardid.
        if(!TextUtils.isEmpty(mCardTypeId)){
            mPresenter.getCardDetailInfo(mCardTypeId,mMonthCardId,number);
        }
    }

    private void reqAddMonthCard(){
        // A renewal pays for mMonthCardId. After an application has succeeded here, a further tap
        // pays for mAppliedCardId instead of applying again. Otherwise an application is sent only
        // when plate, type, section and a positive count are all present.
        if(mCardInfo == null)return;
        if(mMonthCardId != null){
            toPay(mCardInfo.shouldpay,mMonthCardId,mSectionName);
        }else if(mAppliedCardId != null){
            toPay(mCardInfo.shouldpay,mAppliedCardId,mSectionName);
        }else{
            if(!TextUtils.isEmpty(mCarNumber) && !TextUtils.isEmpty(mCardTypeId)
                    && !TextUtils.isEmpty(mSectionId) && mCardInfo.number > 0){
                mPresenter.addMonthCard(mCarNumber,mCardTypeId,mSectionId,mCardInfo.number);
            }
        }

    }

    private void toPay(String orderAmount,String monthCardId,String sectionName){
        // The payment address is the title text, followed by "-" and the section name when there
        // is one; title T and section S give "T-S".
        String address = mTitle.getText().toString()+(sectionName != null ? "-"+sectionName:"");
        mPresenter.toPay(orderAmount,monthCardId,address);
    }

    @OnClick({R.id.btn_month_card})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_month_card:
                reqAddMonthCard();
                break;
        }
    }

    @Override
    public void onCardDetailInfo(ResMonthCardInfo cardDetailInfo) {
        mCardInfo = cardDetailInfo;
        if(cardDetailInfo != null){
            // Each missing text field is shown as an empty string rather than null.
            mTextUnitPrice.setText(cardDetailInfo.charge != null ? mCardInfo.charge :"");
            mTextCount.setText(String.valueOf(mCardInfo.number));
            mTextTimeStart.setText(mCardInfo.stime != null ? mCardInfo.stime :"");
            mTextTimeEnd.setText(mCardInfo.etime != null ? mCardInfo.etime :"");
            mTextAmount.setText(getResources().getString(R.string.rmb_zh
                    ,mCardInfo.shouldpay != null ? mCardInfo.shouldpay :""));
        }else{
            // A null result shows a message and closes the screen.
            showMsg("月卡信息获取失败");
            finish();
        }
    }

    @Override
    public void handleUserBalance(Double balance) {

    }

    @Override
    public void onApplyCardResult(ResCardApplyResult result) {
        // The new card id is kept so that a repeated tap pays instead of applying again, and
        // payment uses the amount from the application result.
        mAppliedCardId = result.monthcardid;
        toPay(result.shouldpay,result.monthcardid,mSectionName);
    }
}
