/*
 * Top-up screen that reuses RechargeFragment and only chooses the presenter and model.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;
import com.lanlatro.epark.parking.presenter.RechargeSubPresenter;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;

/**
 * 充值界面(RechargeSubActivity 与首页充值页签)：RechargeFragment 配上 RechargeSubPresenter
 */
public class RechargeSubFragment extends RechargeFragment<RechargeSubPresenter> implements RechargeSubContract.IViewSub {

    @Override
    public void initPresenter() {
        // The presenter takes this fragment as its view, so its callbacks come back here, and
        // RechargeSubModel issues the same requests as RechargeModel.
        mPresenter = new RechargeSubPresenter(mContext, this, new RechargeSubModel());
    }
}
