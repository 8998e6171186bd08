/*
 * Presenter that connects the reservation search view to a ReservedListModel through the
 * BasePresenter constructor. No request is sent from this class.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.interfaces.ReservedSearchContract;
import com.lanlatro.epark.publics.base.BasePresenter;

public class ReservedSearchPresenter extends BasePresenter<ReservedSearchContract.IViewSub,ReservedListModel> {

    public ReservedSearchPresenter(Activity context, ReservedSearchContract.IViewSub iView, ReservedListModel iModel) {
        super(context, iView, iModel);
    }

    public void reqBindCar(){


    }

}
