/*
 * Screen for typing a charge pile number, which fetches that pile's info once the number is
 * complete, opens the charge detail screen, and also drives a flashlight toggle. Input from
 * groupEdit passes through setBackgroundByInput. A number of exactly PARK_NUM_TYPE characters
 * triggers FastChargePresenter.reqChargePileInfo, and the presenter's later onNumCallBack decides
 * whether the apply button is enabled. A tap on the button passes the presenter's stored pile info
 * to ChargeDetailActivity. Flashlight changes go through FastChargeFragmentPermissionsDispatcher,
 * which calls getPermission or one of the denial callbacks after checking camera permission.
 */
package com.lanlatro.epark.charge.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.charge.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import permissions.dispatcher.PermissionRequest;

public class FastChargeFragment extends BasisFragment<FastChargePresenter> implements FastChargeContract.IViewSub {

    ScrollView scrollView;
    Button btnParkApply;
    GroupEditTextViewNew groupEdit;
    TextView txTimeAllow;
    CheckBox cbLight;
    // region 常量
    public static final int PARK_NUM_TYPE_DEFAULT = 7;
    /**
     * Mutable static shared by every instance: initBerthType passes it to groupEdit as the input
     * length, and setBackgroundByInput and onNumCallBack compare input length against it, so
     * changing it elsewhere changes all three.
     */
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
    private PloCardApplyPresenter mPloCardApplyPresenter;
    private FlashlightHelper flashlightHelper;
    /**
     * Latest input; onNumCallBack re-reads it when the presenter answers.
     */
    private String chargeNum = "";

    @Override
    public void initPresenter() {
        mPresenter = new FastChargePresenter(mContext , this, null);
    }

    @Override
    public void initData() {
        initBerthType();
        // Runs the empty-input path once so the apply button starts disabled (length 0 is not the
        // default 7).
        setBackgroundByInput("");
    }

    @Override
    public void initView(View view) {
        groupEdit.setOnInputFinishListener(input -> setBackgroundByInput(input));
        cbLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking before any flashlight helper exists needs no work; a check, or an uncheck
            // after the helper exists, goes through the permission check so getPermission can
            // switch the light to match the box.
            if (!isChecked && flashlightHelper == null) return;
            FastChargeFragmentPermissionsDispatcher.getPermissionWithCheck(FastChargeFragment.this);
        });
        UMAnalyzer.onEvent(mContext, "Charge_num");
    }

    // endregion

    // region 私有操作

    private void initBerthType() {
        groupEdit.setGroParkNumType(PARK_NUM_TYPE);
    }

    private void setBackgroundByInput(String newStr) {
        chargeNum = newStr;
        // Example with the default 7: "123456" disables the button, while "1234567" sends the
        // request and leaves enabling to onNumCallBack.
        if (newStr.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
        } else {
            toReqChargeInfo();
        }
    }
    // endregion

    // region 回调

    public void setCommitBg(boolean isClick) {
        btnParkApply.setClickable(isClick);

        if (isClick) {
            btnParkApply.setEnabled(true);
        } else {
            btnParkApply.setEnabled(false);
        }
    }

    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext, "Charge_numconfirm");
                // Taps are ignored until the presenter holds a pile info result.
                if (mPresenter.getResChargePileInfo() == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mPresenter.getResChargePileInfo());
                // Request code 3 marks the result coming back from ChargeDetailActivity.
                AppFunctionUtil.openActivityWithBundleForResult(mContext, ChargeDetailActivity.class, bundle, 3);
                break;
        }

    }
    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_charge;
    }


    // region 回调方法

    @Override
    public void onDestroy() {
        // Switches the light off on teardown so it does not stay lit after the screen is gone.
        if (flashlightHelper != null) {
            flashlightHelper.lightSwitch(getContext(), false);
        }
        super.onDestroy();
    }

    private void toReqChargeInfo() {
        mPresenter.reqChargePileInfo(chargeNum);
    }


    @Override
    public void onNumCallBack(boolean isSuc) {
        // Enables the button only if the request succeeded and the current input is still
        // complete, so a response that arrives after the user edits the number does not enable it.
        setCommitBg(isSuc && chargeNum.length() == PARK_NUM_TYPE);
    }

    void getPermission() {

        TagUtil.showLogDebug("permi---getPermission");
        // Any exception while creating or switching the flashlight unchecks the box and shows a
        // message asking the user to check camera permission or whether the camera is in use.
        try {
            if (flashlightHelper == null) {
                flashlightHelper = new FlashlightHelper();
            }

            if (cbLight.isChecked()) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else {
                flashlightHelper.lightSwitch(getContext(), false);
            }
        } catch (Exception e) {
            cbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Goes straight on to the system request without showing any rationale to the user.
        request.proceed();
    }

    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
        cbLight.setChecked(false);
    }

    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        cbLight.setChecked(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the camera request code reaches getPermission or a denial
        // callback.
        FastChargeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // endregion
}
