/*
 * Shows the first account-cancellation screen and routes the user onward. On start it loads the
 * condition texts through the presenter and writes the bound phone number into the tips line.
 * Pressing OK runs the server check for the logged-in phone, and onLogoff then opens either the
 * error screen or the apply screen with the returned LogoffInfo. The exit button, or a logged-out
 * state, just closes the screen.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.loginoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {
    public static void to(Context mContext) {
        mContext.startActivity(new Intent(mContext, LogoffActivity.class));
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this, new LogoffModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff2;
    }

    @Override
    protected void initData() {
        // isNotLogin is given this activity and the value 10; when it reports no login, the screen
        // closes.
        if (AppFunctionUtil.isNotLogin(this, 10)) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        // The phone text comes from SettingPreferences, not from the server reply, so it is shown
        // before reqLogoffParamInfo answers.
        txTips.setText(String.format("将%s所绑定的账号注销", SettingPreferences.getInstance().getUserPhoneObscure()));
    }

    @Override
    public void initReq() {
        super.initReq();
        // The answer arrives later in onLogoffConditions, which also records checksms.
        mPresenter.reqLogoffParamInfo();
    }

    //---------------------------------------------------------------------------------------------------------------------------------------视图事件start

    TextView txTips;
    TextView txConditions;
    TextView logoff_conditions2;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_exit:
                finish();
                break;
            case R.id.logoff_ok:
                SettingPreferences instance = SettingPreferences.getInstance();
                if (instance.isLogin()) {
                    final String phone = instance.getUserPhone();
                    // A stored number that fails isPhone makes the button do nothing, with no
                    // message.
                    if (StringsUtil.isPhone(phone)) {
                        mPresenter.reqCheckLogoffCondition(phone);
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLogoffConditions(String notice, String copyWriter, LogoffInfo info) {
        // Each text is set only when both its view and its value are non-null, so a missing field
        // leaves the layout's default text.
        if (txConditions != null && copyWriter != null) {
            txConditions.setText(MathsUtil.newline(copyWriter));
        }
        if (logoff_conditions2 != null && notice != null) {
            logoff_conditions2.setText(MathsUtil.newline(notice));
        }
        this.checksms = info.checksms;
    }

    private boolean checksms;

    @Override
    public void onLogoff(LogoffInfo info, String tel) {
        if (info.isError()) {
            //跳转到注销报错页面
            LogoffErrorActivity.to(this, info);
        } else {
            //跳转到填写注销申请页面
            LogoffApplyActivity.to(this, info, tel);
        }
    }
    //---------------------------------------------------------------------------------------------------------------------------------------视图事件end
}
