/*
 * Assigns three required views of the activity from the source tree, throwing if any id is
 * missing, and nulls them again on an unbind that may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that PhotoActivity declares with ButterKnife annotations.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    // Kept as a plain View with no class check, unlike the two typed lookups below.
    target.mRlPhoto = Utils.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto'");
    target.mPbPhoto = Utils.findRequiredViewAsType(source, R.id.pb_photo, "field 'mPbPhoto'", ProgressBar.class);
    target.mIvPhotShow = Utils.findRequiredViewAsType(source, R.id.iv_photo_show, "field 'mIvPhotShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoActivity target = this.target;
    // target is nulled on the first call, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPhoto = null;
    target.mPbPhoto = null;
    target.mIvPhotShow = null;
  }
}
