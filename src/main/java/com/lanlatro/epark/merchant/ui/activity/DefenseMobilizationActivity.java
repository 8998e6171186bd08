/*
 * Shows a static screen with the title "国防宣教" and nothing else; it has no presenter and loads no
 * data.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class DefenseMobilizationActivity extends BasisActivity {
    /**
     * Sends no extras; the screen needs no input.
     */
    public static void to(Context context){
        Intent intent = new Intent(context,DefenseMobilizationActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.defense_mobilization;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("国防宣教",this,null);
    }

    @Override
    protected void initData() {

    }

}
