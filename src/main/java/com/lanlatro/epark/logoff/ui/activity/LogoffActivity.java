/*
 * Entry screen of account cancellation: it checks the user is logged in, loads the cancellation
 * conditions through LogoffPresenter and shows them, and on confirm asks the presenter to check
 * the stored phone number against those conditions. The presenter answers through
 * onLogoffConditions and onLogoff, and onLogoff sends a failing result to LogoffErrorActivity or a
 * passing one, with the phone, to LogoffApplyActivity.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffContract;
import com.lanlatro.epark.logoff.model.LogoffModel;
import com.lanlatro.epark.logoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {

    @BindView(R.id.logoff_conditions)
    TextView txConditions;
    @BindView(R.id.logoff_tips)
    TextView txTips;

    /**
     * Starts this screen with no extras; what it needs comes from SettingPreferences and the
     * presenter.
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, LogoffActivity.class));
    }

    @Override
    protected void initData() {
        if(AppFunctionUtil.isNotLogin(this, 10)){
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        // The tip text embeds the app_name string resource, so it follows whatever that resource
        // holds.
        txTips.setText("原账号将无法在《" + getResources().getString(R.string.app_name) + "》APP与微信公众号等终端上登录，且无法重新注册");
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this,new LogoffModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        // Fetches the conditions text; the reply arrives in onLogoffConditions.
        mPresenter.reqLogoffParamInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @OnClick({R.id.logoff_exit, R.id.logoff_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_exit:
                finish();
                break;
            case R.id.logoff_ok:
                SettingPreferences instance = SettingPreferences.getInstance();
                // Login state is read again at click time rather than trusted from initData; a
                // logged-out user simply leaves the screen.
                if (instance.isLogin()) {
                    String userPhone = instance.getUserPhone();
                    // If the stored number fails StringsUtil.isPhone, the click does nothing and
                    // no message is shown.
                    if (StringsUtil.isPhone(userPhone)) {
                        mPresenter.reqCheckLogoffCondition(userPhone);
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoffConditions(String message) {
        // Both guards keep a late reply, or one with no text, from touching a cleared view or
        // blanking the existing text.
        if (txConditions != null && message != null) {
            txConditions.setText(MathsUtil.newline(message));
        }
    }

    @Override
    public void onLogoff(LogoffInfo info, String phone) {
        // The choice rests only on info.isError(): the error screen lists the blocking items,
        // while the apply screen needs the phone to request a code.
        if (info.isError()) {
            LogoffErrorActivity.to(this, info);
        } else {
            LogoffApplyActivity.to(this,info,phone);
        }
    }

}
