/*
 * Drives the month-card detail screen by fetching charge details, submitting card applications and
 * routing payment by amount. Both requests run through the model, are observed via
 * RxUtils.getScheduler with mView, and pass only successful results back to the view. rxManage is
 * cleared before each request, so a detail request and an application share it and only the newest
 * subscription is held. setPayPresenter must be called before toPay, because zero-amount orders
 * are settled through that PayPresenter.
 */
package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;

import java.math.BigDecimal;

import rx.Subscription;

public class MonthCardDetailPresenter extends BasePresenter<MonthCardDetailContract.IViewSub,MonthCardDetailModel> {

    /**
     * Supplied by the screen through setPayPresenter and used only for zero-amount payments.
     */
    private PayPresenter payPresenter;

    public MonthCardDetailPresenter(Activity mContext, MonthCardDetailContract.IViewSub mView, MonthCardDetailModel mModel) {
        super(mContext, mView, mModel);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void getCardDetailInfo(String typeId,String cardId ,int num){
        rxManage.clear();
        Subscription subscribe = mModel.getCardDetailInfo(typeId,cardId,num)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResMonthCardInfo>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardInfo resMonthCardInfo) {
                        mView.onCardDetailInfo(resMonthCardInfo);
                    }
                });
        rxManage.add(subscribe);

    }

    public void addMonthCard(String carNumber,String typeId,String sectionId,int num){
        rxManage.clear();
        Subscription subscribe = mModel.addMonthCard(carNumber, typeId, sectionId, num)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResCardApplyResult>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResCardApplyResult resCardApplyResult) {
                        mView.onApplyCardResult(resCardApplyResult);
                    }
                });
        rxManage.add(subscribe);

    }

    public void toPay(String shouldPay,String monthCardId,String orderAddress){
        // shouldPay must parse as a decimal number, otherwise the BigDecimal constructor throws
        // NumberFormatException; compareTo ignores scale, so "0.00" counts as zero.
        BigDecimal bigDecimal = new BigDecimal(shouldPay);
        int result = bigDecimal.compareTo(new BigDecimal("0"));
        // A zero total, for example "0" or "0.00", is paid straight away with
        // MultiPayInfo("TYPE_OWN") and no payment screen; a negative total matches neither branch
        // and nothing happens.
        if(result == 0){
            payPresenter.payMonthCardOrder(monthCardId,shouldPay,new MultiPayInfo("TYPE_OWN"));
        }else if(result == 1){
            // A positive total such as "12.50" opens PaySubActivity with 12.5 as a double plus the
            // order address and card id, started for a result with request code 7.
            Intent intent = new Intent(mContext,PaySubActivity.class);
            intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_CARD);
            intent.putExtra("should_pay_money",Double.parseDouble(shouldPay));
            intent.putExtra("order_address",orderAddress);
            intent.putExtra("month_card_id",monthCardId);
            mContext.startActivityForResult(intent,7);
        }
    }
}
