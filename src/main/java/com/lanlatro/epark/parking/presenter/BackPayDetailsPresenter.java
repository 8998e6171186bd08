/*
 * Loads the detail of a back-pay order by id through the model and pushes it to the view. On
 * success the data is set before the views are made visible. A user-level error only hides the
 * views, and other errors are left to the BaseSubscriber defaults.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.parking.interfaces.BackPayDetailsContract;
import com.lanlatro.epark.parking.model.BackPayDetailsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BackPayDetailsPresenter extends BasePresenter<BackPayDetailsContract.IViewSub, BackPayDetailsModel> {

    public BackPayDetailsPresenter(Activity activity, BackPayDetailsContract.IViewSub view, BackPayDetailsModel model) {
        super(activity, view, model);
    }

    public void reqBackDetails(String orderid) {
        Subscription subscription = mModel.reqBackDetails(orderid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBackDetail>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBackDetail obj) {
                        // setData runs before showViews(true), so the view is already populated
                        // when it becomes visible.
                        mView.setData(obj);
                        mView.showViews(true);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showViews(false);
                    }
                });
        rxManage.add(subscription);
    }

}
