/*
 * Lists nearby parking lots, loading them through a pull-to-refresh helper after trying to get the
 * device position. initView builds the helper, asks the permission dispatcher for location access
 * and shows a loading indicator. Every outcome ends in reqBenthList, which hides the indicator and
 * sends the request, adding coordinates only after a location event. With permission held,
 * startLoc starts location and arms a 7-second timeout, while getLocCity receives the location
 * event over the RxBus. The hasReq flag, the locTimeout runnable and the list filled by the helper
 * are the state these callbacks share.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.near.adapter.rv.berth.BerthListAdapterForRv;
import com.lanlatro.epark.near.model.BerthListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 附近停车场列表
 */
public class BenthListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    /**
     * Assigned by the view binding class. It also serves as the handler that posts and removes the
     * location timeout.
     */
    PullToRefreshRecyclerView ptrListViewRecharge;
    ListNoDataView emptyView;
    /**
     * Helper that owns the list's model, adapter and empty view. It is destroyed in onDestroy.
     */
    private PtrMvpHelper<NearInfo> rechargePtrMvpHelper;
    /**
     * Latest full data set reported through onPtrAllData. It stays null until the first load
     * reports back.
     */
    private List<NearInfo> list;


    @Override
    public void initPresenter() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_benth_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车场", this, this);

        initPtr();
        BenthListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        // The indicator stays up until reqBenthList dismisses it, which covers the wait for a
        // location.
        showLoading();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // With the pull mode DISABLED the user cannot pull to refresh. Loads here are started by
        // reqBenthList.
        paramsInfo.IView(this).Context(mContext)
                .ptrListView(ptrListViewRecharge).emptyView(emptyView).layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED).isLoadData(false);

        (rechargePtrMvpHelper = new PtrMvpHelper<NearInfo>(paramsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new BerthListModel();
            }

            @Override
            public MultiItemTypeAdapter<NearInfo> getMultiItemAdapter(Activity context, List<NearInfo> list) {
                return new BerthListAdapterForRv(context, list);
            }

        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);

                // Ignores taps that arrive before onPtrAllData has set list, and positions at or
                // past its size.
                if (null == list || list.isEmpty() || list.size() <= position) {
                    return;
                }
                NearInfo nearInfo = list.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", nearInfo);
                // Systype 2 opens the parking-lot detail screen, and every other value opens the
                // road-section detail screen. Both screens are started for a result with request
                // code 0.
                if (nearInfo.getSystype() == 2) {
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, ParkBerthDetailActivitySub.class, bundle, 0);
                } else {
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, BerthRoadDetailsActivitySub.class, bundle, 0);
                }

            }
        });

        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return super.onPtrSucEtrData(resBaseList);
            }

            @Override
            public void onPtrAllData(List allData) {
                super.onPtrAllData(allData);
                // Stores the helper's full data so item clicks can index it by adapter position.
                list = allData;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initRxbus is paired with the unregister in onPause, so the subscription for getLocCity
        // lasts only from resume to pause.
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // locTimeout is non-null from startLoc until its run method clears it. If the timeout has
        // not fired yet, it is removed here and location is stopped.
        if (locTimeout != null) {
            ptrListViewRecharge.removeCallbacks(locTimeout);
            LocationHelper.getInstance().stopLoc();
            locTimeout = null;
        }
        super.onDestroy();
        if (null != rechargePtrMvpHelper) {
            rechargePtrMvpHelper.onDestroy();
        }
    }


    /**
     * Called once location permission is held. The list itself is requested later, by the location
     * event or by the timeout.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    /**
     * Proceeding asks for the permission again, but the list is also loaded at once without
     * coordinates.
     */
    void showRationaleForCallPhone(PermissionRequest request) {
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    /**
     * The denied and never-ask cases both fall back to a list without coordinates.
     */
    void showDeniedForCallPhone() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    /**
     * Set by the first reqBenthList call. The timeout checks it so that it does not load again
     * after a location event already did.
     */
    private boolean hasReq;

    private void reqBenthList(boolean isLoc) {
        dismissLoading();
        hasReq = true;
        PtrParamInfo paramInfo = new PtrParamInfo();
        // The radius string 1000000 is sent with every request, with or without coordinates.
        paramInfo.radius = "1000000";
        if (isLoc) {
            // Index 0 of the stored location fills latitude and index 1 fills longitude.
            locInfo = SettingPreferences.getInstance().getLocInfo();
            paramInfo.latitude = locInfo[0];
            paramInfo.longitude = locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(paramInfo);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which routes it to getPermission or to one of the
        // fallback methods.
        BenthListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    private Runnable locTimeout;
    private void startLoc() {
        // Starts location, then arms a 7000 ms timeout on the list view's handler.
        LocationHelper.getInstance().startLoc();
        locTimeout = new Runnable() {
            @Override
            public void run() {
                // Cleared first so that onDestroy does not try to remove a runnable that has
                // already run.
                locTimeout = null;
                LocationHelper.getInstance().stopLoc();
                // no location result arrived in time: load without coordinates
                if (!hasReq) {
                    reqBenthList(false);
                }
            }
        };
        ptrListViewRecharge.postDelayed(locTimeout, 7000);
    }


    /**
     * Reacts to String events tagged Helper_REQ_LOC. The city argument is unused, because
     * reqBenthList reads the coordinates from SettingPreferences.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String city) {
        // Unregisters at once, so a second event before the next resume does not trigger another
        // load.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }
}
