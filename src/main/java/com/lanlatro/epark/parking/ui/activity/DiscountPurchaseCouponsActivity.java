/*
 * Hosts DiscountPurchaseCouponsFragment for one coupon. to() puts the coupon's id, actual amount
 * and original amount into the launching intent, and initView copies those extras into the
 * fragment's arguments while adding the fragment to rl_recharge_container in a single transaction.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.parking.ui.fragment.DiscountPurchaseCouponsFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

public class DiscountPurchaseCouponsActivity extends BasisActivity implements View.OnClickListener {
    private FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction ft;
    private BasisFragment discountPurchaseCouponsFragment;
    /**
     * Only these three entity fields reach the purchase screen, under the same keys that
     * showFragment reads back.
     */
    public static void to(Context context, ChargingDiscountEntity chargingDiscountEntity) {
        Intent intent=new Intent(context, DiscountPurchaseCouponsActivity.class);
        intent.putExtra("id",chargingDiscountEntity.getId());
        intent.putExtra("actualamount",chargingDiscountEntity.getActualamount());
        intent.putExtra("shouldamount",chargingDiscountEntity.getShouldamount());
        context.startActivity(intent);
    }
    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The transaction is opened here, filled by showFragment and committed right after, so
        // showFragment relies on ft being open.
        ft = fm.beginTransaction();
        showFragment();
        ft.commit();
    }

    private void showFragment() {
        // The first call adds a new fragment, and a later call only shows the one already held.
        if (null == discountPurchaseCouponsFragment) {
            Bundle argument = new Bundle();
            discountPurchaseCouponsFragment = getDiscountPurchaseCouponsFragment(argument);
            argument.putString("id",getIntent().getStringExtra("id"));
            argument.putString("actualamount",getIntent().getStringExtra("actualamount"));
            argument.putString("shouldamount",getIntent().getStringExtra("shouldamount"));
            // Arguments are set before the fragment is added, so it can read them once attached.
            discountPurchaseCouponsFragment.setArguments(argument);
            ft.add(R.id.rl_recharge_container, discountPurchaseCouponsFragment, "rechargeFragment");
        } else {
            ft.show(discountPurchaseCouponsFragment);
        }
    }

    /**
     * The bundle parameter is not used here, because the caller sets the arguments on the returned
     * fragment.
     */
    public BasisFragment getDiscountPurchaseCouponsFragment(Bundle argument) {

        return new DiscountPurchaseCouponsFragment();
    }

    @Override
    public void onClick(View v) {
        // Only back_btn closes the screen, and clicks on other views are ignored.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_container;
    }

    @Override
    public void initPresenter() {

    }

}
