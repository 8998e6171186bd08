/*
 * Runs the same quick-park flow as FastRoadPresenter, except that after a successful postpaid
 * apply, confirming the message dialog opens ParkingSubActivity with the returned berth record
 * instead of the general parking screen, then finishes the activity.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.parking.model.FastParkModel;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.interfaces.FastRoadContract;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingSubActivity;

public class FastRoadPresenterSub  extends FastRoadPresenter{


    public FastRoadPresenterSub(Activity mContext, FastRoadContract.IViewSub mView, FastParkModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * 计费成功
     */

    @Override
    protected void paySuccess(final ResPark resPark, String vehicletypeRid) {
        // resPark is final so that the dialog listener can hand it to the next screen.
        mView.showOnlyMsgDialog(resPark.msg, "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                ParkingSubActivity.to(mContext, resPark);
                mContext.finish();
            }

        }, false);
    }




}
