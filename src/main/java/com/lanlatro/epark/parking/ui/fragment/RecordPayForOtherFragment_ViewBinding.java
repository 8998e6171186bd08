/*
 * Connects a RecordPayForOtherFragment to the views in its inflated layout and later lets them go.
 * The constructor finds each view by id and stores it in the matching fragment field: the list,
 * the empty-state view, the plate search box, the clear button and the tips text. unbind nulls
 * those fields so the fragment stops holding the views.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class RecordPayForOtherFragment_ViewBinding implements Unbinder {
    private RecordPayForOtherFragment target;

    public RecordPayForOtherFragment_ViewBinding(RecordPayForOtherFragment target, View source) {
        this.target = target;

        target.ptrListViewPayOther = Utils.findRequiredViewAsType(source, R.id.pay_other_ptr_listview, "field 'ptrListViewPayOther'", PullToRefreshRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.pay_other_no_data, "field 'emptyView'", ListNoDataView.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_pay_other_plate_search, "field 'etPlate'", EditText.class);
        // The clear button is stored as a plain View, so no type check is made for it.
        target.btnClear = Utils.findRequiredView(source, R.id.btn_clear_search_text, "field 'btnClear'");
        target.txSearchTips = Utils.findRequiredViewAsType(source, R.id.tx_pay_other_search_tips, "field 'txSearchTips'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordPayForOtherFragment target = this.target;
        // The target is dropped on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrListViewPayOther = null;
        target.emptyView = null;
        target.etPlate = null;
        target.btnClear = null;
        target.txSearchTips = null;
    }
}
