/*
 * Connects OrderedPloSuccessActivity's text views to the layout and routes clicks on backhome to
 * onViewClicked; unbind undoes both.
 */
package com.lanlatro.epark.reservedparkingspace.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class OrderedPloSuccessActivity_ViewBinding implements Unbinder {
  private OrderedPloSuccessActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View backhomeViewRef;

  @UiThread
  public OrderedPloSuccessActivity_ViewBinding(OrderedPloSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderedPloSuccessActivity_ViewBinding(final OrderedPloSuccessActivity target, View source) {
    this.target = target;

    target.ploname = Utils.findRequiredViewAsType(source, R.id.ploname, "field 'ploname'", TextView.class);
    target.carnumber = Utils.findRequiredViewAsType(source, R.id.carnumber, "field 'carnumber'", TextView.class);
    target.stopdate = Utils.findRequiredViewAsType(source, R.id.stopdate, "field 'stopdate'", TextView.class);
    target.stoptimeinterval = Utils.findRequiredViewAsType(source, R.id.stoptimeinterval, "field 'stoptimeinterval'", TextView.class);
    View view;
    // backhome is first found as a plain View because the same view fills the field and also gets
    // the listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.backhome, "field 'backhome' and method 'onViewClicked'");
    target.backhome = Utils.castView(view, R.id.backhome, "field 'backhome'", TextView.class);
    backhomeViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked, and therefore finish, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.suceessstr = Utils.findRequiredViewAsType(source, R.id.suceessstr, "field 'suceessstr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderedPloSuccessActivity target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ploname = null;
    target.carnumber = null;
    target.stopdate = null;
    target.stoptimeinterval = null;
    target.backhome = null;
    target.suceessstr = null;

    // Removing the listener stops the view from holding the anonymous listener, which references
    // the activity.
    backhomeViewRef.setOnClickListener(null);
    backhomeViewRef = null;
  }
}
