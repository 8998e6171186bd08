/*
 * Applies to start charging at a charge point and repeats the apply request every 6 seconds until
 * the server reports a final state. Each reqApplyChargeInfo overload first clears rxManage. It
 * then starts an interval whose ticks each send one apply request, and flatMap feeds every
 * response into the subscriber from createApplySubscriber. Status 2 keeps the loop running. Status
 * 3 opens ChargingActivity and finishes this screen with RESULT_OK. Any other status, and any
 * error, clears rxManage and re-enables the start button.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FastChargeApplyPresenter extends BasePresenter<FastChargeApplyContract.IViewSub, FastChargeApplyModel> {

    /**
     * Holds the latest polling loop. It is replaced on each overload call and is also registered
     * in rxManage.
     */
    private Subscription subscribe;
    /**
     * These are read and written only through the accessors. The three-argument overload sends its
     * own carno and cartype parameters instead.
     */
    private String carno;
    private String cartype;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public FastChargeApplyPresenter(Activity mContext, FastChargeApplyContract.IViewSub mView, FastChargeApplyModel iModel) {
        super(mContext, mView, iModel);
    }

    public void reqApplyChargeInfo(final String chargeCode) {
        rxManage.clear();
        // With an initial delay of 0 and a period of 6 seconds, requests go out at 0, 6, 12
        // seconds and so on, until rxManage is cleared.
        subscribe = Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.<Long>getScheduler(true, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        // Each tick's request uses getScheduler(false, ...), so only the outer
                        // interval is composed with true.
                        return mModel.reqApplyCharge(chargeCode)
                                .compose(RxUtils.<ResBase>getScheduler(false, mView));
                    }
                })
                .subscribe(createApplySubscriber());
        rxManage.add(subscribe);
    }

    public void reqApplyChargeInfo(final String chargeCode, final String carno, final String cartype) {
        rxManage.clear();
        subscribe = Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.<Long>getScheduler(true, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        return mModel.reqApplyCharge(chargeCode, carno, cartype)
                                .compose(RxUtils.<ResBase>getScheduler(false, mView));
                    }
                })
                .subscribe(createApplySubscriber());
        rxManage.add(subscribe);
    }

    private BaseSubscriber<ResBase> createApplySubscriber() {
        return new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase data) {
                // Status 2 leaves the loop running and shows the disabled "连接中" button until a
                // later response changes it.
                if (data.status == 2) {
                    mView.setBtnTips("连接中", false);
                } else {
                    // Clearing rxManage ends the polling before navigating or resetting the
                    // button, so no further ticks send apply requests.
                    rxManage.clear();
                    if (data.status == 3) {
                        ChargingActivity.to(mContext);
                        // The result is set before finish() so the activity that started this one
                        // receives RESULT_OK.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    } else {
                        mView.setBtnTips("开始充电", true);
                        mView.showMsg(data.msg);
                    }
                }
            }

            @Override
            protected void onUserError(CommonException e) {
                super.onUserError(e);
                mView.setBtnTips("开始充电", true);
                rxManage.clear();
            }

            @Override
            protected void onUnifiedError(CommonException e) {
                // Codes "1002" and "10021" get a fixed network message in place of the base
                // handling. Other codes go to super.onUnifiedError.
                if (isNetworkException(e)) {
                    mView.showMsg("您的网络出现异常");
                } else {
                    super.onUnifiedError(e);
                }
                mView.setBtnTips("开始充电", true);
                rxManage.clear();
            }
        };
    }

    private boolean isNetworkException(CommonException e) {
        final String code = e.getCode();
        return "1002".equals(code) || "10021".equals(code);
    }
}
