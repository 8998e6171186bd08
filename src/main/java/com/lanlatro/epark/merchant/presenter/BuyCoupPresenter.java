/*
 * Asks the server whether a merchant may buy a given quantity of a coupon ticket, and tells the
 * view to proceed only when the answer allows it.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.merchant.entity.BuyCoupon;
import com.lanlatro.epark.merchant.interfaces.BuyCouponContract;
import com.lanlatro.epark.merchant.model.BuyCouponModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BuyCoupPresenter extends BasePresenter<BuyCouponContract.IViewSub,BuyCouponModel> {
    public BuyCoupPresenter(Activity context, BuyCouponContract.IViewSub mView, BuyCouponModel mModel) {
        super(context, mView, mModel);
    }

    public void buycouponlimit(String merchantId,String buyNum,String ticketsId){
        Subscription sub=mModel.buycouponlimit(merchantId, buyNum,ticketsId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<BuyCoupon>(mContext,mView){
                    @Override
                    protected void onUserSuccess(BuyCoupon buycoup){
                        // The view's onSuccess runs only when canbuy is true. Otherwise the server
                        // message is shown and onSuccess is not called, so a refusal and a
                        // go-ahead never both reach the view.
                        if (buycoup.canbuy==true){
                            mView.onSuccess();
                        }else {
                            mView.showMsg(buycoup.msg);
                        }
                    }
                });
        rxManage.add(sub);
    }

}
