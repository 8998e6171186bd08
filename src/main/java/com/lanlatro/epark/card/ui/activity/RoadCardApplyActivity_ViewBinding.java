/*
 * Binds each annotated view of RoadCardApplyActivity by id and forwards clicks on five views to
 * its onClick. unbind undoes both. Each lookup uses ButterKnife's required-view helpers, which
 * throw if the id is missing from the layout, so binding fails at once rather than leaving a null
 * field. Views that carry listeners are kept in fields only so unbind can detach them later.
 */
package com.lanlatro.epark.card.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RoadCardApplyActivity_ViewBinding implements Unbinder {
    private RoadCardApplyActivity target;

    /**
     * Kept only so unbind can remove the click listeners; mBtn is also stored on the target.
     */
    private View mPloCardOkView;
    private View mPloCardAgreementWebView;
    private View mPloCardPlateLayoutView;
    private View mPloCardTypeLayoutView;
    private View mPloCardAreaLayoutView;

    public RoadCardApplyActivity_ViewBinding(RoadCardApplyActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    public RoadCardApplyActivity_ViewBinding(final RoadCardApplyActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_user_name, "field 'mEtName'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_phone, "field 'mEtPhone'", EditText.class);
        target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_idcard, "field 'mEtIDCard'", EditText.class);
        target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
        target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.plo_card_area, "field 'mTvAreaName'", TextView.class);
        target.mTvAreaRoad = Utils.findRequiredViewAsType(source, R.id.tv_area_road, "field 'mTvAreaRoad'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_agreement_cb, "field 'mCheckBox'", CheckBox.class);
        View view;
        // plo_card_ok is both a field target and a click source, so the same view is stored in
        // mBtn and given a listener.
        view = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn' and method 'onClick'");
        target.mBtn = view;
        mPloCardOkView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding, so a double tap on
        // submit does not start two arrears checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
        mPloCardAgreementWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
        mPloCardPlateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
        mPloCardTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.plo_card_area_layout, "method 'onClick'");
        mPloCardAreaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        RoadCardApplyActivity target = this.target;
        // target is nulled right after this check, so a second unbind call throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity; any later use of these fields
        // there would hit null.
        target.mEtName = null;
        target.mEtPhone = null;
        target.mEtIDCard = null;
        target.mTvPlate = null;
        target.mTvType = null;
        target.mTvAreaName = null;
        target.mTvAreaRoad = null;
        target.mCheckBox = null;
        target.mBtn = null;

        // Detaching listeners removes the anonymous classes that hold the target, so the views no
        // longer reference the activity.
        mPloCardOkView.setOnClickListener(null);
        mPloCardOkView = null;
        mPloCardAgreementWebView.setOnClickListener(null);
        mPloCardAgreementWebView = null;
        mPloCardPlateLayoutView.setOnClickListener(null);
        mPloCardPlateLayoutView = null;
        mPloCardTypeLayoutView.setOnClickListener(null);
        mPloCardTypeLayoutView = null;
        mPloCardAreaLayoutView.setOnClickListener(null);
        mPloCardAreaLayoutView = null;
    }
}
