/*
 * Binds the two list views of ElectronicInvoiceRecordActivity by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Butterknife's
 * findRequiredViewAsType throws if an id is missing or has the wrong type, so a bad layout fails
 * at bind time. unbind nulls the fields and throws if it is called a second time.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ElectronicInvoiceRecordActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceRecordActivity target;

    public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ElectronicInvoiceRecordActivity_ViewBinding(ElectronicInvoiceRecordActivity target, View source) {
        this.target = target;

        target.ptrInvoice = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptrInvoice'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        ElectronicInvoiceRecordActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call reaches this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrInvoice = null;
        target.emptyView = null;
    }
}
