/*
 * Presenter for the plate verification screen. reqBindCar sends the bind request through the
 * shared model; on success it sets RESULT_OK and closes the activity so the screen that opened it
 * for a result can react. On failure it shows the error message and leaves the screen open.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class VeriCarPlatePresenter extends BasePresenter<VeriCarPlateContract.IViewSub,BindCarPlateModel> {
    public VeriCarPlatePresenter(Activity context, VeriCarPlateContract.IViewSub iView, BindCarPlateModel iModel) {
        super(context, iView, iModel);
    }


    public void reqBindCar(String carno, boolean isenergy,boolean autopaystatus,String reservemobile, String branddesc){
        // All five arguments go straight to the shared model's bind call, and the declared
        // BindCarPlateModel is not used here.
        Subscription subscription=getPubModel().reqBindCar(carno,isenergy,autopaystatus,reservemobile,branddesc)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // The result is set before finish so that it is delivered to the calling
                        // activity.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });

        rxManage.add(subscription);
    }

}
