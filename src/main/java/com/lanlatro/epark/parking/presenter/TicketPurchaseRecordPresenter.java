/*
 * Presenter that connects the ticket purchase record view to its TicketPurchaseRecordModel through
 * the BasePresenter constructor. It sends no requests of its own.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.lanlatro.epark.parking.interfaces.TicketPurchaseRecordContract;
import com.lanlatro.epark.parking.model.TicketPurchaseRecordModel;
import com.lanlatro.epark.publics.base.BasePresenter;

public class TicketPurchaseRecordPresenter extends BasePresenter<TicketPurchaseRecordContract.IViewSub,TicketPurchaseRecordModel> {


    public TicketPurchaseRecordPresenter(Activity context, TicketPurchaseRecordContract.IViewSub iView, TicketPurchaseRecordModel iModel) {
        super(context, iView, iModel);
    }
}
