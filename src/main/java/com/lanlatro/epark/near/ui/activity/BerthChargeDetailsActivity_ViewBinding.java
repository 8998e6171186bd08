/*
 * Looks up fifteen views by id in a source view and assigns them to the matching fields of a
 * BerthChargeDetailsActivity, then nulls those fields on unbind. The ids and field names match
 * BerthChargeDetailsActivitySub_ViewBinding one for one, so renaming an id affects both classes.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FlowBubbleView;

public class BerthChargeDetailsActivity_ViewBinding implements Unbinder {
    private BerthChargeDetailsActivity target;

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target) {
        // The decor view is the lookup root, so setContentView must have run before this
        // constructor or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthChargeDetailsActivity_ViewBinding(BerthChargeDetailsActivity target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException with the quoted field name in the message. The
        // AsType calls also throw when the view found has another class. The View-typed fields
        // skip that check.
        target.mFlowLineDiscount = Utils.findRequiredView(source, R.id.line_discount, "field 'mFlowLineDiscount'");
        target.mFlowBubbleView = Utils.findRequiredViewAsType(source, R.id.charge_berth_detail_bubble, "field 'mFlowBubbleView'", FlowBubbleView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'mName'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'mAddress'", TextView.class);
        target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mDistance'", TextView.class);
        target.mStationType = Utils.findRequiredViewAsType(source, R.id.tv_berth_station_type, "field 'mStationType'", TextView.class);
        target.mUsersLayout = Utils.findRequiredView(source, R.id.charge_berth_users_layout, "field 'mUsersLayout'");
        target.mUsers = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_users, "field 'mUsers'", TextView.class);
        target.mRestNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'mRestNum'", TextView.class);
        target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'mTotalNum'", TextView.class);
        target.mRuleName = Utils.findRequiredViewAsType(source, R.id.tv_charge_berth_rule_name, "field 'mRuleName'", TextView.class);
        target.mElectricityPanel = Utils.findRequiredView(source, R.id.charge_berth_electricity_panel, "field 'mElectricityPanel'");
        target.mElectricityLayout = Utils.findRequiredViewAsType(source, R.id.charge_berth_electricity_layout, "field 'mElectricityLayout'", LinearLayout.class);
        target.benth_delookmap = Utils.findRequiredView(source, R.id.ll_berth_delookmap, "field 'benth_delookmap'");
        target.benth_destartnavegation = Utils.findRequiredView(source, R.id.ll_berth_destartnavegation, "field 'benth_destartnavegation'");
    }

    /**
     * Overrides must call super so these fields are cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        BerthChargeDetailsActivity target = this.target;
        // Guards against unbinding twice; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding cannot be reused.
        this.target = null;

        // After this the activity keeps no references to the looked-up views.
        target.mFlowLineDiscount = null;
        target.mFlowBubbleView = null;
        target.mName = null;
        target.mAddress = null;
        target.mDistance = null;
        target.mStationType = null;
        target.mUsersLayout = null;
        target.mUsers = null;
        target.mRestNum = null;
        target.mTotalNum = null;
        target.mRuleName = null;
        target.mElectricityPanel = null;
        target.mElectricityLayout = null;
        target.benth_delookmap = null;
        target.benth_destartnavegation = null;
    }
}
