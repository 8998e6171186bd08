/*
 * Binds the progress bar and WebView fields of RegisterAgreementActivity to views under a root
 * view, and nulls them again on unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class RegisterAgreementActivity_ViewBinding implements Unbinder {
  private RegisterAgreementActivity target;

  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target) {
    // When no root is given, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAgreementActivity_ViewBinding(RegisterAgreementActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type throws at bind time.
    target.mPbAgreeMent = Utils.findRequiredViewAsType(source, R.id.pb_agreement, "field 'mPbAgreeMent'", ProgressBar.class);
    target.mWvAgreeMent = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreeMent'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterAgreementActivity target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbAgreeMent = null;
    target.mWvAgreeMent = null;
  }
}
