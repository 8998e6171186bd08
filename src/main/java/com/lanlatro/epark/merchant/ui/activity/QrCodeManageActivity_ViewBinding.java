/*
 * Binds the title bar buttons, title text, list and empty view of the coupon management screen
 * into QrCodeManageActivity fields, using the decor view when no source is given. No click
 * listeners are set here, so unbind only clears the fields; it nulls its target first and throws
 * on a second call.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.ui.ListNoDataView_JDZ;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.PullToRefreshRecyclerViewMenu;

public class QrCodeManageActivity_ViewBinding implements Unbinder {
    private QrCodeManageActivity target;

    public QrCodeManageActivity_ViewBinding(QrCodeManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QrCodeManageActivity_ViewBinding(QrCodeManageActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these ids fails in this constructor
        // with the matching field description.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageFiltrationView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageFiltrationView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PullToRefreshRecyclerViewMenu.class);
        target.merchantBuyCouponNoData = Utils.findRequiredViewAsType(source, R.id.merchant_buy_coupon_no_data, "field 'merchantBuyCouponNoData'", ListNoDataView_JDZ.class);
    }

    @Override
    public void unbind() {
        QrCodeManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.closeBtn = null;
        target.headTitle = null;
        target.ptr = null;
        target.merchantBuyCouponNoData = null;
    }
}
