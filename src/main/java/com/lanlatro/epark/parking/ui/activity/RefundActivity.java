/*
 * Collects a refund request for the wallet balance and sends it through RefundPresenter. The form
 * shows the user's phone and pre-fills the amount with the stored balance. Submitting runs the
 * checks in a fixed order; the first failing check shows a toast and stops, and only input that
 * passes every check reaches addRefundOrder as name, card number, bank name, type and amount. The
 * refund type starts at 2 and the radio listener only ever sets it to 2.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.interfaces.RefundContract;
import com.lanlatro.epark.parking.model.RefundModel;
import com.lanlatro.epark.parking.presenter.RefundPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class RefundActivity extends BasisActivity<RefundPresenter> implements RefundContract.IViewSub, View.OnClickListener {
    TextView tvPhone;
    EditText evMoney;
    EditText etUserName;
    EditText etName;
    EditText etBankName;
    RadioButton radioWeixin;
    RadioGroup radioGroup;
    //退款方式类型
    int type = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new RefundPresenter(this, this, new RefundModel());
    }

    /**
     * 入口
     */
    public static void to(Context context) {
        context.startActivity(new Intent(context, RefundActivity.class));
    }

    /**
     * Variant for callers that want a result back under their own request code.
     */
    public static void to(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, RefundActivity.class), requestCode);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("填写信息", this, (View.OnClickListener) null);

        // Phone and balance are read from SettingPreferences once, when the view is built.
        tvPhone.setText("手机号：" + SettingPreferences.getInstance().getUserPhone());
        //钱包余额
        evMoney.setText(SettingPreferences.getInstance().getUserBalanceFormat());

        findViewById(R.id.tv_tijiao).setOnClickListener(this);

        //监听退款类型
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioWeixin.getId()) {
                    type = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        //获取余额
        String balance = SettingPreferences.getInstance().getUserBalanceFormat();
        //银行卡号
        String num = etUserName.getText().toString();
        //申请名字
        String name = etName.getText().toString();

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_tijiao:
                // Checks run in order: card number, name, amount present, amount within balance,
                // amount not zero, bank name, card characters.
                if (etUserName.getText().length() == 0) {
                    //如果银行卡等于空
                    Toast.makeText(mContext, "请输入卡号", Toast.LENGTH_SHORT).show();
                } else if (etName.getText().length() == 0) {
                    //如果输入的名字等于空
                    Toast.makeText(mContext, "请输入姓名(中文或英文字符)", Toast.LENGTH_SHORT).show();
                } else if (name.matches("\\d+")) {
                    //名字不能为纯数字
                    Toast.makeText(mContext, "请输入姓名(中文或英文字符)", Toast.LENGTH_SHORT).show();

                } else if (evMoney.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();

                } else if (Double.valueOf(evMoney.getText().toString()) > Double.valueOf(balance)) {
                    Toast.makeText(mContext, "账户余额不足", Toast.LENGTH_SHORT).show();

                } else if (Double.valueOf(evMoney.getText().toString()) == 0) {
                    Toast.makeText(mContext, "请输入金额", Toast.LENGTH_SHORT).show();

                } else if (etBankName.getText().length() == 0) {
                    Toast.makeText(mContext, "请输入银行卡开户行名称", Toast.LENGTH_SHORT).show();

                } else if (num.matches(".*[A-za-z].*")) {
                    Toast.makeText(mContext, "请输入正确卡号", Toast.LENGTH_SHORT).show();

                } else if (num.matches(".*[\u4e00-\u9fa5].*")) {
                    Toast.makeText(mContext, "请输入正确卡号", Toast.LENGTH_SHORT).show();
                } else {//信息校验完毕，提交退款申请

                    // The amount is sent as the raw text from the field, not the parsed double.
                    mPresenter.addRefundOrder(etName.getText().toString(),
                            etUserName.getText().toString(), etBankName.getText().toString(), type, evMoney.getText().toString());
                }
                break;
        }
    }
}
