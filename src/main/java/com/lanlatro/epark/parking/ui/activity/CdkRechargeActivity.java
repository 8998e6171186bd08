/*
 * Screen where the user types a redemption code and submits it. The presenter performs the
 * redemption after the code passes the non-empty check.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.interfaces.CDKRechargeContract;
import com.lanlatro.epark.parking.model.CDKRechargeModel;
import com.lanlatro.epark.parking.presenter.CDKRechargePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

/**
 * desc   : 通用卡充值 兑换
 */
public class CdkRechargeActivity extends BasisActivity<CDKRechargePresenter> implements View.OnClickListener, CDKRechargeContract.IViewSub {

    EditText etCdk;
    View btnSubmit;

    /**
     * Entry point that starts this screen from another activity, passing no extras.
     */
    public static void to(Activity context) {
        Intent i = new Intent(context, CdkRechargeActivity.class);
        context.startActivity(i);
    }

    @Override
    public void initPresenter() {
        mPresenter = new CDKRechargePresenter(this, this, new CDKRechargeModel());
    }

    /**
     * Nothing to load before the views are set up.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("易停车通用券兑换", this, null);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdk_recharge;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submitCDK();
        }
    }

    private void submitCDK() {
        // Surrounding spaces are trimmed first, so input made only of spaces counts as empty; it
        // shows a toast and sends no request.
        String cdk = etCdk.getText().toString().trim();
        if (TextUtils.isEmpty(cdk)) {
            ToastUtils.showToastShort("请输入兑换密码");
            return;
        }

        mPresenter.cdkRecharge(cdk);
    }

}
