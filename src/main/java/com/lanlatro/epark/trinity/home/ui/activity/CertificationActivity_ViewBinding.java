/*
 * Wires CertificationActivity's views into its fields and routes clicks on five of them to one
 * handler. The clicked views are kept in an array, so unbind removes the same listeners it added.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds CertificationActivity's two licence pictures, their frames and the submit button; every
 * one of them is handled by onViewClicked.
 */
public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Holds the views that received a listener, for removal in unbind; it is null once unbound.
   */
  private View[] clicked;

  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.imagelayout1 = Utils.findRequiredViewAsType(source, R.id.imagelayout1, "field 'imagelayout1'", LinearLayout.class);
    target.imagelayout2 = Utils.findRequiredViewAsType(source, R.id.imagelayout2, "field 'imagelayout2'", LinearLayout.class);
    // Order is image1, imagelayout1, image2, imagelayout2, submit. This line must follow the
    // lookups above, since it reads the fields they just assigned.
    clicked = new View[]{target.image1, target.imagelayout1, target.image2, target.imagelayout2, target.submit};
    for (View view : clicked) {
      // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
      // tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed through, which is the only way onViewClicked can tell the
          // five sources apart.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.image1 = null;
    target.image2 = null;
    target.imagelayout1 = null;
    target.imagelayout2 = null;

    // Listeners are removed before the array is dropped, so the views no longer call into the
    // activity after unbind.
    for (View view : clicked) view.setOnClickListener(null);
    clicked = null;
  }
}
