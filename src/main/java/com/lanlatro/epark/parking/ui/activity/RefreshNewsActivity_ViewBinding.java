/*
 * Binds RefreshNewsActivity's list and empty views, found in the window's decor view or in a given
 * root view, and clears them again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshNewsActivity_ViewBinding implements Unbinder {
    private RefreshNewsActivity target;

    public RefreshNewsActivity_ViewBinding(RefreshNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefreshNewsActivity_ViewBinding(RefreshNewsActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a view id that is missing or has the wrong type fails at
        // bind time.
        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_history_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_history_no_data, "field 'emptyView'", ListNoDataView.class);
    }

    @Override
    public void unbind() {
        RefreshNewsActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
    }
}
