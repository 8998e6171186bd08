/*
 * Binds the password-change screen's two MaterialEditText inputs and its button into
 * ModifyLoginPwdActivity's fields, with no click handling, and clears them again on unbind.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

import materialedittext.MaterialEditText;

public class ModifyLoginPwdActivity_ViewBinding implements Unbinder {
    private ModifyLoginPwdActivity target;

    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All three lookups are required, so a layout missing any of these ids, or holding a view of
     * another type, makes construction throw.
     */
    public ModifyLoginPwdActivity_ViewBinding(ModifyLoginPwdActivity target, View source) {
        this.target = target;

        target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", MaterialEditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", MaterialEditText.class);
        target.btnModifyPwd = Utils.findRequiredViewAsType(source, R.id.btn_modify_pwd, "field 'btnModifyPwd'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyLoginPwdActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPwd = null;
        target.etNewPwd = null;
        target.btnModifyPwd = null;
    }
}
