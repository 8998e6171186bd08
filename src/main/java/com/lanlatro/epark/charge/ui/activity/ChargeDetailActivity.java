/*
 * Shows the details of a charging pile passed in the intent under "data", lets the user pick which
 * bound plate to charge with, and sends the charge application. initView fills the text views from
 * dataInfo and seeds carno/cartype, so it relies on initData having run first. Tapping the plate
 * row asks mPloCardApplyPresenter for the bound-car list, and onBindPlateData turns that list into
 * picker rows. The picker's selection updates carno/cartype, and toReqApply later sends them
 * through mPresenter. The presenter drives the apply button's text and enabled state through
 * setBtnTips.
 */
package com.lanlatro.epark.charge.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.charge.entity.BindCarInfoCharge;
import com.lanlatro.epark.charge.presenter.FastChargeApplyPresenter;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电桩详情页
 */
public class ChargeDetailActivity extends BasisActivity<FastChargeApplyPresenter> implements FastChargeApplyContract.IViewSub, PloCardApplyContract.IViewSub {

    /**
     * The view fields are assigned from the layout by ChargeDetailActivity_ViewBinding and set
     * back to null by its unbind, so they are null outside that window.
     */
    TextView txChargeNum;
    TextView txInterfaceType;
    TextView txChargeType;
    TextView txChargePower;
    TextView txChargeStrategy;
    TextView txChargePriceElec;
    TextView txChargePriceService;
    TextView carnum;
    Button applyChargeBtn;
    View paymode;

    /**
     * The pile being shown, read from the "data" extra; it is null when that extra is absent.
     */
    private ResChargePileInfo dataInfo;
    /**
     * Second presenter, which fetches the bound-car list; the activity serves as the view for both
     * presenters because it implements both IViewSub contracts.
     */
    private PloCardApplyPresenter mPloCardApplyPresenter;
    /**
     * Last row picked in the picker, which can also be one of the two extra rows appended in
     * onBindPlateData.
     */
    private BindCarInfoCharge mBindCarInfo;
    /**
     * Rows behind the plate picker; the picker's options1 index points into this list, which is
     * rebuilt on every onBindPlateData.
     */
    private ArrayList<BindCarInfoCharge> mBindCarInfoList;
    /**
     * View the open picker is editing; the single shared listener checks its id to decide what a
     * selection means.
     */
    private TextView mCurrentDataView;
    /**
     * Built on first use and reused afterwards, so its listener reads the current state from
     * fields rather than capturing it.
     */
    private OptionsPickerView<BindCarInfo> mOptionsPickerView;
    /**
     * 车牌
     */
    private String carno;
    /**
     * 车牌类型
     */
    private String cartype;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargeApplyPresenter(mContext, this,new FastChargeApplyModel());
        mPloCardApplyPresenter = new PloCardApplyPresenter(mContext, this, new PloCardApplyModel());
        addOtherPs(mPloCardApplyPresenter);
    }

    @Override
    protected void initData() {
        dataInfo = (ResChargePileInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("充电桩详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Charge_detail");
        if (dataInfo != null) {
            txChargeNum.setText(dataInfo.chacode);
            txInterfaceType.setText(dataInfo.typename);
            txChargeType.setText(dataInfo.directtype);
            txChargePower.setText(dataInfo.chapower);
            txChargeStrategy.setText(dataInfo.rulename);
            // A plate already attached to the pile is preselected, shown as plate plus type label,
            // for example "X(Y)". Otherwise the row shows "暂不选择", the same text as the picker's
            // no-car row, so indexOfPickerText can preselect that row later.
            if (dataInfo.carno != null && !"".equals(dataInfo.carno)) {
                carnum.setText(dataInfo.carno + "(" + dataInfo.cartypestr + ")");
                carno = dataInfo.carno;
                cartype = dataInfo.cartype;
            } else {
                carnum.setText("暂不选择");
                carno=null;
            }
            txChargePriceElec.setText(MathsUtil.formatMoneyData(dataInfo.price));
            txChargePriceService.setText(MathsUtil.formatMoneyData(dataInfo.servicefee));
        }
        // The list is fetched again on every tap; the result arrives asynchronously in
        // onBindPlateData.
        carnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPloCardApplyPresenter.reqBindCarListCharge();
            }
        });
        // Opens the full price list for the pile's station, which reads dataInfo.staid and so
        // needs the "data" extra to have been present.
        paymode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChargeModeActivity.to(ChargeDetailActivity.this,dataInfo.staid);
            }
        });
    }

    /**
     * Called by the presenter to show whether an application can be made right now.
     */
    @Override
    public void setBtnTips(String tip, boolean enable) {
        applyChargeBtn.setEnabled(enable);
        applyChargeBtn.setText(tip);
    }

    /**
     * Left empty: this screen uses nothing from the card-info callback.
     */
    @Override
    public void onPloCardInfo(PloCardInfo ploCardInfo) {

    }

    /**
     * Invoked for the apply button by ChargeDetailActivity_ViewBinding through a debounced
     * listener.
     */
    public void click(View v) {
        if (v.getId() == R.id.apply_charge_btn) {
            UMAnalyzer.onEvent(mContext, "Charge_detail_start");
            toReqApply();
        }
    }

    /**
     * When pile data is present, the request is sent even if no plate is chosen; carno and cartype
     * then go out as null.
     */
    private void toReqApply() {
        if (dataInfo != null) {
            mPresenter.reqApplyChargeInfo(dataInfo.chargeid, carno, cartype);

        } else {
            showMsg("充电桩数据有误");
            if (carno != null) {
                if (dataInfo != null) {
                    mPresenter.reqApplyChargeInfo(dataInfo.chargeid, carno, cartype);

                } else {
                    showMsg("充电桩数据有误");
                }

            } else {
                showMsg("请绑定您所充电的新能源车牌");
            }
        }
    }
    /**
     * Each bound car is copied into a BindCarInfoCharge, and then "暂不选择" and "添加车牌" are appended
     * in that order. For example, two bound cars give four rows, and the two extra rows sit at
     * indices 2 and 3. A null or empty list opens the plate-binding screen instead of the picker.
     */
    @Override
    public void onBindPlateData(List<BindCarInfo> bindlist) {
        if (mBindCarInfoList == null) {
            mBindCarInfoList = new ArrayList<>();
        }
        // Cleared first so that repeated taps do not pile up duplicate rows.
        mBindCarInfoList.clear();
        if (bindlist != null && !bindlist.isEmpty()) {
            int listCount = bindlist.size();
            for (int i = 0; i < listCount; i++) {
                BindCarInfoCharge info = new BindCarInfoCharge();
                BindCarInfo bindCar = bindlist.get(i);
                info.setCarnumber(bindCar.getCarnumber());
                info.setCarnumtype(bindCar.getCarnumtype());
                info.setVehicletype(bindCar.getVehicletype());
                info.vehicletypestr=bindCar.vehicletypestr;
                mBindCarInfoList.add(info);
            }
            // The extra rows carry only a carnumber; the picker listener tells them apart from
            // real cars by their picker text.
            BindCarInfoCharge chargeNoCar = new BindCarInfoCharge();
            chargeNoCar.carnumber = "暂不选择";
            BindCarInfoCharge chargeAddCar = new BindCarInfoCharge();
            chargeAddCar.carnumber = "添加车牌";
            mBindCarInfoList.add(chargeNoCar);
            mBindCarInfoList.add(chargeAddCar);
            showDataDialog("车牌号码", mBindCarInfoList, carnum);
        } else {
            BindPlatesActivitySub.to(this);
            showMsg("请绑定车牌后充电");
        }
    }

    /**
     * Returns without showing anything if there is no data or no target view. Otherwise it records
     * the target view, builds the picker once, and then reloads title, rows and selection on every
     * call.
     */
    private void showDataDialog(String title, List<?> mData, TextView tvDataShow) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (tvDataShow == null) {
            return;
        }
        mCurrentDataView = tvDataShow;
        if (mOptionsPickerView == null) {
            mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {
                    if (mCurrentDataView == null) {
                        return;
                    }
                    if (mCurrentDataView.getId() == R.id.carnum) {
                        // The bounds check skips a selection whose index no longer fits the
                        // current list.
                        if (mBindCarInfoList != null && mBindCarInfoList.size() > options1) {
                            mBindCarInfo = mBindCarInfoList.get(options1);
                            // "添加车牌" opens the plate-binding screen without changing the label,
                            // carno or cartype.
                            if ("添加车牌".equals(mBindCarInfo.getPickerViewText())) {
                                BindPlatesActivitySub.to(ChargeDetailActivity.this);
                            } else {
                                mCurrentDataView.setText(mBindCarInfo.getPickerViewText());
                                // Choosing "暂不选择" clears both values, so the next application goes
                                // out without a plate.
                                if (mBindCarInfo.getPickerViewText().contains("暂不选择")) {
                                    carno = null;
                                    cartype = null;
                                } else {
                                    // The vehicle type, not carnumtype, is what becomes cartype in
                                    // the application request.
                                    carno = mBindCarInfo.getCarnumber();
                                    cartype = mBindCarInfo.getVehicletype();
                                }
                            }
                        }
                    }
                }
            }).setCancelText("取消").setSubmitText("确定").setContentTextSize(18)//设置滚轮文字大小
                    .setTitleSize(14)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.text_02))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.text_03))//取消按钮文字颜色
                    .setTitleBgColor(getResources().getColor(R.color.background_02))//标题背景颜色
                    .setBgColor(getResources().getColor(R.color.background_01))//滚轮背景颜色
                    .setTextColorCenter(getResources().getColor(R.color.text_02))//设置选中项文字颜色
                    .setTextColorOut(getResources().getColor(R.color.text_03))//设置没选中项文字颜色
                    .setDividerColor(getResources().getColor(R.color.background_02))//设置分割线的颜色
                    .setOutSideCancelable(true)//点击外部dismiss
                    .setCyclic(false, false, false)//循环与否
                    .isCenterLabel(true)//是否只显示中间的label
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        mOptionsPickerView.setTitleText(title);
        // The list is cast to raw because setPicker is typed for BindCarInfo while this method
        // accepts List<?>.
        @SuppressWarnings({"unchecked", "rawtypes"})
        List listData = (List) mData;
        mOptionsPickerView.setPicker(listData);
        // Preselects the row whose text matches the current label, and falls back to the first row
        // when there is no match (-1). For example, with the label "暂不选择" and two bound cars,
        // index 2 is preselected.
        int optionIndex = AppUiUtil.indexOfPickerText(listData, mCurrentDataView.getText().toString());
        optionIndex = optionIndex != -1 ? optionIndex : 0;
        mOptionsPickerView.setSelectOptions(optionIndex);
        mOptionsPickerView.show();
    }

}
