/*
 * Main tabbed screen that keeps five fragments in one container and switches between them by
 * hiding all of them and then showing or adding the chosen one in a single transaction.
 * MainPresenter refreshes parking data on resume, when tab1 is chosen, when connectivity returns
 * and on RxBus park actions. The latest order is kept in the static parkState for other screens to
 * read. Location permission is requested at start and storage permission after an update is found,
 * both through the generated MainActivityPermissionsDispatcher. The back key exits only on a
 * second press within INTERVAL.
 */
package com.lanlatro.epark.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.DBPreferences;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.main.interfaces.MainContract;
import com.lanlatro.epark.main.model.MainModel;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragmentSub;
import com.lanlatro.epark.main.ui.fragment.ParkServiceFragment;
import com.lanlatro.epark.main.ui.fragment.ParkUserFragment;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.parking.ui.activity.RechargeSubFragment;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.GroupTabView;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.dialog.FirstStopDialog;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

@RuntimePermissions
public class MainActivity extends BasisActivity<MainPresenter> implements GroupTabView.OnTabCheckedListener, MainContract.IViewSub, UpdateApkContract.IViewSub, View.OnClickListener {

    /**
     * Window in milliseconds for the double back press in exit(). A press at t=0 shows the toast;
     * a press at t=1200 exits; a press at t=1600 instead shows the toast again and restarts the
     * window.
     */
    private static final int INTERVAL = 1500;
    @BindView(R.id.group_tab) GroupTabView groupTab;

    /**
     * Pending transaction that hideFragments and the isTab* methods add their operations to. It
     * must be begun before they run and committed after, as initView and onChecked do.
     */
    private FragmentTransaction ft;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Tab last chosen in onChecked; starts at tab1, the tab initView shows.
     */
    private int checkId = R.id.tab1;

    private ParkingFragment parkFragment;
    private ParkUserFragment userFragment;
    private ParkServiceFragment serviceFragment;

    public ParkNearViewFragment nearFragment;
    private RechargeFragment rechargeFragment;

    /**
     * Time of the last back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    private long mExitTime;
    private boolean showClock = false;

    private PromotionPresenter promotionPresenter;
    private UpdateApkPresenter downApkPresenter;

    /**
     * 记录用户的状态数据，多个页面使用
     */
    public static ParkingOrderInfoModel parkState;

    /**
     * Null means no network error dialog is open. showNetError only builds one while it is null,
     * and both button handlers reset it so a later error can show again.
     */
    private PromptDialog errorDialog = null;
    //设置GPS打开和网络设置的对话框
    public DialogGPS dialogGPS;

    //首次停车
    private FirstStopDialog firstStopDialog;
    private ResPromotionEntity firstStopResult;

    private NetWorkStateRecevier mNetWorkStateRecevier;
    /**
     * Request code used by openCityList. An OK result for it makes onActivityResult exit the app.
     */
    public static final int REQ_SELECT_CITY = 6;

    @Override
    public void initPresenter() {
        mPresenter = new MainPresenter(this, this, new MainModel());
        // The promotion presenter is registered through addOtherPs next to the main presenter and
        // is used later by initView and handleRegisterAct.
        addOtherPs(promotionPresenter = new PromotionPresenter(this, this, new PubModel()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Clears both stored order flags each time this screen is created.
        DBPreferences.getInstance().setOrderFlag(false, false);

        // Registering with RxBus is what routes the @RxBusReact methods below: login state,
        // register activity and park actions.
        RxBus.getDefault().register(this);
        startService(new Intent(this, UpdateService.class));

        // The generated dispatcher calls getPermission if location is already granted; otherwise
        // it requests it and routes the outcome to the annotated location handlers below.
        MainActivityPermissionsDispatcher.getPermissionWithCheck(this);
        //只需要执行一次
        AppFunctionUtil.uploadUserLoc(mContext);
        // netView is set before initReceiver, so setNetView has a view once connectivity
        // broadcasts arrive.
        netView = findViewById(R.id.rl_main_no_net);
        netView.setOnClickListener(this);
        initReceiver();
    }

    @Override
    public void initView() {
        groupTab.setOnTabCheckedListener(this);
        // Looking fragments up by tag picks up any the FragmentManager restored after recreation,
        // so the isTab* methods show those instead of adding duplicates.
        parkFragment = (ParkingFragment) fm.findFragmentByTag("park");
        rechargeFragment = (RechargeFragment) fm.findFragmentByTag("recharge");
        userFragment = (ParkUserFragment) fm.findFragmentByTag("user");
        serviceFragment = (ParkServiceFragment) fm.findFragmentByTag("service");
        nearFragment = (ParkNearViewFragment) fm.findFragmentByTag("near");
        // First transaction: hide any restored fragments and show or add the park tab.
        ft = fm.beginTransaction();
        hideFragments();
        isTabPark();
        ft.commit();

        mPresenter.reqListNews();
        promotionPresenter.reqActShowList();
        //判断是否更新
        if (!LoginActivity.hasCheckVersion) {
            addOtherPs(downApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel()));
            downApkPresenter.reqAppUpdate(false);
        }

        test();
    }

    private void test() {
    }

    private void initReceiver() {
        initRxbus();

        // Listens for connectivity changes; unregistered in onDestroy.
        mNetWorkStateRecevier = new NetWorkStateRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetWorkStateRecevier, filter);
    }

    @Override
    public void getUpdateSuc(ResAppUpdate resAppUpdate) {
        // Once an update is found, storage permission is requested. When it is granted,
        // getStoragePermission shows the update dialog.
        MainActivityPermissionsDispatcher.getStoragePermissionWithCheck(this);
    }

    @Override
    public void getUpdateFail(ResAppUpdate resAppUpdate) {

    }

    @Override
    public void getUpdateTimeOut() {

    }

    @Override
    public void showFirstStop(ResPromotionEntity result) {
    }

    @Override
    public void setNetView(boolean noNetwork) {
        netView.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
    }

    private void openCityList() {
        // Does nothing if a city is already selected.
        if (CitySelectHelper.getDefault().isSelect()) return;
        Intent SCA = new Intent(this, SelectCityActivity.class);
        startActivityForResult(SCA, REQ_SELECT_CITY);
    }

    public void refreshMainData() {
        mPresenter.refreshMainData();
    }

    /**
     * On first use the fragment is created and added under the tag that initView looks up; after
     * that it is only shown. The other isTab* methods follow the same pattern.
     */
    private void isTabPark() {
        if (parkFragment == null) {
            parkFragment = new ParkingFragment();
            ft.add(R.id.realtabcontent, parkFragment, "park");
        } else {
            ft.show(parkFragment);
        }
    }

    private void isTabRecharge() {
        if (rechargeFragment == null) {
            // The field is typed RechargeFragment but holds a RechargeSubFragment.
            rechargeFragment = new RechargeSubFragment();
            ft.add(R.id.realtabcontent, rechargeFragment, "recharge");
        } else {
            ft.show(rechargeFragment);
        }
    }

    private void isTabUser() {
        if (userFragment == null) {
            userFragment = new ParkUserFragment();
            ft.add(R.id.realtabcontent, userFragment, "user");
        } else {
            ft.show(userFragment);
        }
    }

    private void isTabService() {
        if (serviceFragment == null) {
            serviceFragment = new ParkServiceFragment();
            ft.add(R.id.realtabcontent, serviceFragment, "service");
        } else {
            ft.show(serviceFragment);
        }
    }

    private void isTabNear() {
        if (nearFragment == null) {
            // Likewise the near tab holds a ParkNearViewFragmentSub in a ParkNearViewFragment
            // field.
            nearFragment = new ParkNearViewFragmentSub();
            ft.add(R.id.realtabcontent, nearFragment, "near");
        } else {
            ft.show(nearFragment);
        }
    }

    @Override
    public void onChecked(int checkId) {
        // Each tab change starts a new transaction, hides every existing fragment and then shows
        // one.
        ft = fm.beginTransaction();
        hideFragments();
        this.checkId = checkId;
        showClock = false;
        switch (checkId) {
            case R.id.tab1:
                isTabPark();
                // Only the park tab refreshes parking, base info and reservation data on
                // selection. Unknown ids fall back to the park tab without refreshing.
                showFirstStop(firstStopResult);
                mPresenter.reqParking();
                mPresenter.reqBaseInfo();
                mPresenter.reqReservedInfo();
                break;
            case R.id.tab2:
                isTabNear();
                break;
            case R.id.tab3:
                isTabService();
                break;
            case R.id.tab4:
                isTabUser();
                break;
            case R.id.tab5:
                isTabRecharge();
                break;
            default:
                isTabPark();
                break;
        }
        ft.commit();
    }

    /**
     * Tabs never opened still have null fragments and are skipped.
     */
    private void hideFragments() {
        if (parkFragment != null) {
            ft.hide(parkFragment);
        }
        if (userFragment != null) {
            ft.hide(userFragment);
        }
        if (serviceFragment != null) {
            ft.hide(serviceFragment);
        }
        if (nearFragment != null) {
            ft.hide(nearFragment);
        }
        if (rechargeFragment != null) {
            ft.hide(rechargeFragment);
        }
    }

    private View netView;

    /**
     * 【详细描述】获取用户的停车状态
     *
     * @param context 上下文
     */
    public void requestParkState(Context context) {
        // The context argument is not used; NetWorkStateRecevier passes null.
        mPresenter.reqParking();
    }

    @Override
    public void setStateData(ParkingOrderInfoModel parkState) {
        // Stored in the static field so other screens and hasRoadAppPostOrder see the latest
        // order.
        MainActivity.parkState = parkState;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_main_no_net) {
            // Tapping the no-network banner opens the system Settings screen.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    public void showGPSDialog(Activity context) {
    }

    /**
     * 【详细描述】获取用户的停车状态
     */
    public void getParkStateOnTime() {
        // Uses the presenter's polling request rather than reqParking; handleParkAction triggers
        // it for the service action.
        mPresenter.reqPollingParking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firstStopDialog != null) firstStopDialog.onDestroy();
        // Matches the registration in initReceiver.
        if (mNetWorkStateRecevier != null) unregisterReceiver(mNetWorkStateRecevier);
    }

    private class NetWorkStateRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The banner shows only when both mobile and wifi NetworkInfo exist and neither is
            // connected. If getNetworkInfo returns null for either type, the network is treated as
            // available. For example, wifi connected and mobile disconnected hides the banner and
            // requests parking state.
            if (context == null) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info_2g3g = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo info_wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info_2g3g != null && info_wifi != null && !info_2g3g.isConnected() && !info_wifi.isConnected()) {
                setNetView(true);
            } else {
                setNetView(false);
                requestParkState(null);
            }
        }

    }

    /**
     * 【详细描述】返回键关闭app
     */
    public void exit() {
        // The first press, or any press more than INTERVAL after the last toast, shows the toast
        // and records the time. A press within INTERVAL exits the whole app through
        // ParkApplication.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            TagUtil.showToast(this, getResources().getString(R.string.exit_app, getResources().getString(R.string.app_name)));
            mExitTime = System.currentTimeMillis();
        } else {
            ParkApplication.getInstance().exit(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parking-related data is refreshed every time the screen comes back to the foreground.
        mPresenter.reqBaseInfo();
        mPresenter.reqParking();
        mPresenter.reqReservedInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. A city selection exits the app and then
        // finishes this activity.
        if (resultCode != RESULT_OK) return;

        if (requestCode == REQ_SELECT_CITY) {
            ParkApplication.getInstance().exit(this);
            finish();
        }
    }

    @Override
    public void showNetError() {
        if (errorDialog == null) {
            errorDialog = new PromptDialog(this);
            errorDialog.show();
            errorDialog.setCanceledOnTouchOutside(false);
            Button btnSure1 = (Button) errorDialog.findViewById(R.id.prompt_cal);
            Button btnSure2 = (Button) errorDialog.findViewById(R.id.prompt_sub);
            // Only the confirm button is visible; both buttons dismiss the dialog and clear
            // errorDialog.
            btnSure2.setVisibility(View.VISIBLE);
            btnSure1.setVisibility(View.GONE);
            btnSure2.setText(mContext.getString(R.string.warm_prompt_i_know));
            btnSure1.setTextColor(getResources().getColor(R.color.theme_01));
            btnSure1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            btnSure2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            TextView textName = (TextView) errorDialog.findViewById(R.id.prompt_text);
            textName.setText("系统已检测到您的网络出现异常，当前停车状态显示可能不正确，请检查手机网络！");
        }
    }

    public void setParkRed(boolean isShow) {
        groupTab.setRed1Visible(isShow);
    }

    /**
     * 设置重要通知红点
     */
    @Override
    public void setListNews(ResBaseList<ParkConsuInfo> datas) {
        // These callbacks forward only to the park fragment and skip the update while it has not
        // been created.
        if (parkFragment != null) parkFragment.setListNews(datas);
    }

    /**
     * 设置重要通知红点
     */
    @Override
    public void setRedFlag(int type, boolean isRed) {
        if (parkFragment != null) parkFragment.setRedImg(type, isRed);
    }

    @Override
    public void setUserMoney(String useMoney) {
        // The amount argument is not forwarded to the fragment.
        if (parkFragment != null) parkFragment.setUserMoney();
    }

    @Override
    public void closeCountText() {
        if (parkFragment != null) parkFragment.closeRoadCountText();
    }

    @Override
    public void setMongoliaLayer(boolean aBoolean) {
    }

    /**
     * 判断是否有道闸提交空闲出的订单
     *
     * @return true : 有, false : 没有
     */
    public boolean hasRoadAppPostOrder() {
        // Returns false until a parking state has been received; otherwise the check runs on
        // parkState.parkdata.
        if (parkState == null) {
            return false;
        }
        return AppFunctionUtil.hasRoadAppPostOrder(parkState.parkdata);
    }

    private void hideGroupTabs() {
        groupTab.setVisibility(View.INVISIBLE);
    }

    //==============================================start 动态申请权限的问题
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCallPhone(PermissionRequest request) {
        // For location, the rationale step continues the request at once without showing anything.
        request.proceed();
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
        showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to the generated dispatcher, which calls the matching annotated method.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void getStoragePermission() {
        TagUtil.showLogDebug("permi---getStoragePermission");
        // Reads the update response held by downApkPresenter; this path is reached only through
        // getUpdateSuc, after initView created that presenter.
        AppUiUtil.showDialog(downApkPresenter.getResAppUpdate(), this);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForStorage(final PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForStorage");
        // The confirm callback continues the storage request and the cancel callback cancels it.
        showSelectDialogTips("需要您授权SD卡权限", "",
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        request.proceed();
                    }
                },
                new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        request.cancel();
                    }
                }, true, "", "");
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDeniedForStorage() {
        TagUtil.showLogDebug("permishow--showDeniedForStorage");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNeverAskForStorage() {
        TagUtil.showLogDebug("permi---showNeverAskForStorage");
        showGPSDialog(this);
    }
    //==============================================end 动态申请权限的问题

    /**
     * 切换登录、重新登录
     *
     * @param islogin 是否已登录
     */
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean islogin) {
        //退出登录
        if (!islogin) {
            // On logout, notPaking runs at once. The polling data is cleared with null 300 ms
            // later on the scheduler, so that clear comes after notPaking.
            Observable.timer(300, TimeUnit.MILLISECONDS).compose(RxUtils.getScheduler(false, this)).
                    subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mPresenter.handlePollingData(null);
                        }
                    });
            mPresenter.notPaking();
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_REGISTER_SUCC")
    public void handleRegisterAct(final ResPromotionEntity regiestEntity) {
        // groupTab is null before views are bound. Otherwise the register activity is handled one
        // second later using mPubDialogHelper.
        if (groupTab == null) return;
        groupTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                promotionPresenter.handleRegisterAct(mPubDialogHelper, regiestEntity);
            }
        }, 1000);
    }

    @RxBusReact(clazz = String.class, tag = "CONSTANT_FLAG_PARK_ACTION")
    public void handleParkAction(String action) {
        // A service action polls parking. A park-success action refreshes all main data after one
        // second, and only if netView exists. A refresh action just requests parking. Other
        // strings are ignored.
        if ("com.szchmtech.parkingfee.services.acition".equals(action)) {
            getParkStateOnTime();
        } else if ("com.lanlatro.epark.pub.park.success.acition".equals(action)) {
            if (netView != null) {
                netView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TagUtil.showLogDebug("停车成功，开始刷新");
                        refreshMainData();
                    }
                }, 1000);
            }
            TagUtil.showLogDebug("PARK_SUCCESS_ACTION");
        } else if ("com.lanlatro.epark.pub.park.park.refresh.acition".equals(action)) {
            mPresenter.reqParking();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果键盘输入是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so the default back handling never finishes the
            // activity; leaving goes only through exit().
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
