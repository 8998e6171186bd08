/*
 * Shows the details of one charging pile passed in the intent and lets the user apply to charge
 * there. initData reads a ResChargePileInfo from the "data" extra, and initView fills the text
 * fields only if that object is set. The apply button sends the pile's chargeid to
 * FastChargeApplyPresenter, which answers through setBtnTips to change the button's text and
 * enabled state.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.presenter.FastChargeApplyPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/*
* 充电详情界面
* */
public class ChargeDetailActivity extends BasisActivity<FastChargeApplyPresenter> implements FastChargeApplyContract.IViewSub{

    /**
     * These fields are written by ChargeDetailActivity_ViewBinding, so they stay package-visible
     * and non-private.
     */
    TextView txChargeNum;
    TextView txInterfaceType;
    TextView txChargeType;
    TextView txChargePower;
    TextView txChargeStrategy;
    TextView txChargePriceElec;
    TextView txChargePriceService;
    Button applyChargeBtn;

    private ResChargePileInfo dataInfo;

    /**
     * The binding class routes apply-button taps here; the analytics event is logged before the
     * request is made.
     */
    public void click(View view) {
        if (view.getId() == R.id.apply_charge_btn) {
            UMAnalyzer.onEvent(mContext, "Charge_detail_start");
            toReqApply();
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargeApplyPresenter(mContext, this, new FastChargeApplyModel());
    }

    @Override
    protected void initData() {
        // Null when the intent carries no "data" extra; the fields then stay blank and the apply
        // button only shows an error message.
        dataInfo = (ResChargePileInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("充电桩详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Charge_detail");
        if (dataInfo != null) {
            //充电桩编号
            txChargeNum.setText(dataInfo.chacode);
            //接口类型
            txInterfaceType.setText(dataInfo.typename);
            //充电方式
            txChargeType.setText(dataInfo.directtype);
            //功率
            txChargePower.setText(dataInfo.chapower);
            //电费策略
            txChargeStrategy.setText(dataInfo.rulename);
            //电费单价
            txChargePriceElec.setText(MathsUtil.formatMoneyData(dataInfo.price));
            //服务费单价
            txChargePriceService.setText(MathsUtil.formatMoneyData(dataInfo.servicefee));
        }
    }

    private void toReqApply() {
        // Without pile data there is no chargeid to send, so the user gets an error message
        // instead of a request.
        if (dataInfo != null) {
            mPresenter.reqApplyChargeInfo(dataInfo.chargeid);
        } else {
            showMsg("充电桩数据有误");
        }
    }

    @Override
    public void setBtnTips(String tips, boolean enable) {
        applyChargeBtn.setEnabled( enable);
        applyChargeBtn.setText(tips);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }
}
