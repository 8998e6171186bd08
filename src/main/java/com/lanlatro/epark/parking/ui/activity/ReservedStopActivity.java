/*
 * Shows a pull-to-refresh list of parking entries grouped into collapsible sections, above a pager
 * of the user's running reservations. PtrMvpHelper loads pages through ReservedListModel.
 * handleSucData flattens each returned root entry and its sectionlist into one list with the
 * children hidden, onPtrAllData keeps the full list, and handleItemClick toggles the children
 * under a tapped group. ReservedApplyPresenter asks for running reservations on every onStart and
 * when any countdown ends, and the answer rebuilds the pager in setRecordSucc. A bus event tagged
 * RX_FLAG_TO_RESERVED makes the presenter request available berths for the posted entry.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedStopAdapterForRv;
import com.lanlatro.epark.parking.adapter.rv.rerservedstop.ReservedVPRcordAdapter;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.presenter.ReservedApplyPresenter;
import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.rd.PageIndicatorView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 预约停车，预定位置
 */
public class ReservedStopActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener, ReservedApplyContract.IViewSub {
    /**
     * ReservedStopActivity_ViewBinding assigns these view fields, so they stay package-private
     * rather than private.
     */
    PullToRefreshRecyclerView ptrCoupon;
    ListNoDataView emptyView;
    View rootPager;
    View rlIndicator;
    ViewPager viewPager;
    PageIndicatorView indicatorView;
    View llSearch;
    /**
     * Holds the full flattened list of groups and children delivered by onPtrAllData, indexed by
     * adapter position in handleItemClick.
     */
    private List<ResReservedStopInfo> listData;
    private PtrMvpHelper<ResReservedStopInfo> ptrMvpHelper;
    private ReservedApplyPresenter applyPresenter;
    private ReservedVPRcordAdapter recordAdapter;
    /**
     * Bus tag matched by toReveredClick: posting a ResReservedStopInfo under this tag starts a
     * berth request for it.
     */
    public static final String RX_FLAG_TO_RESERVED="RX_FLAG_TO_RESERVED";
    @Override
    public void initPresenter() {
        applyPresenter=new ReservedApplyPresenter(mContext,this, new ReservedApplyModel());
        addOtherPs(applyPresenter);
    }

    @Override
    protected void initData() {
        initRxbus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_reserved_stop;
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车位预定",this,this);
        initPtr();
    }
    @Override
    public void initReq(){
        super.initReq();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Requesting here rather than once in initData refreshes the reservation pager each time
        // the screen returns to the foreground, for example after coming back from
        // ReservedCountActivity.
        reqReservedRunning();
    }

    private void initPtr(){
        PtrMvpHelper.PtrParamsInfo ptrParams=new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrMainParamsInfo =new PtrParamInfo();
        ptrParams.IView(this).Context(mContext)
                .ptrListView(ptrCoupon)
                .emptyView(emptyView)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        (ptrMvpHelper=new PtrMvpHelper<ResReservedStopInfo>(ptrParams,ptrMainParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new ReservedListModel();
            }
            @Override
            public MultiItemTypeAdapter<ResReservedStopInfo> getMultiItemAdapter(Activity activity, List<ResReservedStopInfo> list) {
                return new ReservedStopAdapterForRv(activity,list);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(view, vh, position);
                handleItemClick(position);
            }
        });
        // onPtrSucEtrData lets each successful response be reshaped by handleSucData before the
        // helper uses it, and onPtrAllData then hands back the whole accumulated list.
        ptrMvpHelper.setPtrExtraData(new IRefreshActionListener(true) {

            @Override
            public ResBaseList onPtrSucEtrData(ResBaseList resBaseList) {
                return handleSucData(resBaseList);
            }

            @Override
            public void onPtrAllData(List list) {
                ReservedStopActivity.this.listData=list;
                setSearchVisible();
            }

            @Override
            public void onPtrFailEtrData(ResBaseList resBaseList) {

            }
        });
    }

    /**
     * Toggles the visibility of every child between the tapped group and the next group, then
     * flips the group's arrow and redraws. With [G0, c1, c2, G1, c3], tapping 0 toggles c1 and c2
     * and stops at G1. Tapping a child, or a group with no children, leaves changedCount at 0, so
     * nothing is redrawn.
     */
    private void handleItemClick(int position){
        if(listData==null){
            return;
        }
        int len=listData.size();
        // Guards against a stale position after the list has been replaced.
        if(position>=len){
            return;
        }
        ResReservedStopInfo stopInfo=listData.get(position);
        int changedCount=0;
        if(stopInfo.isGroup()){
            int index=position;
            while (++index<len){
                ResReservedStopInfo resReservedStopInfo=listData.get(index);
                if(resReservedStopInfo.isGroup()){
                    break;
                }else {
                    resReservedStopInfo.setVisiChanged();
                    changedCount++;
                }
            }
        }
        if(changedCount==0){
            return;
        }
        stopInfo.setArrowChanged();
        // The same list is passed back so the adapter redraws with the toggled visibility flags.
        ptrMvpHelper.refreshData(listData);
    }
    /**
     * Turns the nested response into one flat list in which each root, marked as a group, is
     * followed by its hidden children. Two roots with 2 and 1 children give 5 items: G, c, c, G,
     * c. When data is null or empty, an empty list replaces it.
     */
    private ResBaseList handleSucData(ResBaseList resBaseList){
        ResReservedStopInfo stopResult=(ResReservedStopInfo)resBaseList;
        List<ResReservedStopInfo> listData=new ArrayList<>();
        if(stopResult.data!=null&&!stopResult.data.isEmpty()){
            List<ResReservedStopInfo> sectionList;
            for (ResReservedStopInfo rootData:stopResult.data){
                sectionList=rootData.sectionlist;
                rootData.setItemToGroup();//把当前入口处为父类
                listData.add(rootData);
                for (ResReservedStopInfo child:sectionList){
                    child.setGone();//给每个子数据控制影藏
                }
                listData.addAll(sectionList);
            }
        }
        // Overwrites the server's nested data in place, so the helper only ever sees the flattened
        // form.
        stopResult.data=listData;
        return stopResult;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.back_btn){
            finish();
        }
    }
    /**
     * Wired by the view binding to the search row, and opens the search screen with request code
     * 10.
     */
    public void viewClick(View v){
        if(v.getId()==R.id.ll_reserved_search){
            AppFunctionUtil.openActivityForResult(mContext, RefreshReservedSearchActivity.class,10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ptrMvpHelper!=null){
            ptrMvpHelper.onDestroy();
        }
    }
    @RxBusReact(clazz = ResReservedStopInfo.class, tag = RX_FLAG_TO_RESERVED)
    public void toReveredClick(ResReservedStopInfo stopInfo){
           // Runs on whatever entry was posted under RX_FLAG_TO_RESERVED.
           applyPresenter.reqAvailableBerth(stopInfo);
    }

    private void reqReservedRunning() {
        applyPresenter.reqReservedRunning();
    }

    /**
     * Builds one ReservedDetailPager per running reservation. Tapping a page opens
     * ReservedCountActivity with that record's bookrecordid under "reserved_id" and sets
     * RESULT_OK. When a page's countdown ends, running reservations are requested again, which
     * rebuilds this pager.
     */
    @Override
    public void setRecordSucc(final ResReservedDetailInfo res) {
        List<ReservedDetailPager> viewList=new ArrayList<>();
        if(res.data!=null){
            for (int i = 0; i < res.data.size(); i++) {
               // A final copy of i is needed so the anonymous click listener can capture the
               // page's index.
               final int position=i;
                viewList.add(new ReservedDetailPager(res.data.get(i)
                        , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b=new Bundle();
                        b.putString("reserved_id",res.data.get(position).bookrecordid);
                        AppFunctionUtil.openActivityWithBundle(mContext, ReservedCountActivity.class,b);
                        mContext.setResult(RESULT_OK);
                    }},
                        new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cdView) {
                        reqReservedRunning();
                    }}));
            }
        }
         // A new adapter is set on every response, replacing all previous pages.
         recordAdapter=new ReservedVPRcordAdapter<>(viewList);
        viewPager.setAdapter(recordAdapter);
        int len=viewList.size();
        // One page hides the indicator, two or more show it with that many dots, and zero hides
        // the whole pager block.
        if(len==1){
            rlIndicator.setVisibility(View.GONE);
        }else if(len>1){
            rlIndicator.setVisibility(View.VISIBLE);
            indicatorView.setCount(len);
        }
        if(len<=0){
            rootPager.setVisibility(View.GONE);
        }else {
            rootPager.setVisibility(View.VISIBLE);
        }

    }
    private void setSearchVisible(){
    }

}
