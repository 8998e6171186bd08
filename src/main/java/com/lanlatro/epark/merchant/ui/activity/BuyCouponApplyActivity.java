/*
 * Shows a purchase form for one parking-coupon product passed in the launching Intent, lets the
 * user pick a quantity, and prices it with the product's quantity-tiered unit prices. The count in
 * numberedit is the shared state. The plus and minus buttons and typing all change it, and the
 * TextWatcher corrects it and calls calculate, which writes the should-pay and actual-pay
 * TextViews. Buying first asks the presenter for a limit check. The onSuccess view callback then
 * packs the shown amounts into a PayCouponInfo and opens PaySubActivity, and a successful result
 * returned here leads on to MerchantActivity.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.merchant.entity.PayCouponInfo;
import com.lanlatro.epark.merchant.interfaces.BuyCouponContract;
import com.lanlatro.epark.merchant.model.BuyCouponModel;
import com.lanlatro.epark.merchant.presenter.BuyCoupPresenter;
import com.lanlatro.epark.merchant.ui.dialog.AccountManageTipsDialog2;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.widget.ImageFiltrationView;
import com.lanlatro.epark.trinity.widget.TextFiltrationView;
import com.lanlatro.epark.util.AppUiUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购买停车卷申请页面
 */

public class BuyCouponApplyActivity extends BasisActivity<BuyCoupPresenter> implements BuyCouponContract.IViewSub {


    /**
     * View fields are package-private so BuyCouponApplyActivity_ViewBinding can assign them from
     * the layout and null them again on unbind.
     */
    ImageFiltrationView backBtn;
    ImageFiltrationView closeBtn;
    TextView headTitle;
    ImageView rightBtn;
    ImageFiltrationView menuBtn;
    LinearLayout llTitle;
    TextView merchantBuyCouponPayCountLabel;
    ImageView reduce;
    EditText numberedit;
    ImageView plus;
    TextView merchantBuyCouponShouldAmountLabel;
    TextView merchantBuyCouponShouldAmountTx;
    TextView merchantBuyCouponActualAmountLabel;
    TextView merchantBuyCouponActualAmountTx;
    TextView preferentialdetail;
    TextView ticketname;
    TextView headLeftTv;
    TextView headRightTv;
    TextFiltrationView headRightText;
    ImageView headRightAdd;
    ImageView headRightSearch;
    ImageFiltrationView headRightScreen;
    ImageFiltrationView headRightShareBlack;
    ImageFiltrationView headRightBtn;
    View merchantPanel;
    TextView merchantBuyCouponPeriodLabel;
    TextView merchantBuyCouponPeriodTx;
    TextView merchantBuyCouponUnitPriceLabel;
    TextView merchantBuyCouponUnitPriceTx;
    View merchantDividerPanel;
    /**
     * Coupon product read from the "Coupon" extra; its amount, expires, content and tier lists
     * drive every price shown here.
     */
    private BuyCouponInfo buyCouponInfo;


    /**
     * Merchant read from the "info" extra; its nested merchant id and comid go into the limit
     * check and the payment order.
     */
    private MerchantInfo merchantInfo;

    /**
     * 启动方法
     *
     * @param context
     */
    public static void to(Context context, MerchantInfo MerchantInfo, BuyCouponInfo buyCouponInfo) {
        // The extra keys "info" and "Coupon" must match the keys initData reads back.
        Intent intent = new Intent(context, BuyCouponApplyActivity.class);
        intent.putExtra("info", MerchantInfo);
        intent.putExtra("Coupon", buyCouponInfo);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity both as the context and as the view callback.
        mPresenter = new BuyCoupPresenter(this, this, new BuyCouponModel());
    }

    @Override
    protected void initData() {
        merchantInfo = (MerchantInfo) getIntent().getSerializableExtra("info");
        buyCouponInfo = (BuyCouponInfo) getIntent().getSerializableExtra("Coupon");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车券购买", this, null);
        // The text is set before the watcher is attached, so the watcher does not fire for this
        // value and calculate is called explicitly below.
        numberedit.setText("1");
        setSection();
        calculate(numberedit.getText().toString());
        numberedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    try {
                        // A count of zero or less is reset to "1"; the setText re-enters this
                        // watcher with the new text.
                        if (Integer.valueOf(numberedit.getText().toString()) <= 0 || numberedit.getText().toString().isEmpty()) {
                            numberedit.setText("1");
                            s.append("1");
                            setSection();
                        }
                        // Leading zeros are dropped one per pass: "007" becomes "07", and the
                        // setText re-enters the watcher, which turns it into "7".
                        if (s.toString().startsWith("0")) {
                            numberedit.setText(s.toString().replaceAll("0(\\d+)", "$1"));
                            setSection();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    throw e;
                }
                // Recalculates from s after any correction above.
                calculate(s.toString());
            }
        });
        preferentialdetail.setText(buyCouponInfo.getTicketsdetail());
        merchantBuyCouponPeriodTx.setText(buyCouponInfo.getExpires().concat("天"));
        merchantBuyCouponUnitPriceTx.setText(buyCouponInfo.getAmount().concat("元"));
        ticketname.setText(buyCouponInfo.getContent());
    }


    /**
     * Keys are read as quantity thresholds paired by index with unit prices in values. Index i
     * applies when key_i <= count < key_{i+1}, and the last key applies to any count at or above
     * it, because its upper bound is itself. Example: keys 1, 10, 50 with values 5, 4.5, 4 and a
     * count of 12 match at i=1, so actual = 4.5 × 12 = 54.00, while should = amount × 12. A count
     * below every key keeps the base amount as the actual price.
     */
    public void calculate(String s) {
        double shouldamount = 0, actualamount = 0;
        try {
            int number = Integer.valueOf(s.toString());
            double shouldprice = Double.valueOf(buyCouponInfo.getAmount());
            double actualprice = Double.valueOf(buyCouponInfo.getAmount());
            shouldamount = shouldprice * Integer.valueOf(s.toString());
            List<String> list = buyCouponInfo.getTicketsnumpriceBean().getKeys();
            for (int i = 0; i < list.size(); i++) {
                double num = Double.valueOf(list.get(i));
                Double latelyNum;
                if (i < list.size() - 1) {
                    latelyNum = Double.valueOf(list.get(i + 1));
                } else {
                    latelyNum = Double.valueOf(list.get(i));
                }
                if (number >= num && number < latelyNum) {
                    actualprice = Double.valueOf(buyCouponInfo.getTicketsnumpriceBean().getValues().get(i));
                    break;
                } else {
                    Log.e("calculate: ", num + "," + latelyNum + "," + buyCouponInfo.getTicketsnumpriceBean().getValues().get(i));
                    Log.e("calculate: ", (number >= latelyNum) + "&&" + (num == latelyNum));
                    if (number >= latelyNum && num == latelyNum) {
                        actualprice = Double.valueOf(buyCouponInfo.getTicketsnumpriceBean().getValues().get(i));
                        break;
                    }
                }
            }
            actualamount = actualprice * Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            merchantBuyCouponShouldAmountTx.setText("0元");
            merchantBuyCouponActualAmountTx.setText("0元");
            actualamount = 0.00;
        }
        // These lines overwrite the catch's "0元", so should-pay keeps any value computed before a
        // later parse failure, or 0 if the count itself failed.
        merchantBuyCouponShouldAmountTx.setText(formatDouble(shouldamount).concat("元"));
        merchantBuyCouponActualAmountTx.setText(formatDouble(actualamount).concat("元"));
    }

    /**
     * Rounds half-up to two places through BigDecimal, then prints two decimals, e.g. 54 gives
     * "54.00" and 3.456 gives "3.46".
     */
    public String formatDouble(double s) {
        BigDecimal big = new BigDecimal(s);
        double dd = big.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", dd);//四舍五入
    }

    /**
     * Moves the cursor to the end of the count, so typing continues after a programmatic setText.
     */
    private void setSection() {
        Editable etext = numberedit.getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * An empty count only shows a toast; otherwise the presenter checks the purchase limit for the
     * merchant id, the count text and the coupon id.
     */
    public void buyCoupons(View view) {
        if (numberedit.getText().toString().isEmpty()) {
            Toast.makeText(this, "购买数量为空", Toast.LENGTH_SHORT).show();
        } else {
            mPresenter.buycouponlimit(merchantInfo.getMerchantdata().getMerchantInfo2().getId(), numberedit.getText().toString(), buyCouponInfo.getId());
        }
    }

    /**
     * Dispatched by view id from the click listeners set in BuyCouponApplyActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.merchant_buy_coupon_period_label:
                // The period label opens a dialog with the coupon's description.
                showtips(buyCouponInfo.getDescription());
                break;
            case R.id.reduce:
                // Empty text counts as 0; a result under 1 writes "0", which the text watcher then
                // treats as non-positive and resets.
                int num = (numberedit.getText().toString().isEmpty() ? 0 : Integer.valueOf(numberedit.getText().toString())) - 1;
                if (num > 0) {
                    numberedit.setText(num + "");
                } else {
                    numberedit.setText("0");
                }
                break;
            case R.id.plus:
                // Plus is capped at 9999, e.g. 9999 + 1 = 10000 fails the check and the field
                // stays "9999".
                int numplus = (numberedit.getText().toString().isEmpty() ? 0 : Integer.valueOf(numberedit.getText().toString())) + 1;
                if (numplus < 10000) {
                    numberedit.setText(numplus + "");
                } else {
                    numberedit.setText("9999");
                }
                break;
        }
    }

    public void showtips(String tips) {
        AccountManageTipsDialog2 accountManageTipsDialog2 = new AccountManageTipsDialog2(this);
        accountManageTipsDialog2.showtips(tips);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing isSuccess extra defaults to true, so any RESULT_OK with data moves on to
        // MerchantActivity.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("isSuccess", true)) {
            MerchantActivity.to(this, merchantInfo);
        }
    }

    @Override
    public void onSuccess() {
        PayCouponInfo payCouponInfo = new PayCouponInfo();
        payCouponInfo.setMerchantid(merchantInfo.getMerchantdata().getMerchantInfo2().getId());
        // Amounts are read back from the TextViews with "元" stripped, so they are the two-decimal
        // strings calculate last wrote, not recomputed values.
        payCouponInfo.setActualprice(merchantBuyCouponActualAmountTx.getText().toString().replace("元", ""));
        payCouponInfo.setReceivableprice(merchantBuyCouponShouldAmountTx.getText().toString().replace("元", ""));
        payCouponInfo.setTicketsid(buyCouponInfo.getId());
        payCouponInfo.setTicketsname(buyCouponInfo.getContent());
        payCouponInfo.setUnitprice(buyCouponInfo.getAmount());
        payCouponInfo.setTicketsnum(numberedit.getText().toString());
        payCouponInfo.setEffectiveday(buyCouponInfo.getExpires());
        payCouponInfo.setComid(merchantInfo.getMerchantdata().getMerchantInfo2().getComid());
        Bundle bundle = new Bundle();
        bundle.putSerializable("payCouponInfo", payCouponInfo);
        // The same actual amount is passed as the sum to pay, and the full order goes in the
        // bundle under "payCouponInfo".
        PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_BUY_COUPONS, merchantBuyCouponActualAmountTx.getText().toString().replace("元", ""), "购买停车券", bundle);
    }

    @Override
    public void onBuyError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_buy_coupon_apply;
    }
}
