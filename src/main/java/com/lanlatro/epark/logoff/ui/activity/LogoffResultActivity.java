/*
 * Final cancellation screen: shows the message passed in by the launching screen and closes when
 * the OK view is tapped.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class LogoffResultActivity extends BasisActivity {

    @BindView(R.id.logoff_tips)
    TextView mTips;

    public static void to(Context context, String tips) {
        Intent intent = new Intent(context, LogoffResultActivity.class);
        // The message travels under the "message" key, which initView reads back.
        intent.putExtra("message", tips);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("提交成功", this, null);
        // A missing extra gives null here, which setText shows as empty text.
        mTips.setText(getIntent().getStringExtra("message"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_result;
    }

    @OnClick(R.id.logoff_ok)
    public void onClick(View view) {
        // The id check limits the handler to the one bound view.
        if (view.getId() == R.id.logoff_ok) {
            finish();
        }
    }

}
