/*
 * Shows a berth that can be reserved and lets the user choose one bound plate and a small or large
 * vehicle type before asking the presenter to check the booking. initData reads the
 * ResReservedApplyInfo passed in the "data" extra, and initView fills the text and the plate list
 * from it. Item clicks, radio changes and the plate-binding result all lead to resetBtnBg, which
 * caches carNum and sets the apply button's state. reqApplyCheck reads the carNum and vehicletype
 * fields and sends them together with the berth code.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedApplyAdapterForRv;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请车位预定
 */
public class ReservedApplyActivity extends BasisActivity<ReservedApplyPresenter> implements ReservedApplyContract.IViewSub
        , RadioGroup.OnCheckedChangeListener {
    /**
     * Request code passed to BindPlatesActivity.to when the user opens the bind-plates screen from
     * here.
     */
    public static final int INTENT_FROM_APPLY_VIEW = 10;
    TextView txBerthLoc;
    TextView txBerthNum;

    RadioGroup radioGroup;

    TextView txCarBind;
    RecyclerView rvReservedApply;
    Button btnToApply;
    TextView txTipTitle;
    TextView txTip;
    RelativeLayout rlTips;


    private ResReservedApplyInfo applyInfo;
    /**
     * Plate list shown by the adapter; it stays the same object for the activity's lifetime, so
     * new results are copied into it rather than assigned.
     */
    private List<ResCarPlate> listCarDatas;
    /**
     * Plate number of the selected plate; only resetBtnBg refreshes it, and it is sent with the
     * check request.
     */
    private String carNum;
    /**
     * "1" for small and "2" for large, set from the radio group; it stays null until the user
     * picks a type, and resetBtnBg keeps the apply button disabled while it is empty.
     */
    private String vehicletype;


    @Override
    public void initPresenter() {
        mPresenter = new ReservedApplyPresenter(mContext, this, new ReservedApplyModel());
    }

    @Override
    protected void initData() {
        applyInfo = (ResReservedApplyInfo) getIntent().getSerializableExtra("data");
        // With no info or no plate list, an empty list is used, so the view shows the bind-plates
        // link instead of the list.
        if (null != applyInfo && null != applyInfo.carnumList) {
            listCarDatas = applyInfo.carnumList;
            // 只有一辆车时默认选中
            if (listCarDatas.size() == 1) {
                listCarDatas.get(0).setSelected(true);
            }
        } else {
            listCarDatas = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        // initTx reads applyInfo, and initRv creates the adapter that item clicks go through; the
        // radio listener is attached last, after the views are filled.
        AppUiUtil.initTitleLayout("车位预定", this, null);
        initTx();
        initRv();
        initVisi();
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initTx() {
        // The location line joins city, area and section with spaces; MajorEx.getNotEmptyStr is
        // applied to the last two but not to cityname.
        txBerthLoc.setText(String.format("%s %s %s", applyInfo.cityname
                , MajorEx.getNotEmptyStr(applyInfo.canname)
                , MajorEx.getNotEmptyStr(applyInfo.sectionname)));
        String spaceStr = AppFunctionUtil.getSpaceStr(applyInfo.berthcode);
        txBerthNum.setText(String.format("泊位编号：%s", spaceStr));
        // With no hint, the whole tips block is hidden rather than left showing empty text.
        if (!TextUtils.isEmpty(applyInfo.hint)) {
            txTip.setText(applyInfo.hint);
        } else {
            rlTips.setVisibility(View.GONE);
        }
    }

    private void initVisi() {
        // Exactly one of the bind link and the list is visible: the link when there are no plates,
        // the list otherwise.
        txCarBind.setVisibility(listCarDatas.isEmpty() ? View.VISIBLE : View.GONE);
        rvReservedApply.setVisibility(listCarDatas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private MultiItemTypeAdapter<ResCarPlate> adapterForRv;

    private void initRv() {
        // The first call builds the layout manager, the adapter and the click listener; later
        // calls, such as after a bind result, only refresh the existing adapter over the same
        // list.
        if (null == adapterForRv) {
            rvReservedApply.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvReservedApply.setAdapter(adapterForRv = new ReservedApplyAdapterForRv(mContext, listCarDatas));
            adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    super.onItemClick(view, holder, position);
                    handleItemClick(position);

                }
            });
        } else {
            adapterForRv.notifyDataSetChanged();
        }
    }

    private void handleItemClick(int position) {
        // Ignores a position that lies beyond the current list.
        if (position < listCarDatas.size()) {
            ResCarPlate plate = listCarDatas.get(position);
            // Plates that are already reserved cannot be chosen; the click is dropped and the
            // current selection stays.
            if (plate.isReserved()) {
                return;
            }
            // Every plate is cleared first so that at most one is marked selected; then the list
            // is redrawn and the apply button is re-evaluated.
            for (ResCarPlate carPlate : listCarDatas) {
                carPlate.setSelected(false);
            }
            plate.setSelected(true);
            adapterForRv.notifyDataSetChanged();
            resetBtnBg();
        }
    }

    public void click(View v) {
        int id = v.getId();
        // The view binding routes taps on both the bind text and the apply button here, and the
        // view id tells them apart.
        if (id == R.id.tx_car_bind) {
            BindPlatesActivity.to(mContext, INTENT_FROM_APPLY_VIEW);

        } else if (id == R.id.btn_to_apply) {
            reqApplyCheck();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data replaces the plates; requestCode is not
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Clearing and refilling keeps the list object the adapter holds; initVisi then
                // toggles the link and the list, and initRv takes its refresh branch.
                listCarDatas.clear();
                listCarDatas.addAll((List<ResCarPlate>) data.getSerializableExtra(BindPlatesActivity.EXTRA_PLATE_LIST));
                initVisi();
                initRv();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves vehicletype unchanged.
        switch (checkedId) {
            case R.id.rb_small:
                vehicletype = "1";
                break;
            case R.id.rb_big:
                vehicletype = "2";
                break;
        }
        resetBtnBg();
    }

    /**
     * Enables the apply button only when a type is chosen and some plate's isSelelct() is true.
     * Example: with type "2" and the second of three plates selected, that plate's carnumber goes
     * into carNum and the button is enabled; with no plate selected, carNum becomes "" and the
     * button is disabled. With no type chosen, carNum keeps its previous value.
     */
    private void resetBtnBg() {
        boolean vaild = false;
        if (!TextUtils.isEmpty(vehicletype)) {
            carNum = "";
            for (ResCarPlate plate : listCarDatas) {
                if (plate.isSelelct()) {
                    carNum = plate.carnumber;
                    break;
                }
            }
            vaild = !TextUtils.isEmpty(carNum);
        }
        AppUiUtil.setBtnEnableBg(btnToApply, vaild);
    }

    public void reqApplyCheck() {
        // Sends the cached plate, the berth code from the launch data and the type to the
        // presenter; the selection is not checked again here.
        mPresenter.reqBerthBookChek(carNum, applyInfo.berthcode, vehicletype);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserved_apply;
    }

    @Override
    public void setRecordSucc(ResReservedDetailInfo preParkingData) {

    }
}
