/*
 * Connects CarLifeDetailActivity's view fields to the views in its layout and wires the navigation
 * and phone rows to onViewClick. The one-argument constructor looks views up from the window's
 * decor view, so the content view must already be set. unbind reverses this exactly once: it nulls
 * every bound field, detaches both click listeners and throws if it is called again.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.youth.banner.Banner;

public class CarLifeDetailActivity_ViewBinding implements Unbinder {
  private CarLifeDetailActivity target;

  /**
   * This keeps the phone row so that unbind can remove its listener.
   */
  private View view2131232677;

  /**
   * This keeps the navigation row so that unbind can remove its listener.
   */
  private View view2131232821;

  @UiThread
  public CarLifeDetailActivity_ViewBinding(CarLifeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLifeDetailActivity_ViewBinding(final CarLifeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is missing from the layout or
    // the view is of another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.car_life_banner, "field 'banner'", Banner.class);
    target.rl_head_image = Utils.findRequiredView(source, R.id.rl_head_image, "field 'rl_head_image'");
    target.iv_benth_pic = Utils.findRequiredViewAsType(source, R.id.iv_benth_pic, "field 'iv_benth_pic'", ImageView.class);
    target.txStoreName = Utils.findRequiredViewAsType(source, R.id.tx_store_name, "field 'txStoreName'", TextView.class);
    target.llDetail = Utils.findRequiredView(source, R.id.ll_car_life_detail, "field 'llDetail'");
    target.txStoreLoc = Utils.findRequiredViewAsType(source, R.id.tx_store_loc, "field 'txStoreLoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_start_nav, "field 'txStartNav' and method 'onViewClick'");
    target.txStartNav = Utils.castView(view, R.id.tx_start_nav, "field 'txStartNav'", TextView.class);
    view2131232821 = view;
    // With a debouncing listener, a second tap is ignored until the first has been dispatched, so
    // a rapid double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_car_life_tel, "field 'txCarLifeTel' and method 'onViewClick'");
    target.txCarLifeTel = Utils.castView(view, R.id.tx_car_life_tel, "field 'txCarLifeTel'", TextView.class);
    view2131232677 = view;
    // The phone row gets the same debounced handler, so a double tap starts one call rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txCarLifeContent = Utils.findRequiredViewAsType(source, R.id.tx_car_life_content, "field 'txCarLifeContent'", TextView.class);
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLifeDetailActivity target = this.target;
    // Clearing target first is what makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_head_image = null;
    target.iv_benth_pic = null;
    target.txStoreName = null;
    target.llDetail = null;
    target.txStoreLoc = null;
    target.txStartNav = null;
    target.txTime = null;
    target.txCarLifeTel = null;
    target.txCarLifeContent = null;
    target.backBtn = null;
    target.headTitle = null;

    // Removing the listeners stops these views from holding references back to the activity.
    view2131232821.setOnClickListener(null);
    view2131232821 = null;
    view2131232677.setOnClickListener(null);
    view2131232677 = null;
  }
}
