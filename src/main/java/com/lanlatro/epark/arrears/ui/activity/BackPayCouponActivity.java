/*
 * Reuses the coupon screen for choosing a coupon while paying arrears, changing only the title and
 * the single page it shows.
 */
package com.lanlatro.epark.arrears.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanlatro.epark.arrears.ui.fragment.BackPayCouponFragment;
import com.lanlatro.epark.mine.ui.activity.CouponActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

import java.util.ArrayList;
import java.util.List;

public class BackPayCouponActivity extends CouponActivity {


    /**
     * *                             Coupon 相关代码
     **/
    public static void toSelectCouponAct(Activity act, String price, String selectCouponId) {
        // Starts for result with request code 7, so the caller's onActivityResult must check for
        // 7. The price and the currently selected coupon id travel as extras.
        Intent intent = new Intent(act, BackPayCouponActivity.class);
        intent.putExtra("extra_price", price);
        intent.putExtra("extra_select_coupon_id", selectCouponId);
        act.startActivityForResult(intent, 7);
    }

    @Override
    public void initView() {
        super.initView();
        this.setTitleTxet("选择优惠券");
    }

    @Override
    protected void addFragment(List<String> titles, ArrayList<BasisFragment> fragments) {
        // Adds one page with an empty title, holding BackPayCouponFragment.get().
        titles.add("");
        fragments.add(BackPayCouponFragment.get());
    }
}
