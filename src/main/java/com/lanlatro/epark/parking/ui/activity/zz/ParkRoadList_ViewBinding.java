/*
 * Wires four clickable rows of ParkRoadList to its onViewClick and removes those listeners on
 * unbind. No view is stored in the activity, and the binding keeps each row in a field only so
 * that unbind can reach it.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that ParkRoadList declares with ButterKnife annotations.
 */
public class ParkRoadList_ViewBinding implements Unbinder {
  private ParkRoadList target;

  private View viewRlPayOthers;
  private View viewRlPayBack;
  private View viewRlStopRecord;
  private View viewRlToPark;

  public ParkRoadList_ViewBinding(ParkRoadList target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParkRoadList_ViewBinding(final ParkRoadList target, View source) {
    this.target = target;

    View view;
    // A missing row id throws at bind time, and the message names the method.
    view = Utils.findRequiredView(source, R.id.rl_pay_others, "method 'onViewClick'");
    viewRlPayOthers = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap reaches onViewClick once. The clicked view is passed through, and
    // it is the only thing that tells the four calls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_back, "method 'onViewClick'");
    viewRlPayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_record, "method 'onViewClick'");
    viewRlStopRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_park, "method 'onViewClick'");
    viewRlToPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParkRoadList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Dropping each listener releases the anonymous listener and, with it, the reference to
    // target.
    viewRlPayOthers.setOnClickListener(null);
    viewRlPayOthers = null;

    viewRlPayBack.setOnClickListener(null);
    viewRlPayBack = null;

    viewRlStopRecord.setOnClickListener(null);
    viewRlStopRecord = null;

    viewRlToPark.setOnClickListener(null);
    viewRlToPark = null;
  }
}
