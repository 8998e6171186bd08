/*
 * Settings screen linking to password change, sound settings, personal info and account logoff,
 * and handling logout, push opt-in and auto-pay. Auto-pay state is requested through the presenter
 * on every onResume, and the result arrives in handleGetAutoData, which updates the icon and the
 * stored flag and, when the screen was opened with the set_auto_pay extra, posts an RxBus event.
 * All taps go through one onClick; logout first asks in a bottom pop whose item index decides in
 * editExit whether to clear the user and go to login or just close the pop.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.loginoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.mine.presenter.SettingPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 设置界面
 */
public class SettingActivity extends BasisActivity<SettingPresenter> implements View.OnClickListener, SettingContract.IViewSub {
    /**
     * View fields filled by SettingActivity_ViewBinding.
     */
    ImageView ivAutoPay;
    RelativeLayout rlAutoPay;
    RelativeLayout rlBell;
    View mIvPushMessage;
    View mLayoutPushMessage;
    View mLayoutLogoff;

    /**
     * True only when opened through toAutoPay; then every auto-pay result also posts false on
     * IS_MONEY_ENOUGH.
     */
    private boolean isSetAutoPay;
    /**
     * Built on the first logout tap and reused afterwards, so its callback is attached only once.
     */
    private BottomPopViewUtil utilBottomPopExit;


    public static void to(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        context.startActivity(intent);
    }

    public static void toAutoPay(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        // initData reads this extra back into isSetAutoPay.
        intent.putExtra("set_auto_pay", true);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new SettingPresenter(this, this, new SettingModel());
    }

    @Override
    protected void initData() {
        isSetAutoPay = getIntent().getBooleanExtra("set_auto_pay", false);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("设置", this, true, null);
        if (mLayoutLogoff != null) {
            mLayoutLogoff.setVisibility(Configurator.support().isSupportLogoff() ? View.VISIBLE : View.GONE);
            mLayoutLogoff.setOnClickListener(this);
        }
        mLayoutLogoff.setVisibility(View.VISIBLE);
        findViewById(R.id.update_login_pwd).setOnClickListener(this);
        rlBell.setOnClickListener(this);
        findViewById(R.id.quit_item).setOnClickListener(this);
        findViewById(R.id.set_person_item).setOnClickListener(this);
        setAutoEvent();
        // The auto-pay row stays visible only when road parking is supported and open and recharge
        // is supported; failing either hides it.
        if (!Configurator.trinity().isSupportAndOpenRoadParking() ||
            !Configurator.support().isSupportRecharge()) {
            rlAutoPay.setVisibility(View.GONE);
        }
        if (TextUtils.equals("zhenjiang", "jingdezhen")) {
            rlAutoPay.setVisibility(View.GONE);
        }
        // The push icon's selected state mirrors the stored flag, which the iv_push_message case
        // flips.
        mIvPushMessage.setSelected(ConfigInfo.getPushMessage(this));
        mIvPushMessage.setOnClickListener(this);
        PushConfigure pushConfigure = Configurator.getConfigure().getPush();
        // The push row is hidden when no push configuration exists or it is not enabled.
        mLayoutPushMessage.setVisibility(null == pushConfigure || !pushConfigure.isEnable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, without a loading dialog, so the icon is refreshed
        // from the server each time.
        reqAutoPayInfo(false);
    }

    private void setAutoEvent() {
        // A stored 1 shows auto-pay as on; this holds until the server answer in handleGetAutoData
        // replaces it.
        ivAutoPay.setSelected(ConfigInfo.getAutoPay(this) == 1);
        ivAutoPay.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_login_pwd://修改密码
                UMAnalyzer.onEvent(mContext, "Me_accountinfochange");
                startActivity(new Intent(this, ModifyLoginPwdActivity.class));
                break;
            case R.id.rl_bell://声音设置
                startActivity(new Intent(this, AlarmSetActivity.class));
                break;
            case R.id.iv_push_message:
                // Flips the stored flag, then reads it back to pick push login, passing the value
                // of getU, or push logout.
                boolean pushMessage = ConfigInfo.getPushMessage(this);
                ConfigInfo.setPushMessage(this, !pushMessage);
                mIvPushMessage.setSelected(!pushMessage);
                if (ConfigInfo.getPushMessage(this)) {
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                } else {
                    PushManager.logout(this);
                }
                break;
            case R.id.quit_item:
                UMAnalyzer.onEvent(mContext, "Me_logout");
                setBottomViewExit();
                break;
            case R.id.set_person_item:
                PersonalInfoActivity.to(this);
                break;
            case R.id.img_auto_pay:
                // Asks for the opposite of the stored state: stored 1 sends 2 (off), any other
                // value sends 1 (on). The icon is not touched here.
                reqSetAutoPay(ConfigInfo.getAutoPay(this) == 1 ? 2 : 1);
                break;
            case R.id.logoff_user:
                LogoffActivity.to(this);
                break;
        }
    }

    /**
     * 退出确认弹框
     */
    private void setBottomViewExit() {
        if (utilBottomPopExit == null) {
            // Item order matters: editExit treats type 0 as the first entry (confirm) and 1 as the
            // second (cancel).
            List<String> entity = new ArrayList<>();
            entity.add("确定");
            entity.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, entity);
            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object bean, int type) {
                    editExit(type);
                }
            });
        }
        utilBottomPopExit.showBottomPop();
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }

    /**
     * 退出事件的点击
     *
     * @param arr 点击按钮位置
     * @see SettingActivity
     */
    private void editExit(int arr) {
        // Push logout runs before the user data is cleared; the login screen is started before
        // this activity finishes.
        if (arr == 0) {
            UMAnalyzer.onEvent(mContext, "Me_logout_done");
            UMAnalyzer.onSignOff();
            PushManager.logout(this);
            SettingPreferences.getInstance().clearUserMsg(true);
            LoginActivity.to(this);
            PubDialogHelper.exitAction(this);
            finish();
        } else if (arr == 1) {
            utilBottomPopExit.hideBottomPop();
        }
    }

    /**
     * 获取自动支付
     *
     * @param showDialog 是否显示loading框
     */
    public void reqAutoPayInfo(boolean showDialog) {
        mPresenter.reqAutoPayInfo(showDialog);
    }

    /**
     * 设置自动支付
     *
     * @param autoPay 自动支付状态，1 开启，2 关闭
     */
    public void reqSetAutoPay(int autoPay) {
        mPresenter.reqSetAutoPay(autoPay);
    }

    @Override
    public void handleGetAutoData(ResAutoPay resAutoPay) {
        // isautopay 1 shows as on; any other value shows off and is stored unchanged below.
        ivAutoPay.setSelected(resAutoPay.isautopay == 1);
        if (ivAutoPay.isSelected()) {
            UMAnalyzer.onEvent(mContext, "Me_autopayon");
        } else {
            UMAnalyzer.onEvent(mContext, "Me_autopayoff");
        }
        ConfigInfo.setAutoPay(this, resAutoPay.isautopay);
        if (isSetAutoPay) {
            // Only sent when opened through toAutoPay.
            RxBus.getDefault().post(false, "IS_MONEY_ENOUGH");
        }
        AppFunctionUtil.postParkSuccess();
    }
}
