/*
 * Polls the backend every 6 seconds with a charge application until it leaves the connecting
 * state. Both reqApplyChargeInfo overloads clear rxManage, start an interval whose ticks are
 * flatMapped into apply requests, and share one subscriber: status 2 keeps polling and shows a
 * connecting tip, status 3 stops polling, opens ChargingActivity and finishes this activity with
 * RESULT_OK, and any other status or error stops polling, closes the loading dialog and re-enables
 * the start button. Only the second overload creates ChargingLoadingDialog, so
 * dismissLoadingDialog has to tolerate it being null.
 */
package com.lanlatro.epark.charge.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.charge.dialog.ChargingLoadingDialog;
import com.lanlatro.epark.charge.ui.activity.ChargingActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FastChargeApplyPresenter extends BasePresenter<FastChargeApplyContract.IViewSub,FastChargeApplyModel> {
    /**
     * Handle to the current polling stream, also held by rxManage, which is what every stop path
     * clears.
     */
    private Subscription subscribe;
    public FastChargeApplyPresenter(Activity mContext, FastChargeApplyContract.IViewSub mView, FastChargeApplyModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Set and read only through the accessors; the three-argument overload sends its own
     * parameters, not these fields.
     */
    private String carno;
    private String cartype;
    ChargingLoadingDialog chargingLoadingDialog;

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

    /**
     * 按充电编号申请充电，每6秒轮询一次
     */
    public void reqApplyChargeInfo(final String chargeCode) {
        // Cancels any earlier poll so two intervals never run at once.
        rxManage.clear();
        // interval(0, 6) fires immediately and then at 6, 12, 18 seconds, and so on, until
        // rxManage is cleared.
        subscribe = Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.<Long>getScheduler(true, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long ticker) {
                        // flatMap does not wait for a request to finish, so a response slower than
                        // 6 seconds overlaps the next tick's request.
                        return mModel.reqApplyCharge(chargeCode).compose(RxUtils.<ResBase>getScheduler(false, mView));
                    }
                })
                .subscribe(createApplySubscriber());
        rxManage.add(subscribe);
    }

    /**
     * 按充电编号及车辆信息申请充电，显示Loading并每6秒轮询一次
     */
    public void reqApplyChargeInfo(final String chargeCode,final String carno,final String cartype) {
        rxManage.clear();
        // Kept in a field so every outcome in the shared subscriber can close it.
        chargingLoadingDialog=new ChargingLoadingDialog(mContext);
        chargingLoadingDialog.show();
        subscribe = Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.<Long>getScheduler(false, mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long ticker) {
                        return mModel.reqApplyCharge(chargeCode,carno,cartype).compose(RxUtils.<ResBase>getScheduler(false, mView));
                    }
                })
                .subscribe(createApplySubscriber());
        rxManage.add(subscribe);
    }

    private BaseSubscriber<ResBase> createApplySubscriber() {
        return new BaseSubscriber<ResBase>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResBase data) {
                //status == 2时设备连接中，继续轮询
                if (data.status == 2) {
                    mView.setBtnTips("连接中",false);
                } else {
                    // Clearing rxManage unsubscribes the interval, so no further ticks send
                    // requests.
                    rxManage.clear();
                    if (data.status == 3) {
                        // ChargingActivity is started and the result set before this activity
                        // finishes, so the caller receives RESULT_OK.
                        ChargingActivity.to(mContext);
                        mContext.setResult(Activity.RESULT_OK);
                        dismissLoadingDialog();
                        mContext.finish();
                    } else {
                        dismissLoadingDialog();
                        mView.setBtnTips("开始充电",true);
                        mView.showMsg(data.msg);
                    }
                }
            }

            @Override
            protected void onUserError(CommonException e) {
                // The base handling runs first, then the dialog is closed, the start button
                // re-enabled and polling stopped.
                super.onUserError(e);
                dismissLoadingDialog();
                mView.setBtnTips("开始充电",true);
                rxManage.clear();
            }

            @Override
            protected void onUnifiedError(CommonException e) {

                // Network codes replace the base handling with a fixed message; other unified
                // errors go to the base handler.
                if (isNetworkException(e)) {
                    mView.showMsg("您的网络出现异常");
                } else {
                    super.onUnifiedError(e);
                }

                dismissLoadingDialog();
                mView.setBtnTips("开始充电",true);
                rxManage.clear();
            }
        };
    }

    /**
     * 是否为网络异常状态码
     * @param e
     * @return
     */
    private boolean isNetworkException(CommonException e){
        String code = e.getCode();
        // Exact string match against the two codes; a null code returns false.
        return "1002".equals(code) || "10021".equals(code);
    }

    /**
     * 销毁Loading Dialog
     */
    private void dismissLoadingDialog(){
        // Null when only the single-argument overload has been used, since it never creates the
        // dialog.
        if (chargingLoadingDialog!=null)
            chargingLoadingDialog.dismiss();
    }
}
