/*
 * Shows the enterprise information layout under a titled header; it has no presenter and no data
 * of its own.
 */
package com.lanlatro.epark.mine.ui.activity;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class EnterpriseInfoActivity  extends BasisActivity{

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("企业信息",this,null);
    }
}
