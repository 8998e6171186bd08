/*
 * Coupon purchase success screen (购券成功). Its only button opens the coupon list after a login
 * check, and `to` starts this screen.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * Describe: 支付 支付成功界面
 */
public class PaySuccActivity extends BasisActivity implements View.OnClickListener {



    @Override
    protected void initData() {

    }

    /**
     * Set by PaySuccActivity_ViewBinding.
     */
    @BindView(R.id.recharge_btn) public Button mRechargeBtn;

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("购券成功", this, null);
        mRechargeBtn.setOnClickListener(this);
    }

    public static void to(Context context) {
        Intent intent = new Intent(context, PaySuccActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_btn:
                // When isNotLogin returns true for this request code, navigation is skipped.
                if (AppFunctionUtil.isNotLogin(this, 10)) break;
                CouponSubActivity.to(this);
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_succ;
    }
}
