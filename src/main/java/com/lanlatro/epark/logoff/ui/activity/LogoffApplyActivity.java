/*
 * Second step of cancellation: shows the masked phone number and any server tips from the
 * LogoffInfo passed in, requests a verification code for that number when the screen loads or when
 * the get-code view is tapped, and submits the code with a typed reason through
 * LogoffApplyPresenter. A MsgTimerPresenter bound to the get-code view is shared with the logoff
 * presenter. When the presenter reports success, onLogoffSuccess clears the local session and
 * moves on to LogoffResultActivity.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.logoff.presenter.LogoffApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;

public class LogoffApplyActivity extends BasisActivity<LogoffApplyPresenter> implements LogoffApplyContract.IViewSub {

    @BindView(R.id.logoff_user_phone)
    TextView txPhone;
    @BindView(R.id.logoff_security_code)
    EditText etSecurityCode;
    @BindView(R.id.logoff_security_code_get)
    TextView txGetCode;
    @BindView(R.id.logoff_reason)
    EditText etReason;
    @BindView(R.id.logoff_reason_length)
    TextView txReasonLength;
    @BindView(R.id.logoff_tips_layout)
    View layoutTips;
    @BindView(R.id.logoff_tips)
    TextView txTips;

    /**
     * Both come from the launching intent; initData finishes the screen when either is missing.
     */
    private LogoffInfo mInfo;
    private String mPhone;

    /**
     * LogoffInfo goes in as a Serializable extra and is read back with getSerializableExtra under
     * the same "data" key.
     */
    public static void to(Context context, LogoffInfo info, String phone) {
        Intent intent = new Intent(context, LogoffApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // The instanceof test leaves mInfo null for a missing or wrong-typed extra instead of
        // throwing a ClassCastException.
        if (data instanceof LogoffInfo) {
            mInfo = (LogoffInfo) data;
        }
        mPhone = intent.getStringExtra("phone");
        if (mInfo == null || mPhone == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销申请", this, null);
        // Only an 11-character number is masked, keeping the first three and last four characters:
        // 12345678901 shows as 123****8901; any other length is shown unchanged.
        txPhone.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : mPhone);
        // An absent or empty tips string hides the whole tips block; otherwise the tips are
        // rendered as HTML.
        layoutTips.setVisibility(mInfo.tips == null || mInfo.tips.isEmpty() ? View.GONE : View.VISIBLE);
        txTips.setText(mInfo.tips == null || mInfo.tips.isEmpty() ? "" : Html.fromHtml(mInfo.tips));

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, e.g. 5 characters show as 5/200; this code
                // only displays the count and does not cut the text.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });

    }

    @Override
    public void initPresenter() {
        // The one MsgTimerPresenter, bound to txGetCode, is registered with the base activity
        // through addOtherPs and also handed to the logoff presenter, so both hold the same
        // instance.
        MsgTimerPresenter msgP = new MsgTimerPresenter(this, null, null, txGetCode);
        addOtherPs(msgP);
        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgP);
    }

    @Override
    public void initReq() {
        super.initReq();
        // A code is requested as soon as the screen loads, without waiting for a tap.
        reqMsgCode();
    }

    private void reqMsgCode() {
        // Requests are skipped quietly when the presenter is not ready or the phone fails
        // StringsUtil.isPhone.
        if (mPresenter != null && mPhone != null && StringsUtil.isPhone(mPhone)) {
            mPresenter.reqMsgCode(mPhone);
        }
    }

    private void reqLogoff() {
        if (mPresenter != null && mPhone != null && StringsUtil.isPhone(mPhone)) {
           String code = etSecurityCode.getText().toString().trim();
           if (code.isEmpty()) {
               // An empty field is reported with its own hint text as the message, and nothing is
               // sent.
               showMsg(etSecurityCode.getHint().toString());
               return;
           }
            String reason = etReason.getText().toString().trim();
            if (reason.isEmpty()) {
                showMsg(etReason.getHint().toString());
                return;
            }
            mPresenter.reqLogoff(mPhone, reason, code);
        }
    }

    @OnClick({R.id.logoff_security_code_get, R.id.logoff_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_security_code_get:
                reqMsgCode();
                break;
            case R.id.logoff_ok:
                reqLogoff();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    public void onLogoffSuccess(String message) {
        // Local state is torn down first: analytics and push are signed out and stored user data
        // cleared before navigating, and the result screen is started after the main-screen call
        // so it is the last activity launched.
        UMAnalyzer.onSignOff();
        PushManager.logout(this);
        SettingPreferences.getInstance().clearUserMsg(true);
        PubDialogHelper.exitAction(this);
        AppFunctionUtil.toBackMain(this,"TAB_MAIN_HOME");
        LogoffResultActivity.to(this, message);
        finish();
    }

}
