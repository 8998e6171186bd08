/*
 * Shows the visit-statistics screen: to() starts it, initView sets the title bar and records the
 * analytics event "page_access_count", and getLayoutId supplies the layout. It has no presenter
 * and loads no data, so the screen is only what the layout itself contains.
 */
package com.lanlatro.epark.merchant.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 功能作用：访问统计
 */
public class AccessCountActivity extends BasisActivity{
    public static void to(Context context){
        context.startActivity(new Intent(context,AccessCountActivity.class));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("访问统计",AccessCountActivity.this,null);
        UMAnalyzer.onEvent(mContext, "page_access_count");
    }

    @Override
    public int getLayoutId() {
        return R.layout.access_count_activity;
    }

    @Override
    protected void initData() {

    }
}
