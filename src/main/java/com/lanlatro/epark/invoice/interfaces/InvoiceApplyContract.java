/*
 * Defines the view callback that receives a ReInvoiceInfo once the invoice detail lookup succeeds.
 */
package com.lanlatro.epark.invoice.interfaces;

import com.lanlatro.epark.entity.ReInvoiceInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface InvoiceApplyContract {
    interface IViewSub extends IView {
        void onGetInvoiceDetailSuccess(ReInvoiceInfo reInvoiceInfo);
    }
}
