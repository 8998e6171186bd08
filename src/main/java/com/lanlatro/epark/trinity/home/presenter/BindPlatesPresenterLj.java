/*
 * Sends bind, vehicle-type change and unbind requests through BindPlatesModelLj, while the plate
 * list stays with a BindPlatesPresenter passed in at construction. Every request returns at once
 * if that presenter is null. A successful bind is handed to its onBindPlateSuccess. A type change
 * or unbind marks it as changed and has it reload the whole list with reqCarList instead of
 * editing the list locally.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContractLj;
import com.lanlatro.epark.trinity.home.model.BindPlatesModelLj;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

public class BindPlatesPresenterLj extends BasePresenter<BindPlatesContractLj.IViewSub, BindPlatesModelLj> {

    /**
     * Supplied by the caller; it serves both as the guard for each request and as the target of
     * every success callback.
     */
    private BindPlatesPresenter mBindPlatesPresenter;

    public BindPlatesPresenterLj(Activity context, BindPlatesContractLj.IViewSub view, BindPlatesModelLj model, BindPlatesPresenter presenter) {
        super(context, view, model);
        mBindPlatesPresenter = presenter;
    }

    public void reqBindCar(final String carNums, boolean checked, String vehicletype) {
        if (mBindPlatesPresenter == null) {
            return;
        }
        Subscription subscription = mModel.reqBindCar(carNums, checked, vehicletype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        if (mBindPlatesPresenter != null) {
                            mBindPlatesPresenter.onBindPlateSuccess(result);
                        }
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 修改车辆类型
     */
    public void reqBindCarType(final String carnum, String vehicletype) {
        if (mBindPlatesPresenter == null) {
            return;
        }
        Subscription subscription = mModel.reqBindCarType(carnum, vehicletype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        // A null or empty server message falls back to a fixed success text.
                        mView.showMsg(result.msg == null || result.msg.isEmpty() ? "信息修改成功" : result.msg);
                        if (mBindPlatesPresenter != null) {
                            mBindPlatesPresenter.setChange(true);
                            // Reloading replaces the local list wholesale, so the over-limit flag
                            // and counts come fresh from the server.
                            mBindPlatesPresenter.reqCarList();
                        }
                    }
                });
        rxManage.add(subscription);
    }

    public void reqUnBindCar(final BindCarInfo info) {
        if (mBindPlatesPresenter == null || info == null) {
            return;
        }
        String number = info.getCarnumber();
        // An entry with no plate number sends no request.
        if (number == null) {
            return;
        }
        // Unlike BindPlatesPresenter.reqUnBindCar, this sends the vehicle type with the plate, and
        // on success it reloads the list instead of removing one entry.
        Subscription subscription = mModel.reqUnBindCar(number, info.getVehicletype())
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase result) {
                        // Records the same analytics event as the single-presenter unbind path.
                        UMAnalyzer.onEvent(mContext, "Bound_unlinksucceed");
                        mView.showMsg(result.msg);
                        if (mBindPlatesPresenter != null) {
                            mBindPlatesPresenter.setChange(true);
                            mBindPlatesPresenter.reqCarList();
                        }
                    }
                });
        rxManage.add(subscription);
    }

}
