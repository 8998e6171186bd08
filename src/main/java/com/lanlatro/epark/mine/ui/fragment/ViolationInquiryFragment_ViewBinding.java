/*
 * Binds the fragment's refresh list and empty view from its inflated layout and clears them again
 * on unbind. The constructor looks up both views by id and throws if either is missing or has the
 * wrong type. unbind nulls both fields and clears its own target, so a second call throws
 * IllegalStateException.
 */
package com.lanlatro.epark.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class ViolationInquiryFragment_ViewBinding implements Unbinder {
  private ViolationInquiryFragment target;

  @UiThread
  public ViolationInquiryFragment_ViewBinding(ViolationInquiryFragment target, View source) {
    this.target = target;

    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr_electronic_invoice, "field 'ptr'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.electronic_invoice_no_data, "field 'emptyView'", ListNoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViolationInquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptr = null;
    target.emptyView = null;
  }
}
