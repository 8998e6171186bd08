/*
 * Loads the member's discount summary through DiscountModel and gives the view either the discount
 * data or null. The view receives null both when totalCount is missing or empty and when it parses
 * to zero or less. The view therefore cannot tell those cases apart.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class DiscountPresenter extends BasePresenter<DiscountContract.IViewSub,DiscountModel> {

    public DiscountPresenter(Activity mContext, DiscountContract.IViewSub mView, DiscountModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqMebDiscount(){
        Subscription subscription = mModel.getMebDiscount()
                .compose(RxUtils.<ResDiscount>getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResDiscount>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResDiscount info) {
                        if(info.totalCount == null || info.totalCount.equals("")){
                            mView.showDiscountInfo(null);
                        }else {
                            // Integer.valueOf parses totalCount, so "3" passes info.data on and
                            // "0" passes null. Non-numeric text throws NumberFormatException
                            // inside onUserSuccess.
                            mView.showDiscountInfo(Integer.valueOf(info.totalCount) > 0 ? info.data : null);
                        }

                    }
                });
        rxManage.add(subscription);
    }


}
