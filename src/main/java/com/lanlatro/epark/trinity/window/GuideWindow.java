/*
 * Shows a series of drawable images one at a time in a transparent popup over an anchor view. Each
 * tap on the image advances to the next drawable, and a tap on the last one closes the popup. The
 * popup helper is created on the first show that has images and is reused after that.
 */
package com.lanlatro.epark.trinity.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;

public class GuideWindow implements View.OnClickListener {
    private Activity mActivity;
    private View mView;
    private ImageView mImageView;
    private PopupWindowHelper mHelper;

    private int[] mDrawableRes;
    /**
     * Index into mDrawableRes of the image on screen; only onClick changes it.
     */
    private int mPosition;

    public GuideWindow(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.trinity_window_guide, null);
        mImageView = mView.findViewById(R.id.window_guide_image);
        mImageView.setOnClickListener(this);
    }

    public void show(View anchor, int... drawableResIds) {
        mDrawableRes = drawableResIds;
        // A null or empty list returns before the helper is built, so nothing appears.
        if (mDrawableRes == null || mDrawableRes.length <= 0) return;
        mImageView.setBackgroundResource(mDrawableRes[mPosition]);

        if (mHelper == null) {
            mHelper = new PopupWindowHelper(mActivity);
            mHelper.setFocusableTouch(false, false);
            mHelper.setBackgroundDrawable(new ColorDrawable(0x00000000));//透明
            mHelper.setAnimationStyle(R.style.AnimFade);
        }
        // Calling show while the popup is already visible only swaps the image; it is not shown a
        // second time.
        if (!mHelper.isShowing()) {
            mHelper.showPopupWindow(mView, anchor, 1f);
        }
    }

    /**
     * Returns true only when a visible popup was actually closed, so callers can tell whether the
     * call did anything.
     */
    public boolean dismiss() {
        if (mHelper != null && mHelper.isShowing()) {
            mHelper.dismissPopupWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // With three drawables, taps at positions 0 and 1 move to 1 and 2; at position 2 the test
        // 3 > 3 fails and the popup closes.
        if (mDrawableRes.length > mPosition + 1) {
            mImageView.setBackgroundResource(mDrawableRes[++mPosition]);
        } else {
            dismiss();
        }
    }
}
