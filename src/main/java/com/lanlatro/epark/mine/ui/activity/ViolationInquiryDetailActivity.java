/*
 * Shows the details of one violation or unpaid-fee record passed in as the
 * "ResViolationInquiryEntity" serializable extra. initData reads the record, and initView sets the
 * title, hides all three panels and fills only the panel that matches the record type. Type 0 is
 * an unpaid fee, 1 is timed-out parking and 2 is an illegal-parking query. Tapping a photo entry
 * asks ViolationInquiryPresenter for the evidence picture by record id.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.mine.presenter.ViolationInquiryPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

/**
 * 点击违章和未缴费，进入违章查询详情
 */

public class ViolationInquiryDetailActivity extends BasisActivity<ViolationInquiryPresenter> implements View.OnClickListener, ViolationInquiryContract.IViewSub {

    /**
     * Container panels for the three record types; exactly one is made visible for types 0 to 2.
     */
    View ll_time_out, ll_ill_query, ll_arrear;
    //超时停车
    TextView txPlaceTimeOut, txBerthTimeOut, txInTimeTimeOut, txGetTimeTimeOut, txCarNumTimeOut, txCarTypeTimeOut, txCarPhotoTimeOut;
    //非法查询
    TextView txPlace, txGetTime, txCarNum, txCarType, txCarColor, txCarPhoto;
    //待缴费
    TextView txPlaceArrear, txPlaceArrearId, txPay, txCarNumArrear, txInTimeArrear, txOutTimeArrear, txDurationArrear;
    /**
     * Set from the Intent in initData and read by initView and onClick.
     */
    private ResViolationInquiryEntity violationInquiryEntity;

    @Override
    public void initPresenter() {
        mPresenter = new ViolationInquiryPresenter(this, this, null);
    }

    @Override
    public void initData() {
        violationInquiryEntity = (ResViolationInquiryEntity) getIntent().getSerializableExtra("ResViolationInquiryEntity");
    }


    @Override
    public void initView() {
        String title = "";
        // Type 0 takes its title from a string resource. Other types append "详情" to the server
        // type name, so "超时停车" becomes "超时停车详情".
        if (violationInquiryEntity.getType() == 0)
            title = getString(R.string.payment_arrears_details);
        else title = violationInquiryEntity.getTypename() + "详情";
        AppUiUtil.initTitleLayout(title, this, true, this);
        // All panels start hidden. A type outside 0 to 2 leaves them all hidden and shows only the
        // title.
        ll_time_out.setVisibility(View.GONE);
        ll_ill_query.setVisibility(View.GONE);
        ll_arrear.setVisibility(View.GONE);
        //待缴费
        if (violationInquiryEntity.getType() == 0) {
            ll_arrear.setVisibility(View.VISIBLE);

            // Empty or null strings are shown as "" rather than passed on.
            txPlaceArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            txPlaceArrearId.setText(!TextUtils.isEmpty(violationInquiryEntity.getArrearid()) ? violationInquiryEntity.getArrearid() : "");
            txCarNumArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txInTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getIntime()));
            txOutTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getOuttime()));
            txDurationArrear.setText(violationInquiryEntity.getDuration());
            // shouldpay is turned into a string by adding "", formatted by
            // MathsUtil.formatMoneyData, then placed in the rmb_zh format string.
            txPay.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(violationInquiryEntity.getShouldpay() + "")));
        }
        //超时停车
        else if (violationInquiryEntity.getType() == 1) {
            ll_time_out.setVisibility(View.VISIBLE);

            txPlaceTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            txBerthTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getBerthcode()) ? violationInquiryEntity.getBerthcode() : "");
            // A park-in time of 0 means no time is known and is shown blank. A formatted time that
            // comes back empty is also shown blank.
            if (violationInquiryEntity.getParkintime() == 0) txInTimeTimeOut.setText("");
            else {
                //进场时间
                String s = DateDeserializer.longDateToStr3(violationInquiryEntity.getParkintime());
                if (TextUtils.isEmpty(s)) txInTimeTimeOut.setText("");
                else txInTimeTimeOut.setText(s);
            }
            txGetTimeTimeOut.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            txCarNumTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txCarTypeTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");

            // Only the panel that is shown gets a photo click listener, so the other panel's photo
            // view never reaches onClick.
            txCarPhotoTimeOut.setOnClickListener(this);
        }
        //非法查询
        else if (violationInquiryEntity.getType() == 2) {
            ll_ill_query.setVisibility(View.VISIBLE);

            txPlace.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            txGetTime.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            txCarNum.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            txCarType.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");
            txCarColor.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarplatecolorname()) ? violationInquiryEntity.getCarplatecolorname() : "");

            //取证照片
            txCarPhoto.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Both photo views share one branch, and both request the same record's picture titled
            // "取证照片". The request is skipped if no record was loaded.
            case R.id.time_out_tx_record_details_car_photo:
            case R.id.tx_record_details_car_photo:
                if (violationInquiryEntity != null)
                    mPresenter.getUploadPic("取证照片", violationInquiryEntity.getId());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_inquiry_details;
    }
}
