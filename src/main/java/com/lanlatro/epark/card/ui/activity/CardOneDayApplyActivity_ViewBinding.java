/*
 * Connects the one-day card form to its activity. The constructor finds the form's text, plate,
 * type, checkbox and confirm views and stores them on the activity, and click gives four tap areas
 * a debouncing listener that forwards to target.onClick. unbind clears those fields, then takes
 * each listener off its view; it throws if called twice.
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
 * Binds the one-day card form (the same ids as the general card form) and routes the plate, type, confirm and
 * agreement taps to target.onClick.
 */
public class CardOneDayApplyActivity_ViewBinding implements Unbinder {
  private CardOneDayApplyActivity target;

  private View viewPlate;
  private View viewType;
  private View viewOk;
  private View viewAgreement;

  public CardOneDayApplyActivity_ViewBinding(CardOneDayApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardOneDayApplyActivity_ViewBinding(final CardOneDayApplyActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.plo_card_et_name, "field 'mEtName'", EditText.class);
    target.mTvPlate = Utils.findRequiredViewAsType(source, R.id.plo_card_plate, "field 'mTvPlate'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.plo_card_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIDCard = Utils.findRequiredViewAsType(source, R.id.plo_card_et_idcard, "field 'mEtIDCard'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.plo_card_type, "field 'mTvType'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.plo_card_cb, "field 'mCheckBox'", CheckBox.class);
    // The confirm button is stored as a plain View, and the same id is looked up again below to
    // attach its click listener.
    target.mBtn = Utils.findRequiredView(source, R.id.plo_card_ok, "field 'mBtn'");
    viewPlate = click(source, R.id.plo_card_plate_layout);
    viewType = click(source, R.id.plo_card_type_layout);
    viewOk = click(source, R.id.plo_card_ok);
    viewAgreement = click(source, R.id.plo_card_agreement_web);
  }

  /**
   * Finds the view with this id, failing if it is absent, and forwards its taps to target.onClick
   * with the tapped view, so one method tells the areas apart by id. The view is returned so
   * unbind can remove the listener later; the debouncing listener ignores a tap that comes right
   * after another, so a quick double tap on confirm counts once.
   */
  private View click(View source, int id) {
    View view = Utils.findRequiredView(source, id, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    CardOneDayApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvPlate = null;
    target.mEtPhone = null;
    target.mEtIDCard = null;
    target.mTvType = null;
    target.mCheckBox = null;
    target.mBtn = null;

    // Each listener is removed before its view field is dropped, so a view that outlives the
    // binding stops calling into the activity.
    viewPlate.setOnClickListener(null);
    viewPlate = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
