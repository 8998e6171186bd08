/*
 * Connects ShowAdvertisementActivity's skip button, ad picture and logo to their layout views,
 * from the activity's decor view or a given root, and clears them on unbind. Each lookup fails if
 * the view is missing or of another type.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ShowAdvertisementActivity_ViewBinding implements Unbinder {
  private ShowAdvertisementActivity target;

  public ShowAdvertisementActivity_ViewBinding(ShowAdvertisementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowAdvertisementActivity_ViewBinding(ShowAdvertisementActivity target, View source) {
    this.target = target;

    target.skipbutton = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'skipbutton'", Button.class);
    target.adshow = Utils.findRequiredViewAsType(source, R.id.ad_show, "field 'adshow'", ImageView.class);
    target.adlogo = Utils.findRequiredViewAsType(source, R.id.iv_start_bg, "field 'adlogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowAdvertisementActivity target = this.target;
    // Nulling target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipbutton = null;
    target.adshow = null;
    target.adlogo = null;
  }
}
