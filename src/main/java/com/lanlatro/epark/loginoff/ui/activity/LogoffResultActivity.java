/*
 * Final screen of account deregistration, showing either a plain success line or a server message
 * that still needs the user's attention. to() passes the message and the needcheck flag as extras,
 * and initData reads them to choose which text appears. onClick closes the screen when the
 * logoff_ok view is tapped.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class LogoffResultActivity extends BasisActivity {

    private String message;
    private boolean needcheck;

    public static void to(Context context, String message, boolean needcheck)
    {
        Intent intent = new Intent(context, LogoffResultActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("needcheck", needcheck);
        context.startActivity(intent);
    }

    @BindView(R.id.logoff_result)
    TextView result;
    @BindView(R.id.logoff_result_tips)
    TextView mTips;

    @Override
    protected void initData() {
        message = getIntent().getStringExtra("message");
        // A missing needcheck extra defaults to false, which takes the success branch and hides
        // the tips view, so message is then never displayed.
        needcheck = getIntent().getBooleanExtra("needcheck", false);
        if(!needcheck) {
            result.setText("注销成功");
            mTips.setVisibility(View.GONE);
        }else{
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(message);
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销账号", this, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_result;
    }

    @Override
    public void initPresenter() {

    }

    public void onClick(View view) {
        // Clicks on any view other than logoff_ok are ignored.
        if(view.getId() == R.id.logoff_ok) {
            finish();
        }
    }
}
