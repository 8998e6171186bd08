/*
 * Presenter that deletes parking records through StopRecordModel. Both reqDeleteOrder overloads
 * store the caller's callback in a field, send the delete request, and on a response with state 1
 * show a success message and invoke that callback. Any other state shows the server's message or a
 * default failure text. Because the callback lives in one field, a second call before the first
 * response replaces it, and both responses then notify the newer callback.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class StopRecordPresenter extends BasePresenter<IView,StopRecordModel> {

    /**
     * This holds the callback of the most recent reqDeleteOrder call from either overload. It may
     * be null, which the success path checks.
     */
    private OnDeleteSuccessCallback mOnDeleteSuccessCallback;


    public StopRecordPresenter(Activity context, IView iView, StopRecordModel iModel) {
        super(context, iView, iModel);
    }

    public void reqDeleteOrder(String orderNo, OnDeleteSuccessCallback mOnDeleteSuccessCallback) {
        // The field is overwritten on every call, and the response handler reads the field rather
        // than the parameter.
        this.mOnDeleteSuccessCallback = mOnDeleteSuccessCallback;

         Subscription subscription=mModel.reqDeleteOrder(orderNo).compose(RxUtils.getScheduler(true,mView))
                 .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {



                     @Override
                     protected void onUserSuccess(ResBase resBase) {
                         // A response that reaches onUserSuccess still counts as deleted only when
                         // state is 1; any other state is treated as a failure.
                         if (resBase.state == 1) {
                             mView.showMsg("删除成功");
                             if (StopRecordPresenter.this.mOnDeleteSuccessCallback != null) {
                                 StopRecordPresenter.this.mOnDeleteSuccessCallback.onDeleteSuccess();
                             }
                         } else {
                             // TextUtils.isEmpty covers both null and "", and either one falls
                             // back to the default failure text.
                             mView.showMsg(!TextUtils.isEmpty(resBase.msg) ? resBase.msg : "删除失败");
                         }
                     }

                     @Override
                     protected void onUserError(CommonException ex) {
                         mView.showMsg(ex.getMsg());
                     }
                 });
        rxManage.add(subscription);
    }



    /**
     * This overload follows the same flow but also sends billType with the order number.
     */
    public void reqDeleteOrder(String orderNo, String billType, OnDeleteSuccessCallback mOnDeleteSuccessCallback) {
        this.mOnDeleteSuccessCallback = mOnDeleteSuccessCallback;

        Subscription subscription=mModel.reqDeleteOrder(orderNo, billType).compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {

                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (resBase.state == 1) {
                            mView.showMsg("删除成功");
                            if (StopRecordPresenter.this.mOnDeleteSuccessCallback != null) {
                                StopRecordPresenter.this.mOnDeleteSuccessCallback.onDeleteSuccess();
                            }
                        } else {
                            mView.showMsg(!TextUtils.isEmpty(resBase.msg) ? resBase.msg : "删除失败");
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }


                });

        rxManage.add(subscription);
    }

    /**
     * The callback is invoked only after a delete response with state 1, and only if a non-null
     * callback was supplied.
     */
    public interface OnDeleteSuccessCallback {
        void onDeleteSuccess();
    }
}
