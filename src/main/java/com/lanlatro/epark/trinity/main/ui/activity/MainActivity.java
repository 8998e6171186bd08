/*
 * Hosts the main screen: it builds a bottom tab bar from the configuration, swaps tab content in
 * one container, and reacts to RxBus promotion events. Tabs are RadioButtons tagged with a
 * configured flag. Checking one, whether by the user, by initView's default choice or by changeTab
 * from a new intent, runs onCheckedChanged, which picks the fragment or activity for that flag.
 * Two extra presenters fetch promotions and app updates. An update reply leads through a
 * storage-permission check in MainActivityPermissionsDispatcher to the update dialog, and back
 * must be pressed twice within 1.5 seconds to leave.
 */
package com.lanlatro.epark.trinity.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MainConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.main.ui.fragment.HomeFragmentSub;
import com.lanlatro.epark.main.ui.fragment.MineFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.CarLiveActivity;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;
import com.lanlatro.epark.trinity.main.presenter.MainPresenter;
import com.lanlatro.epark.trinity.utils.FragmentTabChanger;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.window.GuideWindow;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 主页
 */
public class MainActivity extends BasisActivity<MainPresenter> implements MainContract.IViewSub, UpdateApkContract.IViewSub
        , RadioGroup.OnCheckedChangeListener {

    /**
     * Intent extra holding a tab flag; onNewIntent checks the matching tab when the activity
     * receives a new intent.
     */
    public static final String EXTRA_TAB_FLAG = "extra_tab_flag";

    @BindView(R.id.main_radio_group)
    RadioGroup mRadioGroup;

    /**
     * Created lazily by getFragmentTagChanger and owns the fragments placed in the main container.
     */
    private FragmentTabChanger mFragmentTabChanger;
    /**
     * Built from the first promotion and reused for later ones.
     */
    private ShareRechargeDialog mPromoDialog;
    private PromotionPresenter mPromotionPresenter;
    private UpdateApkPresenter mUpdateApkPresenter; /*版本更新*/
    public DialogGPS mDialogGPS;

    /**
     * Uptime of the last back press that showed the exit toast; starts at 0.
     */
    private long mExitTime;
    /**
     * Milliseconds allowed between two back presses for the second press to leave the app.
     */
    private static final int INTERVAL = 1500;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_main;
    }

    @Override
    public void initPresenter() {
        // The promotion and update presenters are built with this activity as their view and
        // registered through addOtherPs. initReq and the update callbacks rely on both being set
        // here.
        mPresenter = new MainPresenter(this, this, new MainModel());
        mPromotionPresenter = new PromotionPresenter(this, this, new PubModel());
        mUpdateApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel());
        addOtherPs(mPromotionPresenter);
        addOtherPs(mUpdateApkPresenter);
    }

    @Override
    protected void initData() {
        // Registering lets RxBus deliver events to the @RxBusReact handlers below.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));
        AppFunctionUtil.uploadUserLoc(mContext);
    }

    /**
     * //添加屏幕状态 的改变的监听
     */
    private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {

        // Receives only screen-off broadcasts, since initView registers it with that single
        // action; onDestroy unregisters it.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                //屏幕关闭
            }
        }
    };

    @Override
    public void initView() {
        // The listener is set before any tab exists, so the default tab checked below already
        // loads its content.
        mRadioGroup.setOnCheckedChangeListener(this);
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(mScreenOffReceiver, iFilter);
        // Without a main configuration, no tabs are added and none is checked.
        MainConfigure mainConfigure = Configurator.getConfigure().getMain();
        if (mainConfigure == null) {
            return;
        }
        String defaultTabFlag = mainConfigure.getDefaultTab();

        // The default is the tab whose flag equals the configured default, else the item at list
        // position 0. Positions count hidden items too, so if item 0 is hidden and no flag
        // matches, no tab is checked. Example: with three shown items and the default flag on item
        // 2, item 0 is first kept as fallback, then item 2 is checked and the fallback cleared.
        int defaultTabIndex = 0;
        RadioButton defaultTabView = null;
        List<ItemConfigure> list = mainConfigure.getList();
        for (int i = 0; list != null && i < list.size(); i++) {
            ItemConfigure item = list.get(i);
            if (!item.isShow()) {
                continue;
            }
            String flag = item.getFlag();
            int nameId = item.getIcon();
            // Tabs are added in list order, skipping items marked as not shown.
            RadioButton view = addTabView(mRadioGroup, nameId, item.getName(), flag);
            if (!TextUtils.isEmpty(defaultTabFlag) && defaultTabFlag.equals(flag)) {
                defaultTabIndex = i;
                defaultTabView = null;
                view.setChecked(true);
            } else {
                if (i == defaultTabIndex) {
                    defaultTabView = view;
                }
            }
        }
        // Checked only after the loop, so a later flag match can still cancel the fallback.
        if (defaultTabView != null) {
            defaultTabView.setChecked(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SettingPreferences setting = SettingPreferences.getInstance();
        if (!setting.hasGuideWindow()) {
            return;
        }
        // The flag is cleared before the drawables are looked up. If either drawable is missing (a
        // zero id), the guide is skipped and is not tried again.
        setting.setHasGuideWindow(false);
        int highLightImg = ResourceManager.getDrawableId(this, "pic_guide_window_00");
        int tipsImg = ResourceManager.getDrawableId(this, "pic_guide_window_01");
        if (highLightImg == 0 || tipsImg == 0) {//资源不存在 不显示
            return;
        }
        GuideWindow window = new GuideWindow(this);
        window.show(mRadioGroup, highLightImg, tipsImg);
    }

    @Override
    public void initReq() {
        // After the base request step, starts the promotion list request and a version check.
        super.initReq();
        mPromotionPresenter.reqActShowList();
        mUpdateApkPresenter.reqAppUpdate(false); /*版本更新*/
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An absent or empty flag leaves the current tab unchanged.
        String tabFlag = intent.getStringExtra(EXTRA_TAB_FLAG);
        if (tabFlag == null || tabFlag.isEmpty()) {
            return;
        }
        changeTab(tabFlag);
    }

    /**
     * Checks every RadioButton whose tag equals tabFlag, and the RadioGroup then calls
     * onCheckedChanged. A flag with no matching tab changes nothing.
     */
    private void changeTab(String tabFlag) {
        if (tabFlag == null || tabFlag.isEmpty()) {
            return;
        }
        if (mRadioGroup != null) {
            int count = mRadioGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = mRadioGroup.getChildAt(i);
                if (!(v instanceof RadioButton)) {
                    continue;
                }
                if (tabFlag.equals(v.getTag())) {
                    ((RadioButton) v).setChecked(true);
                }
            }
        }
    }

    /**
     * Inflates one tab without attaching it, so it can be added with its own layout params. The
     * flag goes in the tag, which is how onCheckedChanged and changeTab identify tabs.
     */
    private RadioButton addTabView(RadioGroup group, int nameId, String nameS, String flag) {
        RadioButton btnView = (RadioButton) LayoutInflater.from(group.getContext()).inflate(R.layout.trinity_tab_main, group, false);
        btnView.setText(nameS);
        btnView.setCompoundDrawablesWithIntrinsicBounds(0, nameId, 0, 0);
        btnView.setTag(flag);
        // Zero width with weight 1 shares the bar's width equally; four tabs each take a quarter.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.BOTTOM;
        group.addView(btnView, params);
        return btnView;
    }

    /**
     * Creates the changer on first use, bound to the main container, and returns the same one
     * afterwards.
     */
    public FragmentTabChanger getFragmentTagChanger() {
        if (mFragmentTabChanger == null) {
            mFragmentTabChanger = new FragmentTabChanger(this, R.id.main_container);
        }
        return mFragmentTabChanger;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag set in addTabView decides the action; a flag not listed below does nothing.
        String flag = (String) group.findViewById(checkedId).getTag();
        switch (flag) {
            case "TAB_MAIN_HOME":
                getFragmentTagChanger().change(HomeFragmentSub.class, flag);
                // Each fragment tab also sets the status-bar dark mode: off for home and mine, on
                // for service and nearby.
                ImmerseModeUtils.setStatusBarDarkMode(this, false);
                UMAnalyzer.onEvent(mContext, "Home_click");
                break;
            case "TAB_MAIN_SERVICE":
                getFragmentTagChanger().change(Subclass.getClass(BasisFragment.class, ParkServiceFragment.class), flag);
                ImmerseModeUtils.setStatusBarDarkMode(this, true);
                break;
            case "TAB_MAIN_AI":
                // This tab opens a separate activity, passing a web page address and a title in
                // extras, instead of swapping a fragment.
                Intent intent = new Intent(this, CarLiveActivity.class);
                intent.putExtra("needurl", "https://sys.parking.example:8070/integrate/test/testai.html");
                intent.putExtra("needconttext", "智能客服");
                startActivity(intent);
                break;
            case "TAB_MAIN_NEAR":
                getFragmentTagChanger().change(ParkNearViewFragmentSub.class, flag);
                ImmerseModeUtils.setStatusBarDarkMode(this, true);
                UMAnalyzer.onEvent(mContext, "Nearby_click");
                break;
            case "TAB_MAIN_MINE":
                getFragmentTagChanger().change(MineFragmentSub.class, flag);
                ImmerseModeUtils.setStatusBarDarkMode(this, false);
                UMAnalyzer.onEvent(mContext, "Me_click");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to exit, so the default back handling does not run on
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The first press, or any press more than 1500 ms after the last toast, shows the toast
        // and restarts the window; a second press inside the window leaves through the
        // application. Example: with the toast at 10000 ms uptime and the next press at 10800, the
        // gap of 800 is not above 1500, so the app is left.
        if ((SystemClock.uptimeMillis() - mExitTime) > INTERVAL) {
            String cs = getResources().getString(R.string.exit_app, getResources().getString(R.string.app_name));
            TagUtil.showToast(this, cs);
            mExitTime = SystemClock.uptimeMillis();
        } else {
            ParkApplication.getInstance().back(this);
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        // Skipped if the views are not bound yet.
        if (mRadioGroup == null) {
            return;
        }
        // The promotion presenter gets the event one second later, run on the main thread through
        // the RadioGroup's handler.
        mRadioGroup.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPromotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
            }
        }, 1000);
    }

    /*活动 弹窗*/
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_MAIN_PROMO_DATA")
    public void handlePromoData(ResPromotionEntity data) {
        // A null payload shows nothing.
        if (data != null) {
            showPromoDialog(data);
        }
    }

    @Override
    public void getUpdateSuc(ResAppUpdate resAppUpdate) {
        // Both branches record on the application whether msg equals the fixed new-version text.
        // Without storage permission, an explanatory dialog comes first and its confirm button
        // starts the check. With permission, the check runs at once and goes straight to
        // getStoragePermission.
        if (!PermissionUtils.hasSelfPermissions(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ParkSubApplication parkSubApplication = (ParkSubApplication) getApplication();
            if (resAppUpdate.msg.equals("存在新版本")) {
                parkSubApplication.setIscanupdate(true);
            } else {
                parkSubApplication.setIscanupdate(false);
            }
            getPermissionBeforeDialog();
        } else {
            ParkSubApplication parkSubApplication = (ParkSubApplication) getApplication();
            if (resAppUpdate.msg.equals("存在新版本")) {
                parkSubApplication.setIscanupdate(true);
            } else {
                parkSubApplication.setIscanupdate(false);
            }
            MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
        }
    }

    @Override
    public void getUpdateFail(ResAppUpdate resAppUpdate) {
    }

    @Override
    public void getUpdateTimeOut() {
    }

    public void getPermissionBeforeDialog() {

        // The cancel listener is empty, so declining leads to no permission request.
        showSelectDialog("您有新的版本需要更新，更新时将会申请你的储存权限用于储存新版本的apk", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(MainActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");


    }

    /**
     * This and the methods below are package-private so MainActivityPermissionsDispatcher can call
     * them as its outcome callbacks.
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    void showRationaleForCallPhone(final PermissionRequest request) {
        // Shows no explanation and asks for the location permissions straight away.
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results are forwarded so the dispatcher can match its request codes to the location or
        // storage flow.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        // Reached once storage access is held; shows the update dialog for the reply the update
        // presenter keeps.
        AppUiUtil.showDialog(mUpdateApkPresenter.getResAppUpdate(), this);

    }

    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // Proceed asks the system for storage again, and cancel reports it as denied.
        showSelectDialogTips("需要您授权SD卡权限", "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.proceed();
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                request.cancel();
            }
        }, true, "", "");
    }

    void showDeniedForStorage() {
        TagUtil.showLogDebug("permishow--showDeniedForStorage");
    }

    /**
     * Reached after a denial when the system no longer advises a rationale; hands off to
     * showGPSDialog.
     */
    void showNeverAskForStorage() {
        TagUtil.showLogDebug("permi---showNeverAskForStorage");
        showGPSDialog(this);
    }


    public void showPromoDialog(ResPromotionEntity data) {
        // Only the first promotion builds the dialog; later events re-show that same dialog
        // without passing the new data. The analytics event is logged on every call.
        if (mPromoDialog == null) {
            mPromoDialog = ShareRechargeDialog.createDialog(mContext, data, "2");
        } else {
            mPromoDialog.show();
        }
        UMAnalyzer.onEvent(mContext, "Home_popup");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (mScreenOffReceiver != null) {
            unregisterReceiver(mScreenOffReceiver);
        }
    }

    public void showGPSDialog(Activity activity) {
    }
}
