/*
 * Loads a charge pile's information by pile code, keeps it for the view, and opens the charge
 * detail page with it. reqChargePileInfo stores the response's data and calls onNumCallBack(true).
 * The static toApplyChargePage puts the info in a Bundle under "data" and starts
 * ChargeDetailActivity for a result with request code 3.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class FastChargePresenter extends BasePresenter<FastChargeContract.IViewSub, IModel> {

    /**
     * Stays null until a response with non-null data arrives. A later failed or empty response
     * does not clear it, so the previous pile's info remains.
     */
    private ResChargePileInfo resChargePileInfo;

    public ResChargePileInfo getResChargePileInfo() {
        return resChargePileInfo;
    }

    public FastChargePresenter(Activity mContext, FastChargeContract.IViewSub mView, IModel iModel) {
        super(mContext, mView, iModel);
    }

    public void reqChargePileInfo(String pileCode) {
        Subscription subscribe = getPubModel().reqChargePileInfo(pileCode, "2")
                .onBackpressureLatest()
                .compose(RxUtils.<ResChargePileInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResChargePileInfo model) {
                        // A response whose data is null shows a message and leaves the stored info
                        // and the view callback untouched.
                        if (model.data != null) {
                            resChargePileInfo = model.data;
                            mView.onNumCallBack(true);
                        } else {
                            mView.showMsg("获取信息异常");
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                    // The empty override means unified errors from this request show nothing.
                    @Override
                    protected void onUnifiedError(CommonException e) {
                    }
                });
        rxManage.add(subscribe);
    }

    /** 去申请充电界面. */
    public static void toApplyChargePage(Activity activity, ResChargePileInfo resChargePileInfo) {
        // A null argument returns without opening any page.
        if (resChargePileInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", resChargePileInfo);
        // Request code 3 is what the calling activity receives in its result callback for this
        // page.
        AppFunctionUtil.openActivityWithBundleForResult(
                activity, ChargeDetailActivity.class, bundle, 3);
    }
}
