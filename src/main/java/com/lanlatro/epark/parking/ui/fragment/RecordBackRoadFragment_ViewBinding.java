/*
 * Binds the arrears list screen's pull-to-refresh list, empty view and total text onto
 * RecordBackRoadFragment fields, throwing with the field name if a required view is missing or of
 * the wrong type; unbind nulls them again.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordBackRoadFragment_ViewBinding implements Unbinder {
    private RecordBackRoadFragment target;

    @UiThread
    public RecordBackRoadFragment_ViewBinding(RecordBackRoadFragment target, View source) {
        this.target = target;
        target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
        target.txBackTotal = Utils.findRequiredViewAsType(source, R.id.tx_back_total, "field 'txBackTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordBackRoadFragment target = this.target;
        // Clearing twice throws; target is dropped before the fields are nulled so the binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListviewStop = null;
        target.emptyView = null;
        target.txBackTotal = null;
    }
}
