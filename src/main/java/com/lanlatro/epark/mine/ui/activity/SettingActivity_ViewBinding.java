/*
 * Binds SettingActivity's six view fields by id and clears them on unbind. Three use typed lookups
 * and three plain View lookups; all are required, so a missing id fails during binding.
 * img_auto_pay, rl_bell, iv_push_message and logoff_user are also ids that the activity's onClick
 * switches on.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.ivAutoPay = Utils.findRequiredViewAsType(source, R.id.img_auto_pay, "field 'ivAutoPay'", ImageView.class);
    target.rlAutoPay = Utils.findRequiredViewAsType(source, R.id.rl_auto_pay, "field 'rlAutoPay'", RelativeLayout.class);
    target.rlBell = Utils.findRequiredViewAsType(source, R.id.rl_bell, "field 'rlBell'", RelativeLayout.class);
    target.mIvPushMessage = Utils.findRequiredView(source, R.id.iv_push_message, "field 'mIvPushMessage'");
    target.mLayoutPushMessage = Utils.findRequiredView(source, R.id.layout_push_message, "field 'mLayoutPushMessage'");
    target.mLayoutLogoff = Utils.findRequiredView(source, R.id.logoff_user, "field 'mLayoutLogoff'");
  }

  @Override
  public void unbind() {
    // Single use: the target is cleared first, and a second call throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAutoPay = null;
    target.rlAutoPay = null;
    target.rlBell = null;
    target.mIvPushMessage = null;
    target.mLayoutPushMessage = null;
    target.mLayoutLogoff = null;
  }
}
