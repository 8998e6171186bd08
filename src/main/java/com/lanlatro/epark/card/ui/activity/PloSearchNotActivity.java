/*
 * Shows a fixed page, opened when a searched lot does not support month cards, with only a title
 * bar and no presenter or data.
 */
package com.lanlatro.epark.card.ui.activity;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

public class PloSearchNotActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search_not;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // A null third argument leaves the title bar without extra handling.
        AppUiUtil.initTitleLayout("月卡办理", this, null);
    }
}
