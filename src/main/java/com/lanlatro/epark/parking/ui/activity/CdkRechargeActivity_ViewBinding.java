/*
 * Fills CdkRechargeActivity's code field and submit button from its layout, and nulls them again
 * on unbind. The one-argument constructor searches the activity's decor view, and the field lookup
 * must happen before initView attaches the click listener.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class CdkRechargeActivity_ViewBinding implements Unbinder {
  private CdkRechargeActivity target;

  public CdkRechargeActivity_ViewBinding(CdkRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CdkRechargeActivity_ViewBinding(CdkRechargeActivity target, View source) {
    this.target = target;

    // A missing id fails here with an error that names the field.
    target.etCdk = Utils.findRequiredViewAsType(source, R.id.et_cdk, "field 'etCdk'", EditText.class);
    target.btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind() {
    CdkRechargeActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCdk = null;
    target.btnSubmit = null;
  }
}
