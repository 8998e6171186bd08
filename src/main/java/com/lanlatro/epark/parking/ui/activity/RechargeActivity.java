/*
 * Hosts a recharge fragment in rl_recharge_container. initView opens a transaction, showFragment
 * adds a new fragment the first time or shows the existing one, and then the transaction is
 * committed. The static `to` methods start RechargeSubActivity rather than this class. The title
 * back button finishes with RESULT_OK.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;

public class RechargeActivity extends BasisActivity implements View.OnClickListener{

    /**
     * Valid only between beginTransaction and commit in initView; showFragment must run inside
     * that window.
     */
    private FragmentTransaction ft;
    private BasisFragment rechargeFragment;

    /**
     * Read when the object is built, before any lifecycle callback.
     */
    private FragmentManager fm = getSupportFragmentManager();
    @Override
    protected void initData() {

    }

    public static void to(Context context){
        // Opens RechargeSubActivity, not this class.
        Intent intent = new Intent(context, RechargeSubActivity.class);
        context.startActivity(intent);
    }

    public static void to(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RechargeSubActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //fragment拼接
    @Override
    public void initView() {
        ft = fm.beginTransaction();
        showFragment();
        ft.commit();
    }

    private void showFragment() {
        if(rechargeFragment == null){
            Bundle bundle = new Bundle();
            rechargeFragment = getRechargeFragment(bundle);
            // The flag is added after the fragment is built but before the bundle is attached as
            // its arguments.
            bundle.putBoolean("showback",true);
            rechargeFragment.setArguments(bundle);
            ft.add(R.id.rl_recharge_container,rechargeFragment,"rechargeFragment");
        }else{
            ft.show(rechargeFragment);
        }
    }

    /**
     * Overridable factory; this version ignores the bundle and returns a RechargeSubFragment.
     */
    public BasisFragment getRechargeFragment(Bundle bundle){
        return new RechargeSubFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                // Back reports RESULT_OK to a caller that used startActivityForResult.
                setResult(RESULT_OK);
                finish();
                break;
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
