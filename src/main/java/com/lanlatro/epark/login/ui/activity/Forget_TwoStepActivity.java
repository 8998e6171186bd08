/*
 * Takes a new password for the phone passed in the intent and sends it through
 * ForgetTwoPresenter.reqSetPwd. The submit button stays disabled until the field holds text, and
 * the close button only finishes the screen.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.login.presenter.ForgetTwoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * Second step of resetting the password: the new password for the phone whose SMS code was
 * accepted (extra "phonenun"). On success it closes with RESULT_OK.
 */
public class Forget_TwoStepActivity extends BasisActivity<ForgetTwoPresenter>
        implements View.OnClickListener, ForgetTwoContract.IViewSub {

    /** The extra ForgetPwdPresenter puts the phone in. */
    private static final String EXTRA_PHONE = "phonenun";

    /**
     * Set by Forget_TwoStepActivity_ViewBinding and null again after its unbind.
     */
    View backBtn;
    EditText etPwd;
    Button btnSubmit;

    /**
     * Read from the intent in initView and passed unchanged to reqSetPwd; it is null if the caller
     * left out the extra.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_two_step;
    }

    @Override
    public void initPresenter() {
        mPresenter = new ForgetTwoPresenter(this, this, null);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        backBtn.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Starts disabled because the watcher fires only on a change, so an untouched empty field
        // would otherwise leave submit enabled.
        btnSubmit.setEnabled(false);
        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables submit, even spaces only; no length or character rule
                // is checked here.
                btnSubmit.setEnabled(s.length() > 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_forget_two_close:
                finish();
                break;
            case R.id.forget_btn_submit:
                // The password is sent untrimmed, unlike the SMS code on the first step, which is
                // trimmed.
                mPresenter.reqSetPwd(phone, etPwd.getText().toString());
                break;
        }
    }
}
