/*
 * Assigns ScanFragment's views from the fragment's root view and points three buttons at the
 * fragment's onClick; unbind clears the fields and removes those listeners.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds ScanFragment's camera preview, the scan frame, line, tips and manual-entry parts, and the
 * album, torch and manual-entry buttons, which go to onClick (ScanFragmentSub runs through it).
 */
public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View[] clicked;

  /**
   * This is the only constructor, and it takes the root view explicitly rather than searching an
   * activity window.
   */
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.scan_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    // These four are assigned as plain View, so the lookup only checks that the id exists.
    target.mScanManualLayout = Utils.findRequiredView(source, R.id.scan_manual_layout, "field 'mScanManualLayout'");
    target.mScanTipsLayout = Utils.findRequiredView(source, R.id.scan_tips_layout, "field 'mScanTipsLayout'");
    target.mScanCropLayout = Utils.findRequiredView(source, R.id.scan_crop_layout, "field 'mScanCropLayout'");
    target.mScanLineView = Utils.findRequiredView(source, R.id.scan_line_view, "field 'mScanLineView'");
    // The buttons are locals, not fragment fields, so after construction only the clicked array
    // references them.
    View album = Utils.findRequiredView(source, R.id.iv_album, "method 'onClick'");
    // Checked as ImageView although the local is typed View, so changing the torch button's type
    // in the layout fails here.
    View lamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "method 'onClick'", ImageView.class);
    View manual = Utils.findRequiredView(source, R.id.scan_manual_btn, "method 'onClick'");
    clicked = new View[]{album, lamp, manual};
    for (View view : clicked) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three buttons share onClick, which receives the tapped view to tell them apart.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mScanManualLayout = null;
    target.mScanTipsLayout = null;
    target.mScanCropLayout = null;
    target.mScanLineView = null;

    // Removing the listeners stops taps on these views from calling into a fragment that has been
    // unbound.
    for (View view : clicked) view.setOnClickListener(null);
    clicked = null;
  }
}
