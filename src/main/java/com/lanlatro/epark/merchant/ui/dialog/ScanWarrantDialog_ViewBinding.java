/*
 * Binds ScanWarrantDialog's content text and its cancel and agree buttons from a given root view.
 * Taps on either button go to the dialog's single onViewClicked along with the tapped view. The
 * two buttons are kept privately so that unbind can detach their listeners after clearing the
 * dialog's fields; unbind can run once.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that ScanWarrantDialog declares with ButterKnife annotations.
 */
public class ScanWarrantDialog_ViewBinding implements Unbinder {
  private ScanWarrantDialog target;

  private View viewCancel;
  private View viewAgree;

  public ScanWarrantDialog_ViewBinding(final ScanWarrantDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", Button.class);
    // cancel is found again for its click binding; it is the same view as the one stored in
    // target.cancel.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    // Debounced, so a double tap on cancel or agree calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanWarrantDialog target = this.target;
    // Throws if unbind is called again, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.cancel = null;
    target.agree = null;

    // Removing the listener releases the reference the anonymous class holds to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
