package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.lanlatro.epark.ParkSubApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.mine.adapter.AboutUsAdapter;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.mine.presenter.AboutUsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BasisActivity<AboutUsPresenter>
        implements AboutUsContract.IViewSub, UpdateApkContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_copyright_time)
    TextView mTxCopyrightTime;

    @BindView(R.id.tv_enterprise_name)
    TextView mTxEnterpriseName;

    /**
     * Loaded in initData and read by initView for the name, span count and item list; when it is
     * null, initView closes the page.
     */
    private AboutConfigure mAboutConfigure;

    /**
     * Created by getAdapter; onItemClick bounds-checks the position against it and reads the
     * clicked item back from it.
     */
    private ItemConfigureAdapter mAboutUsAdapter;

    /**
     * Reports its results through getUpdateSuc, getUpdateFail and getUpdateTimeOut, and
     * getPermission later reads the stored update info back from it.
     */
    private UpdateApkPresenter downApkPresenter;

    /**
     * Created with a null model; the type key passed to reqHtmlAddress picks which page address is
     * requested.
     */
    private HtmlPresenter htmlPresenter;

    @Override
    public void initPresenter() {
        mPresenter = new AboutUsPresenter(this, this, new AboutUsModel());

        downApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel());
        // Registers the extra presenter with the base activity in addition to mPresenter.
        addOtherPs(downApkPresenter);
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_about;
    }


    @Override
    protected void initData() {
        mAboutConfigure = Configurator.getConfigure().getAbout();
    }

    @Override
    public void initView() {
        final String title = "关于我们";
        AppUiUtil.initTitleLayout(title, this, true, null);

        // With no configuration there is nothing to show, so the page closes; the return keeps the
        // code below from dereferencing the null configuration.
        if (mAboutConfigure == null) {
            finish();
            return;
        }

        String enterpriseName = mAboutConfigure.getEnterpriseName();
        // A null or empty name hides the view with INVISIBLE rather than GONE, so it still keeps
        // its space in the layout.
        if (!TextUtils.isEmpty(enterpriseName))
            mTxEnterpriseName.setText(enterpriseName);
        else
            mTxEnterpriseName.setVisibility(View.INVISIBLE);

        SettingPreferences preferences = SettingPreferences.getDefault(this);
        long time = preferences.getServersTime();
        Calendar calendar = Calendar.getInstance();
        if (time > 0)
            calendar.setTimeInMillis(time);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        mTxCopyrightTime.setText(getString(R.string.about_copyright, year));


        int spanCount = mAboutConfigure.getItemSpanCount();
        // GridLayoutManager rejects a span count below 1, so 0 or any negative value from the
        // configuration falls back to a single column.
        if (spanCount <= 0) spanCount = 1;
        GridLayoutManager layoutManager = new GridLayoutManager(BMapManager.getContext(), spanCount);
        mRecyclerView.setLayoutManager(layoutManager);
        List<ItemConfigure> list = mAboutConfigure.getList();
        // When the application reports that an update is available, the item whose name is exactly
        // "检测版本" gets the remark "NEW" before the adapter is built, so that remark is already in
        // place when the adapter first binds the list.
        if (reqAppUpdateFlag()) {
            for (ItemConfigure tempItem : list) {
                if (tempItem.getName().equals("检测版本")) {
                    tempItem.setRemark("NEW");
                }
            }
        }
        // getAdapter is protected so a subclass can supply another ItemConfigureAdapter for the
        // same list.
        mAboutUsAdapter = getAdapter(this, list);
        mRecyclerView.setAdapter(mAboutUsAdapter);

        mAboutUsAdapter.setOnItemClickListener(this);
    }

    protected ItemConfigureAdapter getAdapter(final Context mContext, final List<ItemConfigure> list) {
        return new AboutUsAdapter(mContext, list);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are ignored; with 5 items, position 5 or -1 returns without doing
        // anything.
        if (position < 0)
            return;
        if (mAboutUsAdapter.getListCount() <= position)
            return;
        final ItemConfigure configure = mAboutUsAdapter.getListItem(position);
        final String flag = configure.getFlag();
        // Flags that match no case fall through and the click does nothing.
        switch (flag) {
            case "ITEM_ABOUT_APPLICATION":// 关于我们
                reqHtmlAddress("aboutcompany");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_aboutapp");
                break;
            case "ITEM_ABOUT_WECHAT"://关注微信
                reqHtmlAddress("aboutwechat");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_follow");
                break;
            case "ITEM_ABOUT_BUSINESS":// 营业执照
                reqHtmlAddress("businessscope");
                break;
            case "ITEM_ABOUT_WEBSITE": {// 公司官网
                // For the website item the remark holds the URL; an empty remark makes the click
                // do nothing, and no analytics event is sent.
                String url = configure.getRemark();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "公司官网");
                    startActivity(intent);
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_web");
                }
                break;
            }
            case "ITEM_ABOUT_MANUAL":// 使用指南
                reqHtmlAddress("operationguide");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_guide");
                break;
            case "ITEM_ABOUT_PROTOCOL":// 用户协议
                reqHtmlAddress("userprotocol");
                break;
            case "ITEM_ABOUT_PRIVACY":// 隐私条款
                reqHtmlAddress("privacypolicy");
                break;
            case "ITEM_ABOUT_ENTERPRISE": // 企业信息
                startActivity(new Intent(this, EnterpriseInfoActivity.class));
                break;
            case "ITEM_ABOUT_PHONE":// 客服电话
                try {
                    // The number comes from the service phone in HomePresenter's base info and
                    // falls back to the item's remark when that is null or empty. Any exception,
                    // for example no activity able to handle ACTION_DIAL, is caught and reported
                    // with a message. The analytics event is sent even when both numbers are empty
                    // and no dialer is opened.
                    final BaseInfoModel baseInfoModel = HomePresenter.getBaseInfo();
                    String calPhone;
                    if (baseInfoModel == null || baseInfoModel.servicetel == null || baseInfoModel.servicetel.isEmpty()) {
                        calPhone = configure.getRemark();//默认电话
                    } else
                        calPhone = baseInfoModel.servicetel;
                    if (!TextUtils.isEmpty(calPhone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + calPhone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_service");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showMsg("无法打开拨号页面");
                }
                break;
            case "ITEM_ABOUT_VERSION"://检测更新
                reqAppUpdate();
                break;
        }
    }

    /**
     * The dispatcher calls this once both storage permissions are held; it shows the update dialog
     * using the info the update presenter kept from its last check.
     */
    void getPermission() {
        ResAppUpdate updateInfo = downApkPresenter.getResAppUpdate();
        AppUiUtil.showDialog(updateInfo, this);
    }

    /**
     * Rationale step of the permission flow: confirming calls request.proceed, which asks the
     * system again, and cancelling calls request.cancel, which ends in showDeniedForCallPhone.
     */
    void showRationaleForCallPhone(final PermissionRequest request) {
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权SD卡权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.proceed();
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.cancel();
            }
        }, false, "", "");
    }

    void showDeniedForCallPhone() {
        showMsg("未授权");
    }


    /**
     * Called when permission was denied and the system will no longer show its prompt, so the user
     * is offered the app settings screen instead.
     */
    void showNeverAskForPhoneCall() {
        showGPSDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code, so results for other requests pass
        // through here without effect.
        AboutUsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    DialogGPS dialogGPS;

    /**
     * The dialog is created once and keeps its listeners and texts; later calls only show it again
     * if it is not already showing. Both buttons dismiss it, and the confirm button first tries to
     * open the app's detail settings, logging any failure.
     */
    private void showGPSDialog() {
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(this);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        AppUiUtil.getAppDetailSettingIntent(AboutUsActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setCancleStr("取消");
            dialogGPS.setOkStr("去设置");
            dialogGPS.setProgressMsg("是否去设置SD卡权限?");
        } else {
            if (!dialogGPS.isShowing())
                dialogGPS.show();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Without write-storage permission the user first sees an explanation dialog whose confirm
     * button starts the dispatcher check; with it, the check starts at once. The dispatcher also
     * checks read permission before calling getPermission.
     */
    @Override
    public void getUpdateSuc(ResAppUpdate resAppUpdate) {
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getPermissionBeforeDialog();
            return;
        }
        AboutUsActivityPermissionsDispatcher.getPermissionWithCheck(this);
    }

    public void getPermissionBeforeDialog() {
        String msg = "您有新的版本需要更新，更新时将会申请你的储存权限用于储存新版本的apk";
        showSelectDialog(msg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                AboutUsActivityPermissionsDispatcher.getPermissionWithCheck(AboutUsActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }

    /**
     * Shows the message text carried by the failed response.
     */
    @Override
    public void getUpdateFail(ResAppUpdate resAppUpdate) {
        showMsg(resAppUpdate.msg);
    }

    @Override
    public void getUpdateTimeOut() {
        showMsg("请求超时");
    }

    private void reqAppUpdate() {
        downApkPresenter.reqAppUpdate(true);
    }

    /**
     * A null flag from the application is treated as false.
     */
    private Boolean reqAppUpdateFlag() {
        final ParkSubApplication app = (ParkSubApplication) getApplication();
        final Boolean isCanUpdate = app.getIscanupdate();
        return isCanUpdate == null ? false : isCanUpdate.booleanValue();
    }

    private void reqHtmlAddress(String type) {
        htmlPresenter.reqHtmlAddress(type);
    }
}
