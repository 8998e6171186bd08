/*
 * Shows the cancellation form for the LogoffInfo and phone passed by to, and submits it. The
 * checksms flag of that info decides three things: whether the code area is shown, whether a code
 * is requested on load, and whether an empty code blocks the submit. isApprove decides whether
 * submitting first asks for confirmation. On success the screen ends the local session and opens
 * the result screen.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.loginoff.presenter.LogoffApplyPresenter;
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
    public static void to(Context mContext, LogoffInfo info, String phone) {
        Intent intent = new Intent(mContext, LogoffApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("phone", phone);
        mContext.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // The timer is handed to the presenter so it can start or reset the countdown on
        // txGetCode; addOtherPs also registers it with the activity.
        MsgTimerPresenter msgProxy = new MsgTimerPresenter(this, null, null, txGetCode);
        addOtherPs(msgProxy);
        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgProxy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof LogoffInfo) {
            mInfo = (LogoffInfo) data;
            if (!mInfo.checksms) {
                //不需要发送短信验证，隐藏验证码区域
                verification.setVisibility(View.GONE);
            }
        }
        mPhone = intent.getStringExtra("phone");
        // Both extras are required; a missing or wrongly typed data extra leaves mInfo null, and
        // the screen is closed.
        if (mInfo == null || mPhone == null) {
            finish();
        }
    }

    //---------------------------------------------------------------------点击事件start
    TextView txPhone;//手机号
    EditText etReason;//注销理由
    EditText etSecurityCode;//验证码
    TextView txGetCode;
    TextView txReasonLength;
    View layoutTips;
    TextView txTips;
    View verification;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_security_code_get:
                reqMsgCode();
                break;
            case R.id.logoff_ok:
                // When isApprove is true the request is sent at once; otherwise reqLogoff runs
                // only from the confirm dialog's callBack.
                if (mInfo.isApprove) {
                    reqLogoff();
                } else {
                    String msg = "确认注销吗？";
                    showOnlyMsgDialog(msg
                            , "注销确认"
                            , new PubDialogHelper.PubDialogListener() {
                                @Override
                                public void callBack() {
                                    reqLogoff();
                                }
                            }
                            , false);
                }
                break;
        }
    }

    private LogoffInfo mInfo;
    private String mPhone;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销确认", this, null);
        String showPhone = mPhone;
        // Only an 11-character number is masked: for 13812345678 the first three and last four
        // characters remain, giving 138****5678. Other lengths are shown as they are.
        if (mPhone.length() == 11) {
            showPhone = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
        }
        txPhone.setText(showPhone);
        boolean isShow = mInfo.tips != null && !mInfo.tips.isEmpty();
        layoutTips.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // tips is treated as HTML; a null or empty value hides layoutTips and clears the text.
        txTips.setText(isShow ? Html.fromHtml(mInfo.tips) : "");
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 37 characters give 37/200.
                // This only reports the count and does not cut the input.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });
    }

    @Override
    public void initReq() {
        super.initReq();
        // The first code is requested on load only when SMS checking is on; later codes come from
        // the get-code button.
        if (mInfo.checksms) {
            reqMsgCode();
        }
    }

    private void reqMsgCode() {
        if (null != mPresenter
                && mPhone != null
                && StringsUtil.isPhone(mPhone)) {
            mPresenter.reqMsgCode(mPhone);
        }
    }

    private void reqLogoff() {
        if (null != mPresenter
                && mPhone != null
                && StringsUtil.isPhone(mPhone)) {
            final String securitycode = etSecurityCode.getText().toString().trim();
            // Checks run in order: code, then reason. Each failure shows that field's hint as the
            // message and sends nothing; an empty code is accepted when checksms is false.
            if (securitycode.isEmpty() && mInfo.checksms) {
                showMsg(etSecurityCode.getHint().toString());
                return;
            }
            final String reason = etReason.getText().toString().trim();
            if (reason.isEmpty()) {
                showMsg(etReason.getHint().toString());
                return;
            }
            // The presenter still refuses to send when checksms is true and no code id has been
            // received yet.
            mPresenter.reqLogoff(mPhone, reason, securitycode, mInfo.checksms);
        }
    }

    @Override
    public void onLogoffSuccess(String text, String approveMessage) {
        // Steps run in a fixed order: the analytics event, push logout, clearing the stored user
        // data, logout, and return to the main home tab. Then the result screen opens with
        // approveMessage and isApprove, and this screen finishes.
        UMAnalyzer.onSignOff();

        //退出推送
        PushManager.logout(this);

        SettingPreferences instance = SettingPreferences.getInstance();
        instance.clearUserMsg(true);
        //退出登录
        PubDialogHelper.exitAction(this);
        //转到主页
        AppFunctionUtil.toBackMain(this, "TAB_MAIN_HOME");
        //跳转到注销结果页面
        LogoffResultActivity.to(this, approveMessage, mInfo.isApprove);
        finish();
    }

    //---------------------------------------------------------------------点击事件end
}
