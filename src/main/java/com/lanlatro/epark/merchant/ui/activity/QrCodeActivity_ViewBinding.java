/*
 * Fills QrCodeActivity's name text and QR image fields from its layout and sets them back to null
 * on unbind, with no click handling.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that QrCodeActivity declares with ButterKnife annotations.
 */
public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Looks up from the decor view, so the activity's content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    // A missing id or a wrong widget type throws, and the message names the field.
    target.tvQrcodeName = Utils.findRequiredViewAsType(source, R.id.qrcode_name, "field 'tvQrcodeName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrCodeActivity target = this.target;
    // Only one unbind is allowed, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQrcodeName = null;
    target.ivQrcode = null;
  }
}
