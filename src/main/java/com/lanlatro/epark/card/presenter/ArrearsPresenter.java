/*
 * Checks whether a plate has unpaid orders before a card renewal and lets the user choose what to
 * do when it has. isArrears asks ArrearsModel and hands the result to the view together with the
 * plate it asked about. showSelectDialog shows the notice with two listeners: one that switches to
 * the native page for MainItemInfo.MAIN_ITEM_TYPE_BACK, and the caller's own.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

/**
 * 欠费相关逻辑
 */

public class ArrearsPresenter extends BasePresenter<ArrearsContract.IViewSub, ArrearsModel> {

    public ArrearsPresenter(Activity activity, ArrearsContract.IViewSub view, ArrearsModel model) {
        super(activity, view, model);
    }

    /**
     * 是否欠费
     *
     */
    public void isArrears(final String carnumber,String cardTypeId) {
        // Clearing first means a new check replaces any earlier one still held in rxManage; the
        // new Subscription is added at the end.
        rxManage.clear();

        Subscription s =
                mModel.isArrears(carnumber,cardTypeId)
                        .compose(RxUtils.<ArrearsResultInfo>getScheduler(true, mView))
                        .subscribe(new BaseSubscriber<ArrearsResultInfo>(mContext, mView) {

                            @Override
                            protected void onUserSuccess(ArrearsResultInfo info) {
                                // carnumber comes from the call, not from the response, so the
                                // view can match the result to the plate that was checked.
                                mView.onArrearsResult(info, carnumber);
                            }

                        });

        rxManage.add(s);
    }

    public void showSelectDialog(PubDialogHelper.PubDialogListener listener) {

        // The inline listener is passed before the caller's listener, in the same order as the
        // labels 去补缴 and 继续办理; the false flag is passed to the view unchanged.
        mView.showSelectDialog("尊敬的车主，您好，您的账户下有一定数额的欠费订单未结清，为不影响办理续费月卡，请尽快缴费~",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        AppFunctionUtil.swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_BACK);

                    }
                }, listener, false, "去补缴", "继续办理");

    }
}
