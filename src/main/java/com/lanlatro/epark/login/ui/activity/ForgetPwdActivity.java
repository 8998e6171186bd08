package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.presenter.ForgetPwdPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

/**
 * First step of resetting the password: the phone number and its SMS code. The code is sent only
 * for a registered, active number; once it is accepted, Forget_TwoStepActivity sets the new
 * password, and this screen closes when that succeeds.
 */
public class ForgetPwdActivity extends BasisActivity<ForgetPwdPresenter> implements View.OnClickListener {

    private static final String EXTRA_SHOW_PHONE = "showPhone";
    private static final String EXTRA_PHONE = "phone";
    /** The request code ForgetPwdPresenter starts Forget_TwoStepActivity with. */
    private static final int REQUEST_CODE_SET_PWD = 1;

    View backBtn;
    EditText etPhone;
    EditText etSecurityCode;
    TextView btnSecurityCode;
    Button btnNext;

    private MsgTimerPresenter msgTimerPresenter;
    /** The phone as the login screen showed it, possibly masked (138****1234). */
    private String showPhone;
    /** The full phone behind showPhone. */
    private String phone;

    /**
     * @param showPhone the phone as shown on the calling screen, possibly masked
     * @param phone     the full phone number behind it
     */
    public static void to(Activity context, String showPhone, String phone) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(EXTRA_SHOW_PHONE, showPhone);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initPresenter() {
        addOtherPs(msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode));
        mPresenter = new ForgetPwdPresenter(this, this, null);
        mPresenter.addMsgTimer(msgTimerPresenter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        showPhone = getIntent().getStringExtra(EXTRA_SHOW_PHONE);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (!TextUtils.isEmpty(showPhone)) {
            etPhone.setText(showPhone);
            etPhone.setSelection(etPhone.length());
        }
        backBtn.setOnClickListener(this);
        btnSecurityCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        etPhone.addTextChangedListener(watcher);
        etSecurityCode.addTextChangedListener(watcher);
        checkButtons();
    }

    private final SimpleTextWatcher watcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An edited masked number is no longer the stored one, so it is cleared.
            String text = etPhone.getText().toString();
            if (text.contains("*") && !text.equals(showPhone)) {
                etPhone.setText(null);
                return;
            }
            checkButtons();
        }
    };

    /**
     * The code button needs a valid phone and no running countdown; next also needs a code.
     */
    private void checkButtons() {
        boolean phoneOk = StringsUtil.isPhone(getPhone());
        if (!msgTimerPresenter.isCounting()) {
            btnSecurityCode.setEnabled(phoneOk);
        }
        btnNext.setEnabled(phoneOk && !TextUtils.isEmpty(etSecurityCode.getText().toString().trim()));
    }

    /**
     * The typed phone without spaces; the masked number shown on entry stands for the full one.
     */
    private String getPhone() {
        String text = etPhone.getText().toString();
        if (text.contains("*") && text.equals(showPhone) && !TextUtils.isEmpty(phone)) {
            text = phone;
        }
        return StringsUtil.deleterTrim(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_forget_close:
                finish();
                break;
            case R.id.forget_code_btn:
                mPresenter.reqPhoneExist(getPhone());
                break;
            case R.id.forget_btn_next:
                mPresenter.checkMsgCode(getPhone(), etSecurityCode.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SET_PWD && resultCode == RESULT_OK) {
            finish();
        }
    }
}
