/*
 * Presenter for one reservation's detail screen. reqReservedOne loads the record through the
 * shared model and hands it to the view. Ending a reservation takes two steps: reqEndBerthBook
 * only opens a confirmation dialog, and the end request in toEnd runs only from that dialog's
 * confirm callback. A successful end goes to handleEndSucc, whose dialog sends the user back to
 * the main screen. Each request's subscription is added to rxManage, and any failure is shown to
 * the view as a message.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ReservedCountDetailPresenter extends BasePresenter<ReservedCountDetailContract.IViewSub,PubModel> {

    public ReservedCountDetailPresenter(Activity context, ReservedCountDetailContract.IViewSub iView, PubModel iModel) {
        super(context, iView, iModel);
    }

    public void reqReservedOne(String bookId){
        // The record is fetched by bookId with the same scheduler arguments as the end request,
        // and the parsed ResReservedDetailInfo is passed to the view unchanged.
        Subscription subscription=getPubModel().getBookRecords(bookId).compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext,mView) {


                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo resReservedDetailInfo) {
                        mView.setSucc(resReservedDetailInfo);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        // The subscription joins the presenter's other requests in rxManage instead of being
        // dropped.
        rxManage.add(subscription);
    }

    /**
     * 结束预约检测
     * @param reservedId 预约ID
     */
    public void reqEndBerthBook(final String reservedId){
        // reservedId is final because the confirm listener captures it, so toEnd runs only after
        // the user confirms. No listener is given for the cancel button.
        mView.showSelectDialogTips("您确定要结束车位预约吗？", "结束预约", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                toEnd(reservedId);
            }
        }, null, true, "确认", "取消");
    }

    /**
     * 结束预约
     * @param resId 预约ID
     */
    private void toEnd(String resId){
        // The model sends the end request by id. Nothing in this presenter checks that the user
        // confirmed first, so toEnd must be reached only through the dialog callback.
        Subscription subscription=getPubModel().endBerthBook(resId)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // The server's message from the end response becomes the text of the
                        // success dialog.
                        handleEndSucc(resBase.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }


    public void handleEndSucc(String msg){
        mView.showSubmitDialog(msg,  "", "确定", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // The dialog's single action leaves this detail page and returns to the main
                // screen once the reservation has ended.
                AppFunctionUtil.toBackMain(mContext);
            }
        },false,true);
    }

}
