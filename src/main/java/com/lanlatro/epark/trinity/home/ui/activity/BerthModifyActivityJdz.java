/*
 * Lets the user type a new berth code for an existing parking order and submit the change through
 * BerthModifyPresenterJdz. It also has a flashlight toggle that needs camera permission. The flow
 * runs like this: to() puts the order in the intent, initData reads it back, sets the input length
 * and letter positions from the saved berth code type, then seeds the input with mBerthCode. Every
 * finished input updates mBerthCode, and the apply button is enabled only when the length equals
 * FastRoadFragment.PARK_NUM_TYPE. Pressing apply sends the order id, the old berth code and the
 * typed code. The presenter answers through onBerthModifyResult or onBerthModifyTimeout.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.interfaces.BerthModifyContractJdz;
import com.lanlatro.epark.trinity.home.model.BerthModifyModelJdz;
import com.lanlatro.epark.trinity.home.presenter.BerthModifyPresenterJdz;
import com.lanlatro.epark.trinity.home.ui.fragment.FastRoadFragment;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class BerthModifyActivityJdz extends BasisActivity<BerthModifyPresenterJdz> implements BerthModifyContractJdz.IViewSub {
    /**
     * Filled by BerthModifyActivityJdz_ViewBinding and set back to null by its unbind().
     */
    CheckBox mCbLight;
    GroupEditTextViewNew mGroupEdit;
    TextView mTextBerthTips;
    Button mBtnApply;


    /**
     * The code currently entered. It starts empty, so the first setBerthNum leaves the apply
     * button disabled.
     */
    private String mBerthCode = "";
    /**
     * The order being changed, read from the "data" extra. Its orderid and berthcode are sent as
     * the order id and the old code.
     */
    private ParkingOrderInfo mInfo;

    /**
     * Created on the first toggle that has permission, then reused.
     */
    private FlashlightHelper flashlightHelper;

    /**
     * initData reads the order back with getSerializableExtra, so it travels as a Serializable
     * extra.
     */
    public static void to(Context context, ParkingOrderInfo data) {
        Intent intent = new Intent(context, BerthModifyActivityJdz.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jdz_activity_fast_road_modify;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthModifyPresenterJdz(this, this, new BerthModifyModelJdz());
    }

    @Override
    protected void initData() {
        // A missing extra, or one of another type, leads to finish().
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof ParkingOrderInfo) mInfo = (ParkingOrderInfo) data;
        else finish();
        // The berth type must be set before setBerthNum, so the length check uses the updated
        // PARK_NUM_TYPE.
        initBerthType();
        setBerthNum(mBerthCode, true);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我要停车", this, null);

        mGroupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String id) {
                setBerthByInput(id);
            }
        });
        mCbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without camera permission, an explanation dialog comes first. With it, the
                // dispatcher calls getPermission directly.
                if (!PermissionUtils.hasSelfPermissions(BerthModifyActivityJdz.this, Manifest.permission.CAMERA)) {
                    getpermessionByDialog();
                } else {
                    BerthModifyActivityJdzPermissionsDispatcher.getPermissionWithCheck(BerthModifyActivityJdz.this);
                }
            }
        });
    }

    public void getpermessionByDialog() {
        // Confirm runs the dispatcher's permission check. Cancel does nothing.
        showSelectDialog("手电筒需要获取您的相机权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                BerthModifyActivityJdzPermissionsDispatcher.getPermissionWithCheck(BerthModifyActivityJdz.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
            }
        }, false, "确定", "取消");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the length on every resume, for example after a permission dialog, so the
        // button state matches mBerthCode.
        setBerthByInput(mBerthCode);
    }

    private void initBerthType() {
        // For example, a type string "110000" gives PARK_NUM_TYPE 6 and letter positions [0, 1].
        // An empty or null type gives 6 with no letter positions. PARK_NUM_TYPE is a static on
        // FastRoadFragment, so setting it here changes the value that class reads too.
        String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
        List<Integer> charLoc = new ArrayList<>();
        if (!TextUtils.isEmpty(berthCodeType)) {
            // positions marked "1" in the berth code type are letter positions
            FastRoadFragment.PARK_NUM_TYPE = berthCodeType.length();
            for (int i = 0; i < FastRoadFragment.PARK_NUM_TYPE; i++) {
                // Only an exact "1" marks a position. Any other character leaves that position
                // out.
                if ("1".equals(berthCodeType.substring(i, i + 1)))
                    charLoc.add(i);
            }
        } else FastRoadFragment.PARK_NUM_TYPE = 6;
        Integer[] charLocArr = new Integer[charLoc.size()];
        charLocArr = charLoc.toArray(charLocArr);

        // The input widget gets both the total length and the letter positions together.
        mGroupEdit.setGroParkNumType(FastRoadFragment.PARK_NUM_TYPE).setGroCharLoc(charLocArr);
    }

    private void setBerthNum(String berthId, boolean isFocus) {
        // A null code is ignored. When isFocus is true, focus is cleared right after the text is
        // set.
        if (berthId == null) return;
        mGroupEdit.setTextStr(berthId, isFocus);
        if (isFocus) {
            mGroupEdit.clearFocus();
        }
        setBerthByInput(berthId);
        // The keyboard is shown while the code is incomplete and hidden once it reaches full
        // length. For example, with PARK_NUM_TYPE 6, "" shows it and a 6-character code hides it.
        getWindow().setSoftInputMode(berthId.length() != FastRoadFragment.PARK_NUM_TYPE ?
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setBerthByInput(String id) {
        mBerthCode = id;
        // A wrong length disables apply and clears the tip. The right length only enables apply
        // and leaves any tip in place.
        if (id.length() != FastRoadFragment.PARK_NUM_TYPE) {
            setCommitBg(false);
            setTips("");
        } else
            setCommitBg(true);
    }

    public void setCommitBg(boolean f) {
        if (mBtnApply != null) mBtnApply.setEnabled(f);
    }

    /**
     * Wired by the view binding's click listener on apply_btn.
     */
    public void onClickEvent(View v) {
        int i = v.getId();
        if (i == R.id.apply_btn) {
            // The button is disabled for 2000 ms to block repeated submits. It comes back only if
            // the activity is not finishing by then.
            setCommitBg(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.removeCallbacks(this);
                    if (mContext != null && !mContext.isFinishing()) {
                        setCommitBg(true);
                    }
                }
            }, 2000);

            // A request goes out only if every value is non-null. Otherwise nothing is sent, but
            // the button still re-enables after 2 seconds.
            if (mPresenter != null && mInfo != null && mInfo.orderid != null && mInfo.berthcode != null && mBerthCode != null) {
                mPresenter.reqModifyBerth(mInfo.orderid, mInfo.berthcode, mBerthCode);
            }
        }
    }

    private void setTips(String tips) {
        // With no tips view, a non-empty tip falls back to showMsg. An empty tip then shows
        // nothing.
        if (mTextBerthTips != null) {
            mTextBerthTips.setText(tips);
        } else if (tips != null && !tips.isEmpty())
            showMsg(tips);
    }

    @Override
    public void onBerthModifyResult(boolean success, String msg) {
        // Success shows the server message, or a default text, and closes the screen. Failure puts
        // the message in the tips view, or shows a generic message when there is none.
        if (success) {
            showMsg(msg == null || msg.isEmpty() ? "修改成功" : msg);
            finish();
        } else {
            if (msg != null && !msg.isEmpty())
                setTips(msg);
            else
                showMsg("请求异常");
        }
    }

    @Override
    public void onBerthModifyTimeout(String msg) {
        // The dialog is not cancelable, and its callback closes the activity, so a timeout always
        // ends this screen.
        showOnlyMsgDialog(msg == null || msg.isEmpty() ? "已超时，请联系工作人员进行改单处理！" : msg, null, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                finish();
            }
        }, false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @NeedsPermission(Manifest.permission.CAMERA)
    void getPermission() {
        TagUtil.showLogDebug("permi" + "---getPermission");
        // Sets the flashlight to match the checkbox. Any exception unchecks the box and tells the
        // user to check the camera permission or whether the camera is in use.
        try {
            if (flashlightHelper == null) {
                flashlightHelper = new FlashlightHelper();
            }
            if (mCbLight.isChecked()) {
                flashlightHelper.lightSwitch(this, true);
            } else {
                flashlightHelper.lightSwitch(this, false);
            }
        } catch (Exception e) {
            mCbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi" + "---showRationaleForCallPhone");
        request.proceed();
    }


    /**
     * Denial is only logged. The checkbox keeps its checked state.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow" + "--showDeniedForCallPhone");
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi" + "---showNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result must be forwarded so the dispatcher can match its request code and call
        // getPermission or a denial handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        BerthModifyActivityJdzPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
