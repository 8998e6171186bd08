/*
 * Connects RefreshReservedSearchActivity's view fields and cancel-button handler to the inflated
 * layout, and disconnects them on unbind. The constructor looks up four required views by id and
 * wires tx_reserved_cancel to the activity's click(). unbind nulls those fields and removes the
 * listener, and it may be called only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RefreshReservedSearchActivity_ViewBinding implements Unbinder {
    private RefreshReservedSearchActivity target;

    private View view7f080822;

    public RefreshReservedSearchActivity_ViewBinding(RefreshReservedSearchActivity target) {
        // With no explicit root, the activity's window decor view is searched, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RefreshReservedSearchActivity_ViewBinding(final RefreshReservedSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout must contain each of these ids.
        target.ptrCoupon = Utils.findRequiredViewAsType(source, R.id.ptr_coupon_search, "field 'ptrCoupon'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.coupon_no_data, "field 'emptyView'", ListNoDataView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_reserved_search, "field 'etSearch'", EditText.class);
        target.llFilterView = Utils.findRequiredView(source, R.id.ll_has_no_filter, "field 'llFilterView'");
        view = Utils.findRequiredView(source, R.id.tx_reserved_cancel, "method 'click'");
        view7f080822 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls click() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RefreshReservedSearchActivity target = this.target;
        // A second unbind throws instead of silently clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrCoupon = null;
        target.emptyView = null;
        target.etSearch = null;
        target.llFilterView = null;

        // The listener holds the target, so it is removed before the stored view reference is
        // dropped.
        view7f080822.setOnClickListener(null);
        view7f080822 = null;
    }
}
