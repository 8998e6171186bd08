/*
 * Fills the activity's two view fields from its layout on construction and sets them back to null
 * on unbind; no click listeners are set.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks of DynamicQrCodeActivity: the ticket name and the QR image.
 */
public class DynamicQrCodeActivity_ViewBinding implements Unbinder {
  private DynamicQrCodeActivity target;

  public DynamicQrCodeActivity_ViewBinding(DynamicQrCodeActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicQrCodeActivity_ViewBinding(final DynamicQrCodeActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view has another type.
    target.tvQrcodeName = Utils.findRequiredViewAsType(source, R.id.qrcode_name, "field 'tvQrcodeName'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    DynamicQrCodeActivity target = this.target;
    // A second unbind fails at once, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQrcodeName = null;
    target.ivQrcode = null;
  }
}
