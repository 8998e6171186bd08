/*
 * Wires FeedbackActivity to its layout: one text view is assigned, and two entries get click
 * listeners. Both listeners forward to the activity's onClick and pass the clicked view, so
 * onClick can tell them apart. The clicked views are kept in fields so unbind can detach the
 * listeners later.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the unread badge of FeedbackActivity and routes its two entries to onClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View complaintView;

  private View historyView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvStriking = Utils.findRequiredViewAsType(source, R.id.tv_striking, "field 'tvStriking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_complaint, "method 'onClick'");
    // Kept only so unbind can remove this view's listener.
    complaintView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStriking = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back to the activity.
    complaintView.setOnClickListener(null);
    complaintView = null;
    historyView.setOnClickListener(null);
    historyView = null;
  }
}
