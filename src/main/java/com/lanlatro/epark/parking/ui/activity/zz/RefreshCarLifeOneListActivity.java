/*
 * Shows a pull-to-refresh list of car-life entries for one category passed in the intent, and
 * opens a detail screen when an entry is tapped. initData reads the category, then initView builds
 * the list helper, asks for location permission through the dispatcher and shows a loading state.
 * The list is loaded by reqBenthList from one of several paths: a location event on the bus (with
 * coordinates), a 7-second timeout, a permission refusal, or the rationale prompt (all three
 * without coordinates). The hasReq flag is shared by these paths so the timeout does not send a
 * second request once one has been made.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.adapter.rv.carlife.CarLifeOneListAdapterForRv;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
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
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Description     车生活 条目列表以及其详情
 */
public class RefreshCarLifeOneListActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    /**
     * Filled from the layout by the view-binding class; also the view the location timeout is
     * posted on and removed from.
     */
    PullToRefreshRecyclerView ptrListViewRecharge;
    ListNoDataView emptyView;

    /**
     * Category from the intent extra "entity": paraname titles the screen and paravalue becomes
     * the providertype request parameter.
     */
    private ResCarLifeListInfo carLifeListInfo;
    private ResCarLifeDetailtInfo dataInfo;
    /**
     * Set by reqBenthList and read by the location timeout to avoid a duplicate load.
     */
    private boolean hasReq;//是否已请求过数据。

    @Override
    protected void initData() {
        // getSerializableExtra gives null when the extra is absent, and initView would then throw
        // on carLifeListInfo.paraname.
        carLifeListInfo= (ResCarLifeListInfo) getIntent().getSerializableExtra("entity");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(carLifeListInfo.paraname,this,this);
        initPtr();
        // Either calls getPermission at once, shows the rationale path, or opens the system
        // prompt, whose answer returns through onRequestPermissionsResult.
        RefreshCarLifeOneListActivityPermissionsDispatcher.getPermissionWithCheck(this);
        // Dismissed in reqBenthList once a load is actually sent.
        showLoading();
    }

    private PtrMvpHelper<ResCarLifeDetailtInfo> rechargePtrMvpHelper;
    private void initPtr() {
        // PtrParamsInfo 包含与Ptr 有关的所有参数
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        //请求参数
        PtrParamInfo params = new PtrParamInfo();
        // These parameters only configure the helper; with isLoadData(false) the load itself is
        // left to reqBenthList, which builds its own parameter set.
        params.providertype=""+carLifeListInfo.paravalue;
        //PTR相关的参数化
        paramsInfo.IView(this).Context(mContext)
                .ptrListView(ptrListViewRecharge)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START)
                .isLoadData(false);


        // The anonymous subclass supplies the model, the row adapter and a divider decoration to
        // the shared pull-to-refresh helper.
        rechargePtrMvpHelper= new PtrMvpHelper<ResCarLifeDetailtInfo>(paramsInfo, params) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CarLifeOneListModel();
            }

            @Override
            public MultiItemTypeAdapter<ResCarLifeDetailtInfo> getMultiItemAdapter(Activity activity, List<ResCarLifeDetailtInfo> list) {
                return new CarLifeOneListAdapterForRv(activity, list);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RefreshCarLifeOneListActivity.this.mContext, 1);
            }
        };

        //针对单独的业务数据处理
        rechargePtrMvpHelper.setPtrExtraData(new IRefreshActionListener(false) {
            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList entity) {
                //对于距离不大于1000直接回显m为单位，大于1000以km为单位
                for (Object item : entity.data){
                    // Each distance is a string in metres and is rewritten for display in place,
                    // before the helper passes the list on.
                    ResCarLifeDetailtInfo info = (ResCarLifeDetailtInfo) item;
                    if(!TextUtils.isEmpty(info.distance)){
                        // A non-numeric distance makes Double.parseDouble throw
                        // NumberFormatException.
                        double val = Double.parseDouble(info.distance);
                        if(val>1000){
                            // For "1500", val is 1500.0 > 1000, so "1.5" is formatted and "km"
                            // appended; exactly 1000 stays in metres.
                            info.distance= MathsUtil.formatDistanceData(""+val/1000)+"km";
                        }else{
                            // String concatenation of a double gives e.g. "800.0" for 800, which
                            // is what formatDistanceData receives.
                            info.distance= MathsUtil.formatDistanceData(""+val)+"m";
                        }
                    }

                }
                // Kept so the click handler can map a row position to an entry and reach the
                // response-level picurl.
                dataInfo= (ResCarLifeDetailtInfo) entity;
                return super.onPtrSucEtrData(entity);
            }
        });

        //条目点击事件
        rechargePtrMvpHelper.setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vHolder, int position) {
                super.onItemClick(view, vHolder, position);
                // Clicks are ignored until a load has succeeded with a non-empty list.
                if(dataInfo==null||dataInfo.data==null||dataInfo.data.isEmpty())
                    return;
                //跳转 车生活-条目列表-条目详情
                ResCarLifeDetailtInfo info= dataInfo.data.get(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("entity",info);
                // picurl comes from the response, not the entry, so every entry opened from this
                // list gets the same value.
                bundle.putSerializable("picUrl",dataInfo.picurl);
                AppFunctionUtil.openActivityWithBundle(RefreshCarLifeOneListActivity.this.mContext, CarLifeDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_car_life_one_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus events are handled only while the screen
        // is resumed.
        initRxbus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // A non-null locTimeout means the timeout is still pending and locating still running;
        // both are cancelled so the runnable cannot fire after destruction.
        if(locTimeout!=null){
            ptrListViewRecharge.removeCallbacks(locTimeout);
            LocationHelper.getInstance().stopLoc();
            locTimeout=null;
        }
        super.onDestroy();
        if(rechargePtrMvpHelper!=null){
            rechargePtrMvpHelper.onDestroy();
        }
    }


    /**----------------------------- 开启Gps定位--------------------------- **/
    void getPermission() {
        // Called by the dispatcher once location permission is held; it starts locating and the
        // timeout instead of loading immediately.
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        // proceed reopens the system prompt, and the list is loaded right away without coordinates
        // rather than waiting for the answer.
        request.proceed();
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    void showDeniedForCallPhone() {
        // On refusal the list loads without coordinates.
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        reqBenthList(false);
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    /**----------------------------- 开启Gps定位-END--------------------------- **/
    private void reqBenthList(boolean isOpenLoc){
        // Every load path ends the loading state and sets hasReq, so a pending timeout afterwards
        // only stops locating.
        dismissLoading();
        hasReq=true;
        //请求参数
        PtrParamInfo params = new PtrParamInfo();
        params.providertype=""+carLifeListInfo.paravalue;
        params.radius="1000000";
        if(isOpenLoc){
            // Read as latitude at index 0 and longitude at index 1.
            String[] locInfo= SettingPreferences.getInstance().getLocInfo();
            params.latitude= locInfo[0];
            params.longitude= locInfo[1];
        }
        rechargePtrMvpHelper.reqLoadData(params);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the answer to getPermission or to one of the refusal handlers.
        RefreshCarLifeOneListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**-----------Rxbus------------*/
    private Runnable locTimeout;
    private void startLoc() {
        // 开启定位
        LocationHelper.getInstance().startLoc();
        //最多等待7秒，仍未请求则不带位置请求
        locTimeout = new Runnable() {
            @Override
            public void run() {
                // Cleared first so onDestroy sees nothing pending.
                locTimeout=null;
                LocationHelper.getInstance().stopLoc();
                if(!hasReq){
                    reqBenthList(false);
                }
            }
        };
        // 7*1000 ms; posting on the list view runs the runnable on the UI thread.
        ptrListViewRecharge.postDelayed(locTimeout,7*1000);
    }
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String flag) {
        // Unregistering first stops further location events during this resume from reloading the
        // list; this one loads with the stored coordinates.
        RxBus.getDefault().unregister(this);
        reqBenthList(true);
    }
}
