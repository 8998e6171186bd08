/*
 * Binds the merchant search screen's views into fields of SearchActivity_Merchant and later clears
 * them. The constructor looks up each view by id under a root view and assigns it. It fails if a
 * view is missing or has the wrong type. unbind nulls every field so the activity no longer holds
 * its views. The binding must be created after the activity's layout is set, and unbind may be
 * called only once.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class SearchActivity_Merchant_ViewBinding implements Unbinder {
    private SearchActivity_Merchant target;

    /**
     * Uses the window's decor view as the search root, so the layout must already be inflated when
     * this runs.
     */
    public SearchActivity_Merchant_ViewBinding(SearchActivity_Merchant target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_Merchant_ViewBinding(SearchActivity_Merchant target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.search_car_edit, "field 'mEtSearch'", EditText.class);
        target.pbSearchLoadding = Utils.findRequiredViewAsType(source, R.id.loadding_pb, "field 'pbSearchLoadding'", ProgressBar.class);
        target.headParknearSearch = Utils.findRequiredViewAsType(source, R.id.head_park_search, "field 'headParknearSearch'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.search_car_backbtn, "field 'backBtn'", TextView.class);
        // The refreshable list is looked up by R.id.ptr, so the layout must expose that id for
        // this field.
        target.merchantBuyCouponRv = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'merchantBuyCouponRv'", PullToRefreshRecyclerView.class);
        target.searchNoneDataIv = Utils.findRequiredViewAsType(source, R.id.ptr_novalue, "field 'searchNoneDataIv'", ListNoDataView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", LinearLayout.class);
        target.mBtnClearSearchText = Utils.findRequiredViewAsType(source, R.id.img_search_clearcontent, "field 'mBtnClearSearchText'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target before nulling the field so the views can still be cleared; a second
        // unbind finds null and throws.
        SearchActivity_Merchant target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.pbSearchLoadding = null;
        target.headParknearSearch = null;
        target.backBtn = null;
        target.merchantBuyCouponRv = null;
        target.searchNoneDataIv = null;
        target.drawerLayout = null;
        target.mBtnClearSearchText = null;
    }
}
