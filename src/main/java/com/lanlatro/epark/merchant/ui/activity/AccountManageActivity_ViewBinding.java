/*
 * Connects AccountManageActivity to its layout. The constructor finds the list, the empty-state
 * view and the search field by id, assigns them to the activity's fields, and routes clicks on the
 * search text to onViewClick. unbind reverses this so the activity no longer holds those views.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  private View view2131231778;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    // Given only the activity, lookups start from its window decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.merchant_account_manage_rv, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.merchant_account_manage_no_data, "field 'mNoDataView'", ListNoDataView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.merchant_account_manage_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.merchant_account_manage_tx, "method 'onViewClick'");
    view2131231778 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind throws; the fields and the listener are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
    target.mNoDataView = null;
    target.mEditText = null;

    view2131231778.setOnClickListener(null);
    view2131231778 = null;
  }
}
