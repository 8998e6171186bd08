/*
 * Looks up three views of AboutUsActivity, stores them in its fields, and clears those fields
 * again on unbind. Each lookup is required, so a layout missing any of the ids fails at bind time
 * with a message that names the field.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the item list, copyright line and enterprise name of AboutUsActivity.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no root given, the lookup searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxCopyrightTime = Utils.findRequiredViewAsType(source, R.id.tv_copyright_time, "field 'mTxCopyrightTime'", TextView.class);
    target.mTxEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'mTxEnterpriseName'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxCopyrightTime = null;
    target.mTxEnterpriseName = null;
  }
}
