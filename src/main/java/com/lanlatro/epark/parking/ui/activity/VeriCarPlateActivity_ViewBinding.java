/*
 * Wires a VeriCarPlateActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's fields. Clicks on the frame-number icon, the
 * engine-number icon and the verify button all go to the activity's single onClick. Those three
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners after it clears the activity's references. The activity needs its content view in
 * place before construction, and unbind can run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class VeriCarPlateActivity_ViewBinding implements Unbinder {
  private VeriCarPlateActivity target;

  private View view2131231580;

  private View view2131231574;

  private View view2131230942;

  /**
   * The window's decor view is the search root, so every id is looked up across the whole activity
   * window.
   */
  public VeriCarPlateActivity_ViewBinding(VeriCarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VeriCarPlateActivity_ViewBinding(final VeriCarPlateActivity target, View source) {
    this.target = target;

    View view;
    target.txVeriCarNum = Utils.findRequiredViewAsType(source, R.id.tx_veri_car_num, "field 'txVeriCarNum'", TextView.class);
    // findRequiredView is followed by castView so that one View instance both fills the typed
    // field and receives the click listener; a missing id or a wrong type fails here, with the
    // quoted field description in the error.
    view = Utils.findRequiredView(source, R.id.iv_frame_num, "field 'ivFrameNum' and method 'onClick'");
    target.ivFrameNum = Utils.castView(view, R.id.iv_frame_num, "field 'ivFrameNum'", ImageView.class);
    view2131231580 = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etFrameNum = Utils.findRequiredViewAsType(source, R.id.et_frame_num, "field 'etFrameNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_engine_num, "field 'ivEngineNum' and method 'onClick'");
    target.ivEngineNum = Utils.castView(view, R.id.iv_engine_num, "field 'ivEngineNum'", ImageView.class);
    view2131231574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etEngineNum = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'etEngineNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_veri_car, "field 'btnVeriCar' and method 'onClick'");
    target.btnVeriCar = Utils.castView(view, R.id.btn_veri_car, "field 'btnVeriCar'", Button.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlFrameCar = Utils.findRequiredViewAsType(source, R.id.rl_frame_car, "field 'rlFrameCar'", RelativeLayout.class);
    target.rlFrameEngine = Utils.findRequiredViewAsType(source, R.id.rl_frame_engine, "field 'rlFrameEngine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VeriCarPlateActivity target = this.target;
    // A second call finds target already null and throws, which limits unbind to a single run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txVeriCarNum = null;
    target.ivFrameNum = null;
    target.etFrameNum = null;
    target.ivEngineNum = null;
    target.etEngineNum = null;
    target.btnVeriCar = null;
    target.rlFrameCar = null;
    target.rlFrameEngine = null;

    // The listeners are removed from the stored views so that the views no longer hold listener
    // objects that capture the activity.
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
  }
}
