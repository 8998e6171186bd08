/*
 * Connects a pull-to-refresh RecyclerView to a PullToRefreshPresenter. Construction builds a
 * PtrViewHelper as the view side, asks the subclass for a model and an adapter, and then
 * configures the list. Requests go out through reqLoadData to the view helper with a type code.
 * Results come back through the IRefreshAction callback, which replaces the contents of the one
 * list instance shared with the adapter. Subclasses must supply getPtrModel and
 * getMultiItemAdapter, and may override getItemDecoration and setCusGridManager. onDestroy drops
 * the presenter and the config object, so it must be the last call.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PtrMvpHelper 列表抽象类
 * 分页加载 列表下拉刷新重复利用组件
 * 普通的列表RecyclerView是已经封装，需要特殊的布局方式的可在getMultiItemAdapter抽象方法中处理
 * 当前继承此类需要实现抽象方法 getMultiItemAdapter 方法 和 getPtrModel 方法
 */

public abstract class PtrMvpHelper<T> {

    /**
     * Caller-supplied configuration. It is read throughout construction and set to null in
     * onDestroy.
     */
    private PtrParamsInfo ptrParamsInfo;
    /**
     * Request parameters used by the no-argument reqLoadData overloads; initData replaces null
     * with a fresh PtrParamInfo.
     */
    private PtrParamInfo paramInfo;
    private PullToRefreshPresenter mPresenter;
    private PtrViewHelper ptrViewHelper;

    private RecyclerView recyclerView;            //列表布局
    private RecyclerView.LayoutManager layoutManager;    //列表
    /**
     * The one list instance handed to the adapter. onChangeData changes it in place and never
     * reassigns it, so the adapter always sees the current rows.
     */
    private List<T> listData;
    private MultiItemTypeAdapter adapterForRv;        //适配器
    private PullToRefreshModel model;         //获取数据模型

    /**
     * Receives listData itself, not a copy, after every content replacement.
     */
    private OnDataChangedListener<T> onDataChangedListener;
    public interface OnDataChangedListener<T>{
        void onDataChanged(List<T> data);
    }

    /**
     * init runs inside the constructor, so the subclass's getPtrModel and getMultiItemAdapter are
     * called before the subclass's own field initialisers and constructor body have run.
     */
    public PtrMvpHelper(PtrParamsInfo params){
        this.ptrParamsInfo = params;
        init();
    }

    public PtrMvpHelper(PtrParamsInfo params,PtrParamInfo paramInfo){
        this.ptrParamsInfo = params;
        this.paramInfo = paramInfo;
        init();
    }

    /**
     * The presenter must exist first, because initData calls mPresenter.setPageSize and registers
     * the refresh callback on ptrViewHelper.
     */
    public void init(){
        if(ptrParamsInfo == null){
            throw new IllegalArgumentException("ptr mvp builder is null");
        }
        initPresenter();
        initData();
        initView();
    }

    private void initPresenter(){
        // The PtrViewHelper constructor sets the widget to Mode.BOTH; setPtrMode in initData later
        // overrides that with the configured mode.
        ptrViewHelper = new PtrViewHelper<>(ptrParamsInfo.ptrListView,ptrParamsInfo.iView,ptrParamsInfo.emptyView);
        model = getPtrModel();
        // The presenter and the view helper reference each other. Until setmPresenter runs, a
        // request to the helper only ends the refresh state.
        mPresenter = new PullToRefreshPresenter<>(ptrParamsInfo.mContext,ptrViewHelper,model);
        ptrViewHelper.setmPresenter(mPresenter);
    }

    private void initData(){
        if(paramInfo == null){
            paramInfo = new PtrParamInfo();
        }
        mPresenter.setPageSize(ptrParamsInfo.pageSize);
        listData = new ArrayList<>();
        // The adapter receives the same list reference that onChangeData later refills.
        adapterForRv = getMultiItemAdapter(ptrParamsInfo.mContext, listData);


        // With the default PULL_FROM_START, the pull-up load-more gesture stays off unless the
        // caller sets another mode.
        setPtrMode(ptrParamsInfo.ptrMode);

        recyclerView = ptrParamsInfo.ptrListView.getRefreshableView();
        setLayoutManager();

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapterForRv);

        RecyclerView.ItemDecoration mItemDecoration = getItemDecoration();
        if(mItemDecoration != null){
            recyclerView.addItemDecoration(mItemDecoration);
        }

        // PtrViewHelper.refreshData calls this and then sets list or empty-view visibility from
        // the same data.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<T>() {
            @Override
            public void refreshData(List<T> data) {
                onChangeData(data);
                adapterForRv.notifyDataSetChanged();
            }
        });

        // The automatic first load takes the isStart=true path, so the request goes out with type
        // LOAD_DATA.
        if(ptrParamsInfo.isLoadData){
            reqLoadData(paramInfo);
        }
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * Clear runs before addAll, so passing listData itself would leave it empty.
     */
    private void onChangeData(List<T> data){
        listData.clear();
        listData.addAll(data);

        if(onDataChangedListener != null){
            onDataChangedListener.onDataChanged(listData);
        }
    }


    /**
     * When data is null, the current rows are kept and the adapter is only notified.
     */
    public void refreshData(List<T> data){
        if(data != null) {
            onChangeData(data);
        }
        adapterForRv.notifyDataSetChanged();
    }

    /**
     * The adapter is null only before initData has assigned it.
     */
    public void refreshData(){
        if(adapterForRv != null) {
            adapterForRv.notifyDataSetChanged();
        }
    }

    /**
     * Goes through onChangeData, so the data-changed listener also fires, with an empty list.
     */
    public void clearData(){
        refreshData(new ArrayList());
    }


    public void testData(){
        if(mPresenter != null) {
            mPresenter.testData();
        }
    }

    /**
     * A chained setter-style config object. mContext, iView and ptrListView are dereferenced
     * during construction, and emptyView may be left null.
     */
    public static final class PtrParamsInfo{
        public static final int TYPE_LAYOUT_LINEAR = 1;
        public static final int TYPE_LAYOUT_GRID = 2;
        public static final int TYPE_LAYOUT_STAGGERED_GRID = 3;

        public Activity mContext;
        public IView iView;
        public PullToRefreshRecyclerView ptrListView;
        public ListNoDataView emptyView;
        /**
         * Any value other than these three leaves layoutManager null when it is set on the
         * RecyclerView.
         */
        public int layoutType = TYPE_LAYOUT_LINEAR;            //TYPE_LAYOUT_LINEAR 线性布局，TYPE_LAYOUT_GRID 网格布局，TYPE_LAYOUT_STAGGERED_GRID 瀑布流布局
        public int spanCount = 1;            //网格和瀑布流布局有效

        public boolean isLoadData = true;  //是否首次自动加载默认开启
        /**
         * This is copied to the presenter once in initData; changing it after construction has no
         * effect.
         */
        public int pageSize = 20;     //分页参数
        public PullToRefreshBase.Mode ptrMode = PullToRefreshBase.Mode.PULL_FROM_START;      //刷新模式，默认下拉刷新


        public PtrParamsInfo IView(IView iView) {
            this.iView = iView;
            return this;
        }

        public PtrParamsInfo Context(Activity mContext) {
            this.mContext = mContext;
            return this;
        }

        public PtrParamsInfo ptrListView(PullToRefreshRecyclerView ptrListView) {
            this.ptrListView = ptrListView;
            return this;
        }

        public PtrParamsInfo emptyView(ListNoDataView emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public PtrParamsInfo layoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        public PtrParamsInfo spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public PtrParamsInfo pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PtrParamsInfo isLoadData(boolean isLoadData) {
            this.isLoadData = isLoadData;
            return this;
        }

        public PtrParamsInfo ptrMode(PullToRefreshBase.Mode ptrMode) {
            this.ptrMode = ptrMode;
            return this;
        }

    }

    /**
     * Called once, from initPresenter, before the adapter exists.
     */
    public abstract PullToRefreshModel getPtrModel();

    /**
     * Called once during construction with the empty shared list, which must be kept as the
     * adapter's data source.
     */
    public abstract MultiItemTypeAdapter<T> getMultiItemAdapter(Activity mContext, List<T> listData);

    private void initView(){
    }

    private void setLayoutManager(){
        if(ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_LINEAR){
            layoutManager = new LinearLayoutManager(ptrParamsInfo.mContext, OrientationHelper.VERTICAL, false);
        } else if(ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_GRID){
            // For example, spanCount 3 gives a vertical grid of three columns; the default of 1
            // makes it behave like a single column.
            GridLayoutManager gridlayout = new GridLayoutManager(ptrParamsInfo.mContext,ptrParamsInfo.spanCount);
            layoutManager = gridlayout;
            setCusGridManager(gridlayout);
        }else if(ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_STAGGERED_GRID){
            layoutManager = new StaggeredGridLayoutManager(ptrParamsInfo.spanCount,StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCusGridManager(GridLayoutManager gridlayout){

    }

    /**
     * Public so the refresh mode can be changed after construction.
     */
    public void setPtrMode(PullToRefreshBase.Mode ptrMode){
        ptrParamsInfo.ptrListView.setMode(ptrMode);
    }

    /**
     * Needs the adapter, which exists once construction has finished; returns this for chaining.
     */
    public PtrMvpHelper<T> setItemClick(MultiItemTypeAdapter.OnItemClickListener itemClickListener){
        adapterForRv.setOnItemClickListener(itemClickListener);
        return this;
    }

    public void setPtrExtraData( IRefreshActionListener iPtrExtraData){
        mPresenter.setiPtrExtraData(iPtrExtraData);
    }

    public void setOnDataChangedListener(OnDataChangedListener<T> onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public void setOnDataStateListener(OnDataStateListener onDataStateListener) {
        mPresenter.setOnDataStateListener(onDataStateListener);
    }

    public void reqLoadData() {
        reqLoadData(paramInfo);
    }

    public void reqLoadData(boolean isStart) {
        reqLoadData(paramInfo,isStart);
    }

    public void reqLoadData(PtrParamInfo info) {
        reqLoadData(info,true);
    }

    /**
     * isStart true sends LOAD_DATA and false sends REFRESH. The view helper stores info, so later
     * pull gestures repeat the same parameters.
     */
    public void reqLoadData(PtrParamInfo info,boolean isStart) {
        ptrViewHelper.reqPullToRefreshData(info, isStart?PullToRefreshPresenter.LOAD_DATA:PullToRefreshPresenter.REFRESH);
    }

    protected RecyclerView.ItemDecoration getItemDecoration(){
        return null;
    }

    /**
     * The presenter is released before the config object is set to null. Afterwards, the methods
     * that use mPresenter or ptrParamsInfo cannot be called.
     */
    public void onDestroy(){
        if(mPresenter != null){
            mPresenter.onDestroy();
        }
        mPresenter = null;
        ptrParamsInfo.iView = null;
        ptrParamsInfo.mContext = null;
        ptrParamsInfo = null;
    }

    /**
     * This replaces only this helper's field; the presenter keeps the model it was given in
     * initPresenter.
     */
    public void setPtrModel( PullToRefreshModel model) {
        this.model = model;
    }
}
