/*
 * Road-parking menu screen with no presenter and no data loading. The title bar's back button
 * finishes it, and the four rows listed on onViewClick each open a page: three through
 * swithNativePage with a MainItemInfo type and one through toPark.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

import butterknife.OnClick;

/**
 * 道路停车列表
 */
public class ParkRoadList extends BasisActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_zz_road_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("道路停车",this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Only these four row ids are routed here; any other id would need adding to the annotation.
     */
    @OnClick({R.id.rl_pay_others,R.id.rl_pay_back,R.id.rl_stop_record,R.id.rl_to_park})
    public void onViewClick(View v){
        switch(v.getId()){
            case R.id.rl_pay_back:
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                break;
            case R.id.rl_pay_others:
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                break;
            case R.id.rl_to_park:
                // The second argument to toPark is passed as null.
                AppFunctionUtil.toPark(this,null);
                break;
            case R.id.rl_stop_record:
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                break;
        }
    }

}
