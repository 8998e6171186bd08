/*
 * Shows a read-only summary of one coupon purchase passed in the "data" extra, with no presenter.
 * initView fills the title, unit price, count and amounts with unit suffixes, then formats the
 * order time and payment time from millisecond strings.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.BuyCouponInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.text.SimpleDateFormat;

/**
 * 停车劵购买详情
 */

public class BuyCouponDetailActivity extends BasisActivity {
    TextView txTitle;

    TextView txNumber;

    TextView txUnitPrice;

    TextView txShouldAmount;

    TextView txActualAmount;

    TextView txOrderTime;

    TextView txPayTime;

    private BuyCouponInfo buyCouponInfo;
    /**
     * The pattern puts year, month and day with Chinese unit characters before a 24-hour time with
     * seconds.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.merchant_activity_buy_coupon_detail;
    }

    /**
     * 启动方法
     *
     * @param context
     */
    public static void to(Context context, BuyCouponInfo buyCouponInfo) {
        Intent intent = new Intent(context, BuyCouponDetailActivity.class);
        intent.putExtra("data", buyCouponInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        buyCouponInfo = (BuyCouponInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车券购买详情", this, null);
        // With no extra, only the title bar is set and every field keeps its layout text.
        if (buyCouponInfo == null) {
            return;
        }
        txTitle.setText(buyCouponInfo.getContent());
        txUnitPrice.setText(buyCouponInfo.getAmount().concat("元"));
        txNumber.setText(buyCouponInfo.getTicketsnum().concat("张"));
        txActualAmount.setText(buyCouponInfo.getActualprice().concat("元"));
        txShouldAmount.setText(buyCouponInfo.getReceivableprice().concat("元"));
        try {
            // Times are parsed as epoch milliseconds from strings; if the order time fails to
            // parse, the pay time is skipped too.
            txOrderTime.setText(simpleDateFormat.format(Long.valueOf(buyCouponInfo.getBuytime())));
            txPayTime.setText(simpleDateFormat.format(Long.valueOf(buyCouponInfo.getSettlementtime())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
