/*
 * Collects a parking-space number in a grouped input and, once its length equals PARK_NUM_TYPE,
 * asks the presenter for charging-pile information. The presenter answers through onNumCallBack,
 * which enables the apply button only if the input still has the required length. The apply button
 * then opens the next page with whatever pile information the presenter holds. A checkbox drives
 * the flashlight through FastChargeFragmentPermissionsDispatcher, which calls back getPermission
 * or one of the denied handlers, and the light is switched off in onStop and onDestroy.
 * FastChargeFragment_ViewBinding fills the view fields and routes clicks to onClickEvent.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import permissions.dispatcher.PermissionRequest;

//输入车位号
public class FastChargeFragment extends BasisFragment<FastChargePresenter> implements FastChargeContract.IViewSub {

    /**
     * Default number of characters a complete input must have.
     */
    public static final int PARK_NUM_TYPE_DEFAULT = 7;
    /**
     * Static, so the value is shared by every instance; initBerthType, setBackgroundByInput and
     * onNumCallBack all read it as the required input length.
     */
    public static int PARK_NUM_TYPE = PARK_NUM_TYPE_DEFAULT;
    ScrollView scrollView;
    Button btnParkApply;
    GroupEditTextViewNew groupEdit;
    TextView txTimeAllow;
    CheckBox cbLight;

    private FlashlightHelper flashlightHelper;

    /**
     * Last input received from the grouped input; it starts empty so the length checks have a
     * string to work on before any input arrives.
     */
    private String chargeNum = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_charge;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargePresenter(mContext, this, null);
    }

    @Override
    public void initData() {
        // Sets the expected length before the first check, then runs the check with an empty
        // input: 0 is not 7, so the apply button starts disabled.
        initBerthType();
        setBackgroundByInput("");
    }

    @Override
    public void initView(View view) {
        groupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String number) {
                setBackgroundByInput(number);
            }
        });
        cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle goes through the camera permission check, except an uncheck before
                // the light helper exists. getPermission then switches the light to match the box.
                if (!b && flashlightHelper == null) return;
                FastChargeFragmentPermissionsDispatcher.getPermissionWithCheck(FastChargeFragment.this);//权限
            }
        });
        UMAnalyzer.onEvent(mContext, "Charge_num");
    }

    private void initBerthType() {
        groupEdit.setGroParkNumType(PARK_NUM_TYPE);
    }

    /**
     * Stores the input and either disables the button or fires the request. For example, 5
     * characters disables the button, while 7 sends the request without enabling anything here;
     * enabling waits for onNumCallBack.
     */
    private void setBackgroundByInput(String number) {
        chargeNum = number;
        if (chargeNum.length() != PARK_NUM_TYPE) {
            setCommitBg(false);
        } else {
            toReqChargeInfo();
        }
    }

    public void setCommitBg(boolean enable) {
        btnParkApply.setClickable(enable);
        if (enable) {
            btnParkApply.setEnabled(true);
        } else {
            btnParkApply.setEnabled(false);
        }
    }

    /**
     * Reached through the debounced listener that the view binding sets on the apply button.
     */
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext, "Charge_numconfirm");
                // Passes the presenter's most recent pile information, so it depends on an earlier
                // successful reqChargePileInfo.
                FastChargePresenter.toApplyChargePage(mContext, mPresenter.getResChargePileInfo());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The helper exists only if permission was granted at least once, so the check avoids
        // touching the camera light otherwise.
        if (flashlightHelper != null) {
            flashlightHelper.lightSwitch(getContext(), false);
        }
        super.onDestroy();
    }

    private void toReqChargeInfo() {
        mPresenter.reqChargePileInfo(chargeNum);
    }

    @Override
    public void onNumCallBack(boolean enable) {
        // Rechecks the length because the input may have changed while the request was pending: if
        // the user has cut it to 6 characters, a true result still leaves the button disabled.
        setCommitBg(enable && chargeNum.length() == PARK_NUM_TYPE);
    }

    /**
     * Runs only after the camera permission is held. It creates the helper on first use and sets
     * the light to match the box. On any failure it unchecks the box, which re-enters the checkbox
     * listener and, if the helper exists, makes one more pass that turns the light off.
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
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


    /**
     * Proceeds at once, so the system permission dialog appears without any explanation shown
     * first.
     */
    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    /**
     * Unchecking keeps the box from showing the light as on. The listener then returns early if
     * the helper was never created.
     */
    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
        cbLight.setChecked(false);
    }

    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        cbLight.setChecked(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        FastChargeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Turns the light off when the fragment leaves the screen, so it does not stay lit in the
     * background.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (flashlightHelper != null) {
            flashlightHelper.colseLight();
        }
    }
}
