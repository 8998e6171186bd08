/*
 * Binds ten child views of a ScanDetailPointView to its fields by resource id, and clears those
 * fields again on unbind. Each lookup goes through ButterKnife's Utils, which throws naming the
 * field if the id is absent or the view has the wrong type. So every id listed here must exist in
 * the layout under the source view.
 */
package com.lanlatro.epark.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; it is null afterwards and marks the binding as released.
   */
  private ScanDetailPointView target;

  public ScanDetailPointView_ViewBinding(ScanDetailPointView target) {
    // The view serves as its own source, so every id is searched within its own child hierarchy.
    this(target, target);
  }

  public ScanDetailPointView_ViewBinding(ScanDetailPointView target, View source) {
    this.target = target;

    target.scanWhiteLine = Utils.findRequiredView(source, R.id.scan_white_line, "field 'scanWhiteLine'");
    target.scanWhiteBottomLine = Utils.findRequiredView(source, R.id.scan_white_bottom_line, "field 'scanWhiteBottomLine'");
    target.ivSmallPoint = Utils.findRequiredViewAsType(source, R.id.iv_small_point, "field 'ivSmallPoint'", ImageView.class);
    target.ivBigPoint = Utils.findRequiredViewAsType(source, R.id.iv_big_point, "field 'ivBigPoint'", ImageView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
    target.txTimeOne = Utils.findRequiredViewAsType(source, R.id.tx_time_one, "field 'txTimeOne'", TextView.class);
    target.txTimeTwo = Utils.findRequiredViewAsType(source, R.id.tx_time_two, "field 'txTimeTwo'", TextView.class);
    target.txLengthTime = Utils.findRequiredViewAsType(source, R.id.tx_length_time, "field 'txLengthTime'", TextView.class);
    target.llTwoTx = Utils.findRequiredViewAsType(source, R.id.ll_two_tx, "field 'llTwoTx'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanDetailPointView target = this.target;
    // Unbind works only once: the target is nulled on the next line, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the references the target holds to the bound child views.
    target.scanWhiteLine = null;
    target.scanWhiteBottomLine = null;
    target.ivSmallPoint = null;
    target.ivBigPoint = null;
    target.avi = null;
    target.txContent = null;
    target.txTimeOne = null;
    target.txTimeTwo = null;
    target.txLengthTime = null;
    target.llTwoTx = null;
  }
}
