/*
 * Runs the whole recharge flow of RechargePresenter unchanged for RechargeSubContract views and a
 * RechargeSubModel, and adds no behaviour of its own.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;

public class RechargeSubPresenter extends RechargePresenter {

    public RechargeSubPresenter(Activity context, RechargeSubContract.IViewSub view, RechargeSubModel model) {
        super(context, view, model);
    }

}
