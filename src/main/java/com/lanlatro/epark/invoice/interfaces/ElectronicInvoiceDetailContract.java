/*
 * Defines the view callback that receives a loaded InvoiceDetail through setSuccData once the
 * request succeeds.
 */
package com.lanlatro.epark.invoice.interfaces;

import com.lanlatro.epark.invoice.entity.InvoiceDetail;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ElectronicInvoiceDetailContract {
    interface IViewSub extends IView {
        void setSuccData(InvoiceDetail invoiceDetail);
    }
}
