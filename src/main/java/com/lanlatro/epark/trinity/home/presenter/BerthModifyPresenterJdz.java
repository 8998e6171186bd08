/*
 * Sends a berth change for an order through BerthModifyModelJdz and reports the outcome to the
 * view as a boolean together with the server message. Success and failure both go through
 * onBerthModifyResult. A failure whose response state is 3 also triggers onBerthModifyTimeout.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.home.interfaces.BerthModifyContractJdz;
import com.lanlatro.epark.trinity.home.model.BerthModifyModelJdz;

import rx.Subscription;

public class BerthModifyPresenterJdz extends BasePresenter<BerthModifyContractJdz.IViewSub, BerthModifyModelJdz> {

    public BerthModifyPresenterJdz(Activity context, BerthModifyContractJdz.IViewSub view, BerthModifyModelJdz model) {
        super(context, view, model);
    }

    /**
     * Sends orderId, oldBerth and newBerth. On success the view gets true with the server message.
     */
    public void reqModifyBerth(String orderId, String oldBerth,String newBerth) {
        // Only the newest modification request stays registered in rxManage.
        rxManage.clear();
        Subscription subscription = mModel.reqModifyBerth(orderId, oldBerth,newBerth)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        mView.onBerthModifyResult(true, result.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The base onUserError is not called, so these view callbacks are the only
                        // error reporting, and the message comes from the response carried by the
                        // exception. For state 3 the view gets the false result first, then the
                        // timeout call with the same message.
                        mView.onBerthModifyResult(false, ex.getResObj().msg);
                        //state 为 3 时另行通知超时
                        if (ex.getResObj().state == 3) {
                            mView.onBerthModifyTimeout(ex.getResObj().msg);
                        }
                    }
                });
        rxManage.add(subscription);
    }

}
