/*
 * Fetches card type lists for four cases through PloCardTypeModel: the month cards one lot
 * supports, road cards, general cards and one-day cards. Each method clears rxManage, subscribes
 * through the shared scheduler transform and reports to the single view callback onCardTypeData
 * with the whole reply and its data list. The lot-specific request passes its PloSearchInfo as the
 * first argument while the other three pass null, so a null first argument marks a list not tied
 * to any lot.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardTypeContract;
import com.lanlatro.epark.card.model.PloCardTypeModel;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class PloCardTypePresenter extends BasePresenter<PloCardTypeContract.IViewSub,PloCardTypeModel>{

    public PloCardTypePresenter(Activity mContext, PloCardTypeContract.IViewSub mView, PloCardTypeModel mModel) {
        super(mContext, mView, mModel);
    }



    public void checkSupportMonthCard(PloSearchInfo info) {
        rxManage.clear();
        // info is captured by the subscriber and echoed back to the view with the result, pairing
        // the lot with its card types.
        Subscription rxSubscription=mModel.checkSupportMonthCard(info)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardTypeList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardTypeList cardType) {
                        mView.onCardTypeData(info,cardType,cardType.data);
                    }
                });
        rxManage.add(rxSubscription);
    }


    public void getRoadCardTypeList(){
        rxManage.clear();
        Subscription rxSubscription=mModel.getRoadCardTypeList()
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardTypeList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardTypeList cardType) {
                        // No lot is involved here, so the first callback argument is null.
                        mView.onCardTypeData(null,cardType,cardType.data);
                    }
                });
        rxManage.add(rxSubscription);
    }



    public void getGeneralCardTypeList(){
        rxManage.clear();
        Subscription rxSubscription=mModel.getGeneralCardTypeList()
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardTypeList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardTypeList cardType) {
                        // Same flow as the road list, again with null for the lot.
                        mView.onCardTypeData(null,cardType,cardType.data);
                    }
                });
        rxManage.add(rxSubscription);
    }


    /**
     * 获取一日游卡类型列表
     */
    public void getOneDayCardTypeList() {
        rxManage.clear();
        // Because every method here clears rxManage, starting another list request before this one
        // returns removes this subscription from rxManage.
        Subscription rxSubscription=mModel.getOneDayCardTypeList()
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<PloCardTypeList>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(PloCardTypeList cardType) {
                        mView.onCardTypeData(null,cardType,cardType.data);
                    }
                });
        rxManage.add(rxSubscription);
    }


}
