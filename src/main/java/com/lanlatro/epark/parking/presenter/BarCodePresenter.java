/*
 * Routes a scanned code to the next screen: a parking code opens the scan payment detail, a berth
 * code opens fast parking, and a charge pile index is looked up before opening the charge
 * application. Each navigation method finishes the scanning activity afterwards. The view learns
 * that a charge lookup has ended through onReqCompleted, called from onCompleted.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.ScanParkDetailActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;

import rx.Subscription;

/**
 * description: 条码扫描页面逻辑控制处理。
 */
public class BarCodePresenter extends BasePresenter<ScanContract.IViewSub, IModel> {

    public BarCodePresenter(Activity activity, ScanContract.IViewSub view, IModel model) {
        super(activity, view, model);
    }

    /**
     * 条码数据处理
     */
    public void toScanDetail(String code) {
        // A null or empty code is ignored, and the scanner stays open.
        if (code == null || code.isEmpty()) return;
        ScanParkDetailActivity.to(mContext, code, "扫码支付", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        mContext.finish();
    }

    public void toFastPark(String berthCode) {
        // The berth code is upper-cased before navigating, so "a102" becomes "A102".
        FastParkActivity.build().setBerthCode(berthCode.toUpperCase()).setEnable(false).to(mContext);
        mContext.finish();
    }

    public void toApplyChargePage(ResChargePileInfo entity) {
        FastChargePresenter.toApplyChargePage(mContext, entity);
        // finish follows each navigation so the scanning activity is closed once the next screen
        // is started.
        mContext.finish();
    }

    public void reqChargeInfo(String index) {
        Subscription subscription = getPubModel()
                .reqChargePileInfo(index, "1")
                .onBackpressureLatest()//解决输入框事件多次响应造成的反压
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResChargePileInfo entity) {
                        // A successful response with no data payload shows a message instead of
                        // navigating.
                        if (entity.data != null) {
                            mView.toApplyChargePage(entity.data);
                        } else {
                            mView.showMsg("获取信息异常");
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsgLong(e.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        //抛异常,不调用complete

                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        //统一异常不处理
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onReqCompleted();
                    }
                });
        rxManage.add(subscription);
    }
}
