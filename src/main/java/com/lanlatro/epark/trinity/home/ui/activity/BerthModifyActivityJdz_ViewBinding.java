/*
 * Binds the four view fields of BerthModifyActivityJdz from a root view and routes apply_btn
 * clicks to onClickEvent. Each required lookup throws if its id is missing or has the wrong type.
 * unbind() reverses all of it: it nulls the fields and removes the click listener. A second
 * unbind() throws instead of running again.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;

public class BerthModifyActivityJdz_ViewBinding implements Unbinder {
    private BerthModifyActivityJdz target;

    private View applyBtnView;

    @UiThread
    public BerthModifyActivityJdz_ViewBinding(BerthModifyActivityJdz target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BerthModifyActivityJdz_ViewBinding(final BerthModifyActivityJdz target, View source) {
        this.target = target;

        target.mCbLight = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'mCbLight'", CheckBox.class);
        target.mGroupEdit = Utils.findRequiredViewAsType(source, R.id.view_edit_group, "field 'mGroupEdit'", GroupEditTextViewNew.class);
        target.mTextBerthTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_tips, "field 'mTextBerthTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.apply_btn, "field 'mBtnApply' and method 'onClickEvent'");
        target.mBtnApply = Utils.castView(view, R.id.apply_btn, "field 'mBtnApply'", Button.class);
        applyBtnView = view;
        // A debouncing listener ignores further clicks until its reset runs on the main thread,
        // which stops double taps from reaching onClickEvent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BerthModifyActivityJdz target = this.target;
        // Clearing target marks the binding as used, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbLight = null;
        target.mGroupEdit = null;
        target.mTextBerthTips = null;
        target.mBtnApply = null;
        // Removing the listener drops the reference the anonymous listener holds to the activity.
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
