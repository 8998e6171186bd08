/*
 * Finds the three Forget_TwoStepActivity views by id and writes them into its fields. unbind nulls
 * those fields so the activity stops holding the layout.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the Forget_TwoStepActivity fields. Each id is required, so a missing one throws during
 * construction, naming the field.
 */
public class Forget_TwoStepActivity_ViewBinding implements Unbinder {
    private Forget_TwoStepActivity target;

    public Forget_TwoStepActivity_ViewBinding(Forget_TwoStepActivity target) {
        // The decor view is the root, so the content view must be set first or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public Forget_TwoStepActivity_ViewBinding(Forget_TwoStepActivity target, View source) {
        this.target = target;

        // backBtn needs no cast; etPwd and btnSubmit must be an EditText and a Button, or
        // construction throws naming the field.
        target.backBtn = Utils.findRequiredView(source, R.id.iv_forget_two_close, "field 'backBtn'");
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.forget_et_new_pwd, "field 'etPwd'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.forget_btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        Forget_TwoStepActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.etPwd = null;
        target.btnSubmit = null;
    }
}
