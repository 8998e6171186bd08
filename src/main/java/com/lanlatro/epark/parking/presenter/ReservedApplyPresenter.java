/*
 * Handles booking a parking berth. It fetches a section's berth data and opens the apply screen,
 * checks a plate's booking allowance, asks the user to confirm, then submits the booking and shows
 * the result in a dialog. reqBerthBookChek saves the plate, berth code and vehicle type in fields,
 * and the confirm dialog then calls reqBerthBook, which reads them back, so a booking relies on a
 * check having run first. reqReservedRunning loads the current booking records for the view on its
 * own.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedApplyActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.manager.EFailResultManager;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ReservedApplyPresenter extends BasePresenter<ReservedApplyContract.IViewSub, ReservedApplyModel> {

    /**
     * Booking arguments saved by reqBerthBookChek and read by reqBerthBook once the user confirms;
     * they stay null until a check has run.
     */
    private String carNum;
    private String berthCode;
    private String vehicleType;

    public ReservedApplyPresenter(Activity context, ReservedApplyContract.IViewSub view, ReservedApplyModel model) {
        super(context, view, model);
    }

    public void reqAvailableBerth(ResReservedStopInfo info) {
        // Nothing is requested without the stop info and its section id.
        if (info == null || TextUtils.isEmpty(info.sectionid)) return;
        Subscription subscription = mModel.reqAvailableBerth(info.sectionid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedApplyInfo>(mContext, mView) {
                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }

                    @Override
                    protected void onUserSuccess(ResReservedApplyInfo res) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", res);
                        // Opens the apply screen with request code 10. When the caller is
                        // RefreshReservedSearchActivity, that activity is finished after the
                        // launch.
                        AppFunctionUtil.openActivityWithBundleForResult(mContext, ReservedApplyActivity.class, bundle, 10);
                        if (mContext instanceof RefreshReservedSearchActivity) {
                            mContext.finish();
                        }
                    }
                });
        rxManage.add(subscription);
    }

    //检查是否超过预约次数
    public void reqBerthBookChek(String carNum, String berthCode, String vehicleType) {
        this.carNum = carNum;
        this.berthCode = berthCode;
        this.vehicleType = vehicleType;
        Subscription subscription = mModel.reqBerthBookChek(carNum)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedCheckInfo>(mContext, mView) {
                    @Override
                    protected void onUserError(CommonException e) {
                        // The error's payload is passed to the shared failure handler, tagged with
                        // the reserved-apply type.
                        EFailResultManager failResultManager = new EFailResultManager();
                        failResultManager.handleFailInfo(mContext, mView, e.getResObj(), failResultManager.RESERVED_APPLY_TYPE);
                    }

                    @Override
                    protected void onUserSuccess(ResReservedCheckInfo res) {
                        handleCheckSucc(res);
                    }
                });
        rxManage.add(subscription);
    }

    private void handleCheckSucc(ResReservedCheckInfo res) {
        // For example, totaltimes 3 builds "每天可预约3次，确认要预约吗？". Confirming calls reqBerthBook, and
        // the cancel button has no listener.
        String tips = "每天可预约" + res.totaltimes + "次，确认要预约吗？";
        mView.showSelectDialogTips(tips, "预约车位", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                reqBerthBook();
            }
        }, null, true, "确定", "取消");
    }

    //请求预约车位
    public void reqBerthBook() {
        Subscription subscription = mModel.reqBerthBook(carNum, berthCode, vehicleType)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedApplyResultInfo>(mContext, mView) {
                    @Override
                    protected void onUserError(CommonException e) {
                        //业务错误、特殊情况错误
                        handleApplyResult((ResReservedApplyResultInfo) e.getResObj(), false);
                    }

                    @Override
                    protected void onUserSuccess(ResReservedApplyResultInfo res) {
                        handleApplyResult(res, true);
                    }
                });
        rxManage.add(subscription);
    }

    //区分处理：成功、失败提示
    private void handleApplyResult(final ResReservedApplyResultInfo res, boolean isSucc) {
        // Both outcomes show the same dialog with a confirm button. Only the success dialog has an
        // action, and the two calls differ in their last flag.
        if (isSucc) {
            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    // Confirming opens ReservedCountActivity with the new booking id, then
                    // finishes this activity with RESULT_OK.
                    Bundle bundle = new Bundle();
                    bundle.putString("reserved_id", res.bookrecordid);
                    AppFunctionUtil.openActivityWithBundle(mContext, ReservedCountActivity.class, bundle);
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }, true, true);
        } else {
            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {

                }
            }, true, false);
        }
    }

    /**
     * 是否已申请预约
     */
    public void reqReservedRunning() {
        // Passes an empty string as the filter. Errors are ignored, so the view hears only about a
        // successful load.
        Subscription subscription = getPubModel().getBookRecords("")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserError(CommonException e) {

                    }

                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        mView.setRecordSucc(res);
                    }
                });
        rxManage.add(subscription);
    }
}
