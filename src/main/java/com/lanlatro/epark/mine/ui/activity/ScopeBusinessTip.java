/*
 * Shows a business scope screen whose phone row or phone number text opens the dialer with that
 * number already entered.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class ScopeBusinessTip extends BasisActivity {
    @BindView(R.id.tx_scope_phone)
    TextView txScopePhone;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_scope_business_tip;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("业务范围", this, null);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.ll_scope_phone, R.id.tx_scope_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_scope_phone:
            case R.id.tx_scope_phone:
                // The number is read from the text view at click time. ACTION_DIAL only fills in
                // the dialer and places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + txScopePhone.getText().toString()));
                // This flag launches the dialer as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
