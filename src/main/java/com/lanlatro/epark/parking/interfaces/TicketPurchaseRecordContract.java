/*
 * View contract for ticket purchase records, adding nothing beyond IView.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface TicketPurchaseRecordContract {
    interface IViewSub extends IView {

    }
}
