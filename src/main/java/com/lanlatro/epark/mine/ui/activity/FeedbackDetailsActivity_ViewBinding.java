/*
 * Looks up the views of FeedbackDetailsActivity's layout by id, assigns them to its
 * package-private fields, and clears them again on unbind. Each lookup is required, so a layout
 * missing one of these ids, or holding the wrong view type, fails at bind time rather than later
 * with a null field.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.mSelfContent = Utils.findRequiredViewAsType(source, R.id.feedback_details_self_content, "field 'mSelfContent'", TextView.class);
    target.mSelfTime = Utils.findRequiredViewAsType(source, R.id.feedback_details_self_time, "field 'mSelfTime'", TextView.class);
    target.mReplyLayout = Utils.findRequiredView(source, R.id.feedback_details_reply_layout, "field 'mReplyLayout'");
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.feedback_details_reply_content, "field 'mReplyContent'", TextView.class);
    target.mReplyTime = Utils.findRequiredViewAsType(source, R.id.feedback_details_reply_time, "field 'mReplyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    // Unbinding twice is an error: target is cleared on the first call, so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelfContent = null;
    target.mSelfTime = null;
    target.mReplyLayout = null;
    target.mReplyContent = null;
    target.mReplyTime = null;
  }
}
