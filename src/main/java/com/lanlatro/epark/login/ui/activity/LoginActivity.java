/*
 * Signs a user in by phone number and password and hands the request to LoginPresenter. initView
 * fills the fields either from the launching intent or from SettingPreferences. A saved phone is
 * shown masked, and a saved password is shown as the PW marker. Later, getUserName and
 * requestLogin turn the masked phone and the marker back into the stored phone and stored password
 * value. loginWatch enables the login button only for an 11-character name and a password of at
 * least six characters, and it clears a masked name once that name is edited. A registration that
 * returns RESULT_OK closes this screen too.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.interfaces.LoginContract;
import com.lanlatro.epark.login.model.LoginModel;
import com.lanlatro.epark.login.presenter.LoginPresenter;
import com.lanlatro.epark.merchant.ui.activity.PrivacyPolicyActivity;
import com.lanlatro.epark.merchant.ui.activity.UserProtocolActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.NetworkUtils;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class LoginActivity extends BasisActivity<LoginPresenter> implements View.OnClickListener, LoginContract.IViewSub, View.OnFocusChangeListener {

    protected static final int REQUEST_CODE_REGISTER = 1;
    protected static final String PHONENUMBER = "phonenumber";
    /**
     * Masked form of the saved phone as shown in etName; getUserName compares against it to tell
     * whether the field still holds the unedited mask.
     */
    public String phoneStr = "";
    private SettingPreferences spf;
    /**
     * Value sent to the presenter: either the stored password value or the MD5 of the typed text.
     */
    private String pwMD5 = "";
    private String phoneNo = "";
    /**
     * Put into the password field when a password is saved. requestLogin recognises it by equality
     * and sends the stored value instead of hashing it.
     */
    private String PW = "&&%%$$&&&&";

    public boolean isCheck = false;
    public static boolean hasCheckVersion;
    View ivHead,ivClose;
    Button btnLogin;
    EditText etName,etPwd;
    TextView tx_forget,tx_register,login_privacy_policy,txloginUrl,he;
    CheckBox lbSave;

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter(this, this, new LoginModel());
    }

    public static void to(Context context) {
        context.startActivity(new Intent(context, Subclass.getClass(LoginActivity.class)));
    }

    public static void to(Activity context, int requestCode) {
        to(context, null, requestCode);
    }

    /**
     * Extras are copied only when a bundle is given; the outcome returns to the caller's
     * onActivityResult under requestCode.
     */
    public static void to(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, Subclass.getClass(LoginActivity.class));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        initRxbus();
    }

    @Override
    public void initView() {
        spf = SettingPreferences.getInstance();
        ivClose.setOnClickListener(this);

        btnLogin.setOnClickListener(this);
        btnLogin.setEnabled(false);

        tx_register.setOnClickListener(this);
        tx_forget.setOnClickListener(this);
        txloginUrl.setOnClickListener(this);
        if (login_privacy_policy != null) {
            login_privacy_policy.setVisibility(View.VISIBLE);
            he.setVisibility(View.VISIBLE);
        }
        // With STATUS 1 the phone comes from the PHONENUMBER extra and the password is left empty
        // for typing; otherwise saved values are used.
        if (getIntent().getIntExtra("STATUS", 0) == 1) {
            etName.setText(getIntent().getStringExtra(PHONENUMBER));
            etPwd.setText("");
            etPwd.requestFocus();
        } else if (!"".equals(spf.getUserPhone()) && !"".equals(spf.getUserPassword())) {
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText(PW);
        } else if (!"".equals(spf.getUserPhone())) {
            phoneStr = spf.getUserPhoneObscure();
            etName.setText(phoneStr);
            etPwd.setText("");
            etPwd.requestFocus();
        }

        // The marker is ten characters long, so a restored password enables the button at once,
        // while an empty password leaves it disabled.
        if (getPassword().length() > 6) {
            btnLogin.setEnabled(true);
        }

        etName.addTextChangedListener(loginWatch);
        etPwd.addTextChangedListener(loginWatch);
        etName.setOnFocusChangeListener(this);
        etPwd.setOnFocusChangeListener(this);
        etPwd.getRootView().setBackgroundColor(Color.WHITE);
        // Opening this screen signs the device out of push and analytics before any new login.
        PushManager.logout(this);
        UMAnalyzer.onSignOff();
        UMAnalyzer.onEvent(mContext, "Login_page");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Login_return");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_register_tips:
                RegisterActivity.to(this, REQUEST_CODE_REGISTER);
                break;
            case R.id.tx_forget:
                ForgetPwdActivity.to(this, etName.getText().toString().trim(), getUserName());
                break;
            case R.id.login_btn:
                // The network and agreement checks come first, so no request is sent without a
                // connection or with the agreement box unticked.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    TagUtil.showToast(this, "无法连接网络");
                    return;
                }
                if (!lbSave.isChecked()) {
                    TagUtil.showToast(this, "请先同意并勾选用户使用协议与用户隐私政策");
                    return;
                }
                UMAnalyzer.onEvent(mContext, "Login_submit");
                requestLogin(getUserName(), getPassword());
                break;
            case R.id.iv_login_close:
                finish();
                UMAnalyzer.onEvent(mContext, "Login_return");
                break;

            case R.id.tx_login_url:
                try {
                    startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void onViewClicked() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a registration returning RESULT_OK ends the login screen as well; any other result
        // leaves it open.
        if (REQUEST_CODE_REGISTER == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 登录请求
     */
    private void requestLogin(String userName, String password) {
        // Equality with the marker means the saved password was not edited, so the stored value is
        // sent unchanged; any other text is MD5-hashed. The resolved phone is kept in phoneNo.
        if (password.equals(PW)) {
            pwMD5 = spf.getUserPassword();
        } else {
            pwMD5 = MathsUtil.getMD5Code(password);
        }
        this.phoneNo = userName;
        mPresenter.reqLogin(userName, pwMD5);
    }


    public String getUserName() {
        String strTemp = etName.getText().toString();
        // If the field still equals the masked phoneStr, the full stored number replaces it. A
        // value that contains '*' but differs from phoneStr is passed on as typed, then through
        // StringsUtil.deleterTrim.
        if (strTemp.contains("*") && !TextUtils.isEmpty(phoneStr) && strTemp.equals(phoneStr)) {
            strTemp = spf.getUserPhone();
        }
        strTemp = StringsUtil.deleterTrim(strTemp);
        return strTemp;
    }

    public String getPassword() {
        return etPwd.getText().toString();
    }


    //登录框的输入验证
    public TextWatcher loginWatch = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String username = etName.getText().toString();
            // Editing a masked number clears the field, so the user must type the whole number.
            // The cleared text has no '*', so the nested callback that setText triggers stops
            // there.
            if (username.contains("*") && (TextUtils.isEmpty(phoneStr) || !username.equals(phoneStr))) {
                etName.setText(null);
            }
            // Example: an 11-digit number with password 'abc123' enables the button, while a
            // 10-digit number or a 5-character password disables it. The name checked is the one
            // resolved by getUserName.
            if (getPassword().length() >= 6 && getUserName().length() == 11) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
    };

}
