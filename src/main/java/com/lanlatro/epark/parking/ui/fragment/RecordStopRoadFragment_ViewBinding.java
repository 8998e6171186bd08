/*
 * Binds RecordStopRoadFragment's pull-to-refresh list and its empty-state view by id from the
 * layout, and releases both on unbind. A missing view makes the required lookup fail, with the
 * quoted field name in the message. unbind drops the target first, so calling it twice throws.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

public class RecordStopRoadFragment_ViewBinding implements Unbinder {
    private RecordStopRoadFragment target;

    public RecordStopRoadFragment_ViewBinding(RecordStopRoadFragment target, View source) {
        this.target = target;

        target.ptrListviewStop = Utils.findRequiredViewAsType(source, R.id.stop_ptr_listview, "field 'ptrListviewStop'", PullToRefreshListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.stopDetail_linear, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        RecordStopRoadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListviewStop = null;
        target.emptyView = null;
    }
}
