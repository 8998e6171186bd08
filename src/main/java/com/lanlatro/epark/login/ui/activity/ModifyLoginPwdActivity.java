/*
 * Lets a signed-in user change the login password. The button is enabled only while both fields
 * hold more than five characters. A click checks that the new password differs from the old one
 * and passes MathsUtil.regatRegax, then sends the saved phone with the old and new password to
 * ModifyLoginPwdPresenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.presenter.ModifyLoginPwdPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import materialedittext.MaterialEditText;

public class ModifyLoginPwdActivity extends BasisActivity<ModifyLoginPwdPresenter>
        implements View.OnClickListener {

    MaterialEditText etOldPwd, etNewPwd;
    Button btnModifyPwd;

    @Override
    public void initPresenter() {
        mPresenter = new ModifyLoginPwdPresenter(this, this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_login_pwd2;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_change_pwd_close).setOnClickListener(this);

        // Sets the initial button state from the fields' current text, before any typing.
        checkPasswordAndSetBtn(etOldPwd.getText().toString(), etNewPwd);
        btnModifyPwd.setOnClickListener(this);

        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text and reads the other field, so typing in
                // either order keeps the button state current.
                checkPasswordAndSetBtn(s, etNewPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkPasswordAndSetBtn(s, etOldPwd);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    private void checkPasswordAndSetBtn(CharSequence s, MaterialEditText otherPwd) {
        // Both fields need at least six characters; the other field is trimmed but the one being
        // typed is not. Example: old 'abc123' with new '12345' leaves the button disabled.
        if (s.length() > 5) {
            if (otherPwd.getText().toString().trim().length() > 5) {
                btnModifyPwd.setEnabled(true);
            } else btnModifyPwd.setEnabled(false);
        } else btnModifyPwd.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_pwd_close:
                finish();
                break;
            case R.id.btn_modify_pwd:
                UMAnalyzer.onEvent(mContext, "Me_passwordchange");
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();

                // The phone comes from saved preferences, not from anything on this screen.
                String phoneNo = SettingPreferences.getInstance().getUserPhone();
                // Identical passwords are rejected before the pattern check, and a new password
                // that fails regatRegax is cleared so it must be re-entered.
                if (oldPwd.equals(newPwd)) {
                    showMsg("新密码不能与原密码相同");
                    return;
                }
                if (!MathsUtil.regatRegax(newPwd)) {
                    etNewPwd.setText("");
                    showMsg("密码至少包含字母、数字或符号中的两种字符");
                    return;
                }
                mPresenter.reqSetPwd(phoneNo, oldPwd, newPwd);
                break;
        }
    }
}
