/*
 * Binds NewRefundActivity's list, empty view and balance text to their layout views, and clears
 * them again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class NewRefundActivity_ViewBinding implements Unbinder {
    private NewRefundActivity target;

    @UiThread
    public NewRefundActivity_ViewBinding(NewRefundActivity target) {
        // Without a given view, the activity's window decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRefundActivity_ViewBinding(NewRefundActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the id is absent or the view is of
        // another type.
        target.ptrListViewRecharge = Utils.findRequiredViewAsType(source, R.id.refresh_ptr_listview, "field 'ptrListViewRecharge'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.refresh_no_data, "field 'emptyView'", ListNoDataView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amout, "field 'tvRefundAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        NewRefundActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ptrListViewRecharge = null;
        target.emptyView = null;
        target.tvRefundAmount = null;
    }
}
