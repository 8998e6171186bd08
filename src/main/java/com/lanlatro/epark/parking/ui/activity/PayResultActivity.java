/*
 * Shows whether a parking payment succeeded, using the PayResultInfo passed in the intent and a
 * flag naming which screen started it. The flag defaults to the scan-back case. It selects the
 * title, the record name in the hint text, and whether an analytics event is sent. The confirm
 * button, title clicks and the system back key all hand off to PayResultPresenter.toBack.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.List;

/**
 * Des:支付结果
 */
public class PayResultActivity extends BasisActivity<PayResultPresenter> implements PayResultContract.IViewSub, View.OnClickListener {

    @BindView(R.id.pay_view)
    ListNoDataView payView;//支付状态显示界面

    private PayResultInfo payResultInfo;//支付结果信息

    @Override
    public void initPresenter() {
        // The activity acts as both the context and the view for its presenter.
        mPresenter = new PayResultPresenter(this, this, null);
    }

    @Override
    protected void initData() {
        // initView reads payState from this object, so the starting intent must carry it.
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        // A missing flag is treated as INTENT_FROM_FLAG_SCAN_BACK.
        int intFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        payUMAnalyzer(intFrom);
        if (intFrom == PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST) {
            // The activity is passed as the click listener, so title clicks reach onClick.
            AppUiUtil.initTitleLayout("停车缴费", mContext, this);
        } else {
            AppUiUtil.initTitleLayout("支付结果", mContext, this);
        }

        // Only the scan-back flag names 停车记录. Any other flag, the auto-pay one included, names
        // 代缴记录.
        String messageDesc = intFrom == PayActivity.INTENT_FROM_FLAG_SCAN_BACK ? "停车记录" : "代缴记录";
        if (payResultInfo.payState) {
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到中" + messageDesc + "查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
        } else {
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
        }
        payView.setBtnClick(getString(R.string.warm_prompt_i_know), this);
    }

    /**
     * 缴费结果友盟分析
     */
    private void payUMAnalyzer(int type) {
        // The event fires only for the scan-back and other-back flags, not for auto-pay.
        if (type == PayActivity.INTENT_FROM_FLAG_SCAN_BACK || type == PayActivity.INTENT_FROM_FLAG_OTHER_BACK) {
            UMAnalyzer.onEvent(mContext, "onbehalf_succeedpage");
        }
    }


    @Override
    public void onBackPressed() {
        // System back also goes through the presenter, so there is a single exit path.
        toBack();
    }

    @Override
    public void showShareDialog(ResPromotionEntity promotionInfo) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from back_btn and btn_empty_submit both leave through toBack; other ids are
        // ignored.
        if (id == R.id.back_btn || id == R.id.btn_empty_submit) {
            toBack();
        }
    }

    private void toBack() {
        mPresenter.toBack();
    }


    /**
     * 加载广告图成功
     *
     * @param data 广告图
     */
    @Override
    public void onLoadADSuccess(List<JZImageEntity> data) {

    }

    @Override
    public void onLoadADError() {

    }
}
