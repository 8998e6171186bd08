/*
 * Shows nearby parking stations, either from a list passed in the Intent or fetched after a
 * location permission check. In the fetch path, initData calls the permission dispatcher,
 * getPermission starts location, the "Helper_REQ_LOC" bus event reaches getLocCity, and the
 * presenter then calls back handlerParkSucc or handlerParkFail. mAllList holds every station
 * received. initParkList filters it by mParkType into mNearInfoList, the same list object the
 * adapter reads, so updateView only has to refilter and notify. A filter popup changes mParkType.
 * Tapping a row opens a detail screen chosen by the station's systype.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.NearParkAdapter;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.ui.view.NearFiltrateWindow;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkListActivity extends BasisActivity<ParkNearPresenter>
        implements ParkNearContract.IViewSub {

    /**
     * Filtered rows shown by the adapter. It is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing current data.
     */
    private List<NearInfo> mNearInfoList = new ArrayList<>();

    /**
     * Active filter: 0 all, 1 on-street, 2 off-street, 3 charging. Subclasses may accept other
     * values through onFiltrateForType.
     */
    private int mParkType = 0;

    private NearParkAdapter mAdapter;
    private NearFiltrateWindow mNearFiltrateWindow;
    /**
     * Unfiltered data. It stays null until the Intent or a presenter callback supplies it, and
     * null means the list is still loading.
     */
    private List<NearInfo> mAllList;

    ListView mNearParkLv;
    ListNoDataView mNoDataView;
    View mHeadRightScreen;

    public static void to(Context context, List<NearInfo> list) {
        to(context, list, 0);
    }

    public static void to(Context context, List<NearInfo> list, int type) {
        Intent cpIt = new Intent(context, Subclass.getClass(ParkListActivity.class));
        // The cast needs the list's runtime class to be Serializable (ArrayList is), otherwise it
        // throws ClassCastException.
        cpIt.putExtra("data", (Serializable) list);
        cpIt.putExtra("type", type);
        context.startActivity(cpIt);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ParkNearPresenter(mContext, this, new NearModel());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mParkType = intent.getIntExtra("type", 0);
            Serializable serializable = intent.getSerializableExtra("data");
            if (serializable != null) {
                mAllList = (List<NearInfo>) serializable;
            }
        }
        // No list was passed, so the stations are fetched. The bus is registered only in this
        // case, so getLocCity fires only for fetched lists.
        if (mAllList == null) {
            initRxbus(ParkListActivity.class);
            showLoading();
            ParkListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_park_list;
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("附近站点", this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When filtering is not offered, the button is hidden and mHeadRightScreen stays null, so
        // updateView never shows it later.
        boolean isNoOption = Configurator.trinity().isNoSupportOrOnlySingle();
        View headRightScreen = findViewById(R.id.head_right_screen);
        if (headRightScreen != null) {
            if (!isNoOption) {
                this.mHeadRightScreen = headRightScreen;
                mHeadRightScreen.setVisibility(View.VISIBLE);
                mHeadRightScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while the popup is open only closes it; otherwise the popup opens
                        // and the event is logged.
                        if (!dismissFiltrateWindow()) {
                            showFiltrateWindow(v);
                            UMAnalyzer.onEvent(mContext, "Nearby_filter");
                        }
                    }
                });
            } else {
                headRightScreen.setVisibility(View.GONE);
            }
        }
        setOnInteractListener();
        updateView();
        // updateView has just shown the no-data view because mAllList is null, so both views are
        // hidden and only the loading indicator remains until results arrive.
        if (mAllList == null) {
            mNoDataView.setVisibility(View.GONE);
            mNearParkLv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        dismissFiltrateWindow();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first; only a second press leaves the screen.
        if (!dismissFiltrateWindow()) {
            super.onBackPressed();
            UMAnalyzer.onEvent(mContext, "Nearby_return");
        }
    }

    private void showFiltrateWindow(View anchor) {
        if (mNearFiltrateWindow == null) {
            mNearFiltrateWindow = new NearFiltrateWindow(this);
            mNearFiltrateWindow.setSelectedChangedListener(new NearFiltrateWindow.onSelectedChangedListener() {
                @Override
                public void onSelectedChanged(PopupWindowHelper popupWindowHelper, int position) {
                    // Reselecting the current filter skips refiltering but still closes the popup.
                    if (mParkType != position) {
                        mParkType = position;
                        if (mParkType == 0) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_all");
                        } else if (mParkType == 1) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_onstreet");
                        } else if (mParkType == 2) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_offstreet");
                        } else if (mParkType == 3) {
                            UMAnalyzer.onEvent(mContext, "Nearby_filter_charging");
                        }
                        updateView();
                    }
                    dismissFiltrateWindow();
                }
            });
        }
        mNearFiltrateWindow.showToBottom(anchor);
    }

    private boolean dismissFiltrateWindow() {
        if (mNearFiltrateWindow != null) {
            // Returns true only when the window reports it actually dismissed something, which
            // lets the callers tell whether a popup was open.
            if (mNearFiltrateWindow.dismiss()) {
                return true;
            }
        }
        return false;
    }

    private void setOnInteractListener() {
        mNearParkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A row whose station is null does nothing when tapped.
                if (mNearInfoList == null || mNearInfoList.get(position) == null) {
                    return;
                }
                NearInfo nearInfo = mNearInfoList.get(position);
                ParkListActivity.this.onItemClick(nearInfo);
            }
        });
    }

    protected void onItemClick(NearInfo nearInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", nearInfo);
        // Systype 2 opens the lot detail, 1 the road detail and 3 the charging detail. Any other
        // systype opens nothing. All three use request code 0.
        if (nearInfo.getSystype() == 2) {
            AppFunctionUtil.openActivityWithBundleForResult(this, ParkBerthDetailActivitySub.class, bundle, 0);
        } else if (nearInfo.getSystype() == 1) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthRoadDetailsActivitySub.class, bundle, 0);
        } else if (nearInfo.getSystype() == 3) {
            AppFunctionUtil.openActivityWithBundleForResult(this, BerthChargeDetailsActivitySub.class, bundle, 0);
        }
    }

    private void updateView() {
        // Must run before the visibility checks, which read the freshly filtered list.
        initParkList();

        if (!mNearInfoList.isEmpty()) {
            mNearParkLv.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
            mNearParkLv.setVisibility(View.GONE);
        }

        if (mHeadRightScreen != null) {
            // The filter button depends on the unfiltered list, so it stays visible when a filter
            // leaves no rows but hides when there is no data at all.
            mHeadRightScreen.setVisibility(mAllList == null || mAllList.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // The adapter is created once around mNearInfoList. Later calls only notify it, because
        // the same list object was refilled.
        if (mAdapter == null) {
            mAdapter = getAdapter(mNearInfoList);
            mNearParkLv.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected NearParkAdapter getAdapter(List<NearInfo> nearInfoList) {
        return new NearParkAdapter(this, nearInfoList);
    }

    private void initParkList() {
        mNearInfoList.clear();
        if (mAllList == null || mAllList.isEmpty()) {
            return;
        }
        // For "all", systypes 1, 2 and 3 are kept only when the matching feature is on in the
        // configuration. Anything else falls through to onFiltrateForType. For example, systype 1
        // with road parking off is kept only if onFiltrateForType(1) returns true. The filters for
        // types 1 to 3 below ignore the configuration.
        if (mParkType == 0) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 1 && Configurator.trinity().isSupportAndOpenRoadParking()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (info.getSystype() == 2 && Configurator.trinity().isSupportAndOpenParkingLot()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (info.getSystype() == 3 && Configurator.trinity().isSupportAndOpenCharging()) {
                    mNearInfoList.add(info);
                    continue;
                }
                if (onFiltrateForType(info.getSystype())) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 1) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 1) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 2) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 2) {
                    mNearInfoList.add(info);
                }
            }
        } else if (mParkType == 3) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == 3) {
                    mNearInfoList.add(info);
                }
            }
        } else if (onFiltrateForType(mParkType)) {
            for (NearInfo info : mAllList) {
                if (info.getSystype() == mParkType) {
                    mNearInfoList.add(info);
                }
            }
        }
    }

    // Lets subclasses accept additional station types.
    protected boolean onFiltrateForType(int type) {
        // The base method accepts nothing, so "all" shows only the configured types 1 to 3.
        return false;
    }

    private void requestDistancePosList() {
        if (null != mPresenter) {
            // Searches around the last location stored by NearInfo, up to the fragment's maximum
            // search distance.
            LatLng latLng = NearInfo.getLocationData();
            mPresenter.reqParkPosList(true, latLng, ParkNearViewFragment.SEARCH_DISTANCE_MAX);
        }
    }

    @Override
    public void handlerParkSucc(NearInfoData nearInfoData) {
        // getData may return null, which updateView treats like no data: it shows the empty view
        // and hides the filter button.
        mAllList = nearInfoData.getData();
        updateView();
    }

    @Override
    public void handlerParkFail() {
        if (mAllList != null) {
            // Clears in place, so the failure shows the empty view rather than stale rows.
            mAllList.clear();
        }
        updateView();
    }

    /**
     * Called only once the permission is held. The location result arrives later through the bus
     * event handled by getLocCity.
     */
    void getPermission() {
        LocationHelper.getInstance().startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        dismissLoading();
        // The rationale is not shown to the user; the loading indicator is closed and the system
        // request is made right away.
        request.proceed();
    }

    void showDeniedForCallPhone() {
        dismissLoading();
        showMsg("您已拒绝定位权限");
    }

    void showNeverAskForPhoneCall() {
        dismissLoading();
        // "Don't ask again" was chosen, so a dialog is offered instead of another request.
        mPubDialogHelper.showGPSDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must be forwarded, or the dispatcher never sees the answer to its request code and the
        // fetch stalls.
        ParkListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The tag must match the event the location helper posts. The message text is ignored; only
     * the arrival matters.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String MSG) {
        dismissLoading();
        requestDistancePosList();
    }
}
