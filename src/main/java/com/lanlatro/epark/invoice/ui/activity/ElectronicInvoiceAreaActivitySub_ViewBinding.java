/*
 * Binds and unbinds the header text view of ElectronicInvoiceAreaActivitySub on top of its
 * parent's bindings. The one-argument constructor searches the window's decor view. The
 * two-argument one binds the parent's views first, then binds head_right_text into right.
 */
package com.lanlatro.epark.invoice.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity_ViewBinding;
import com.lanlatro.epark.trinity.widget.TextFiltrationView;

public class ElectronicInvoiceAreaActivitySub_ViewBinding extends ElectronicInvoiceAreaActivity_ViewBinding {
  private ElectronicInvoiceAreaActivitySub target;

  public ElectronicInvoiceAreaActivitySub_ViewBinding(ElectronicInvoiceAreaActivitySub target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicInvoiceAreaActivitySub_ViewBinding(ElectronicInvoiceAreaActivitySub target,
      View source) {
    super(target, source);

    this.target = target;

    target.right = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'right'", TextFiltrationView.class);
  }

  @Override
  public void unbind() {
    ElectronicInvoiceAreaActivitySub target = this.target;
    // A second unbind fails fast here. The own field is cleared before super.unbind releases the
    // parent's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;

    super.unbind();
  }
}
