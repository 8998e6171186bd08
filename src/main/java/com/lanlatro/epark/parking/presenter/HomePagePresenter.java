/*
 * Handles two home screen actions for the main activity. reqLockCar sends a lockOrder request and,
 * on success, shows the server message and gives the road side view the resulting lock state.
 * reqSwithContribut refetches parking state and finds the order matching the given one. It then
 * opens the payment detail or countdown page, or a completed-order page when nothing matches. Both
 * share one RxManage and need a live activity, since onDestroy nulls the references.
 */
package com.lanlatro.epark.parking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.activity.manage.home.HomeRoadSideView;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.ui.activity.AutonomyPayPostActivity;
import com.lanlatro.epark.parking.ui.activity.PayResultCountDownActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.TreeMap;

import rx.Subscription;

/**
 * Standalone presenter that does not use BasePresenter. RxManage and PubModel are created lazily.
 * onDestroy cancels the requests in flight and drops the activity and view references.
 */
public class HomePagePresenter {
    private MainActivity mContext;
    private HomeRoadSideView view;
    private RxManage rxManage;
    private PubModel pubModel;

    public HomePagePresenter(MainActivity mContext, HomeRoadSideView view) {
        this.mContext = mContext;
        this.view = view;
    }

    //切换车辆锁定开关状态,网络请求处理
    public void reqLockCar(final String orderId, final String isLockOrNot) {
        if (rxManage == null) {
            rxManage = new RxManage();
        }
        // Worked example: input "1" counts as locked, so "2" is sent; any other input sends "1".
        // The field keeps the sent value for the success callback.
        this.isLockOrNot = getOrderLockFlag(isLockOrNot) ? "2" : "1";
        // Keys go into a TreeMap, so they stay sorted by key before MajorEx builds the map that is
        // actually sent.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "lockOrder");
        params.put("orderid", orderId);
        params.put("lock", this.isLockOrNot);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(params);
        Subscription subscription = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx)
                .reqLockCar(map)
                .compose(RxUtils.getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mContext) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // Maps the sent value back for the view: sent "2" gives "1" and sent "1"
                        // gives "0", so setLock receives the original input when it was "1" or
                        // "0".
                        String lock = getReverseOrderLock(isLockOrNot);
                        TagUtil.showToast(mContext, resBase.msg);
                        view.setLock(false, lock);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Shared by reqLockCar and its success callback; the callback reads the field when the
     * response arrives, not a copy taken at request time.
     */
    private String isLockOrNot = "1";//开关点击以后的状态。
    //true、车辆锁定，false:车辆解锁
    private boolean getOrderLockFlag(String orderLock) {
        // Only the exact string "1" counts as locked; null or any other value counts as unlocked.
        return ("1").equals(orderLock);
    }
    //获取与之相反的状态.
    private String getReverseOrderLock(String orderLock) {
        return getOrderLockFlag(orderLock) ? "0" : "1";
    }

    public void onDestroy() {
        if (rxManage != null) {
            rxManage.clear();
        }
        // After this the presenter cannot be reused: both request methods pass mContext to
        // BaseSubscriber, and reqLockCar's success path calls view.
        mContext = null;
        view = null;
    }

    //查询停车状态后跳转到对应页面
    public void reqSwithContribut(final ParkingOrderInfo timeinfo) {
        // Logged-out users get no request and no feedback.
        if (!SettingPreferences.getInstance().isLogin()) {
            return;
        }
        // PubModel is created on first use, and RxManage along with it if reqLockCar has not
        // already made one.
        if (pubModel == null) {
            pubModel = new PubModel();
            if (rxManage == null) {
                rxManage = new RxManage();
            }
        }
        Subscription subscription = pubModel.getParkingState()
                .compose(RxUtils.getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext,mContext) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel mode) {
                        // The fresh state is searched for the order passed in; a null match sends
                        // the user to the completed-order page.
                        ParkingOrderInfo timeInfo = getCurrTimeInfo(mode, timeinfo);
                        toContributePaye(timeInfo);
                    }

                    // Only user errors trigger an immediate park data refresh; unified errors just
                    // show the message.
                    @Override
                    protected void onUserError(CommonException e) {
                        // 刷新停车数据
                        AppFunctionUtil.refreshParkDataNow();
                        mContext.showMsg(e.getMsg());
                    }
                    @Override
                    protected void onUnifiedError(CommonException e) {
                        mContext.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    private ParkingOrderInfo getCurrTimeInfo(ParkingOrderInfoModel mode, ParkingOrderInfo timeinfo) {
        // A null model, null or empty parkdata, or no equal orderid all yield null.
        if (mode != null && mode.parkdata != null && !mode.parkdata.isEmpty()) {
            for (ParkingOrderInfo info : mode.parkdata) {
                if (timeinfo.orderid.equals(info.orderid)) {
                    return info;
                }
            }
        }
        return null;
    }
    //根据订单状态跳转处理
    private void toContributePaye(ParkingOrderInfo info) {
        // A missing order, or one without an orderid, is treated as finished.
        if (info == null || TextUtils.isEmpty(info.orderid)){
            toContributeNoData("您的订单已完成");
            return;
        }
        Intent intent = new Intent();
        // The detail page gets both the order id and the whole order; when neither
        // isToContributeDetail nor isToContributeCountDown holds, nothing is opened.
        if (info.isToContributeDetail()) {
            intent.setClass(mContext, AutonomyPayPostActivity.class);
            intent.putExtra("orderid", info.orderid);
            intent.putExtra("timeinfo", info);
            mContext.startActivity(intent);
        } else if (info.isToContributeCountDown()) {
            intent.setClass(mContext, PayResultCountDownActivity.class);
            // The countdown page gets the free payment message with the flag true, plus the
            // order's countdown only when it is non-null.
            PayResultInfo resultInfo = new PayResultInfo(info.freepaymessage, true);
            if (info != null && info.countdown != null) {
                resultInfo.setCountdown(info.countdown);
            }
            intent.putExtra("PayResultInfo", resultInfo);
            mContext.startActivity(intent);
        }
    }

    //无订单数据时跳转并显示提示
    public void toContributeNoData(String tips) {
        Bundle bundle = new Bundle();
        // The tip text travels under the msgtips key to AutonomyPayPostActivity, the same activity
        // the detail branch opens.
        bundle.putSerializable("msgtips", tips);
        AppFunctionUtil.openActivityWithBundle(mContext, AutonomyPayPostActivity.class, bundle);
    }

}
