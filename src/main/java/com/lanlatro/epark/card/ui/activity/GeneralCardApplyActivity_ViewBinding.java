/*
 * Connects the general card application form to its activity. The constructor finds the form's
 * fields, including the park name that the one-day form does not have, and stores them on the
 * activity. It then gives five tap areas a debouncing listener that calls target.onClick with the
 * tapped view. unbind runs once only: it nulls the activity's fields, then takes each listener off
 * its view and forgets that view.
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

/**
 * Binds the views and clicks that GeneralCardApplyActivity declares with ButterKnife annotations.
 */
public class GeneralCardApplyActivity_ViewBinding implements Unbinder {
  private GeneralCardApplyActivity target;

  private View viewPloCardPlateLayout;
  private View viewPloCardTypeLayout;
  private View viewPloCardParkLayout;
  private View viewPloCardOk;
  private View viewPloCardAgreementWeb;

  public GeneralCardApplyActivity_ViewBinding(GeneralCardApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralCardApplyActivity_ViewBinding(final GeneralCardApplyActivity target, View source) {
    this.target = target;

    // view is reused for every tap area, so each one is copied into its own field straight away;
    // unbind needs those fields to reach the views.
    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_et_name, "field 'mEtName'", EditText.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_et_idcard, "field 'mEtIDCard'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
    target.mTvParkName = Utils.findRequiredViewAsType(source, R.id.plo_card_park_name, "field 'mTvParkName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_cb, "field 'mCheckBox'", CheckBox.class);
    // The confirm button is kept on the activity as a plain View; its id is looked up again
    // further down to attach the click listener.
    target.mBtn = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn'");
    view = Utils.findRequiredView(source, R.id.plo_card_plate_layout, "method 'onClick'");
    viewPloCardPlateLayout = view;
    // Every area calls the same target.onClick, which tells them apart by the tapped view's id;
    // the debouncing listener ignores a tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_card_type_layout, "method 'onClick'");
    viewPloCardTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_card_park_layout, "method 'onClick'");
    viewPloCardParkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the same confirm view as the mBtn field above, found a second time for its listener.
    view = Utils.findRequiredView(source, R.id.plo_card_ok, "method 'onClick'");
    viewPloCardOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plo_card_agreement_web, "method 'onClick'");
    viewPloCardAgreementWeb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralCardApplyActivity target = this.target;
    // unbind can run only once: target is cleared on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvPlate = null;
    target.mEtPhone = null;
    target.mEtIDCard = null;
    target.mTvType = null;
    target.mTvParkName = null;
    target.mCheckBox = null;
    target.mBtn = null;

    // Each listener is removed before its view field is dropped, so a view that outlives the
    // binding no longer calls into the activity.
    viewPloCardPlateLayout.setOnClickListener(null);
    viewPloCardPlateLayout = null;

    viewPloCardTypeLayout.setOnClickListener(null);
    viewPloCardTypeLayout = null;

    viewPloCardParkLayout.setOnClickListener(null);
    viewPloCardParkLayout = null;

    viewPloCardOk.setOnClickListener(null);
    viewPloCardOk = null;

    viewPloCardAgreementWeb.setOnClickListener(null);
    viewPloCardAgreementWeb = null;
  }
}
