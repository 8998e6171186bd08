/*
 * Wires a pull-to-refresh RecyclerView to a presenter and a data model, with subclasses supplying
 * the model and the row adapter. Construction runs init, which first builds a PtrViewHelper2 as
 * the view side, then the presenter, then links the two. It then creates the row list, adapter and
 * layout manager, and registers a callback so that rows delivered to the view helper replace the
 * shared list and redraw the adapter. Load requests go through the view helper to the presenter,
 * carrying either the stored PtrParamInfo or one passed in. Settings come from a PtrParamsInfo
 * built with chained setters, and onDestroy releases the presenter and those settings.
 */
package com.lanlatro.epark.merchant.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

import com.lanlatro.epark.merchant.model.PullToRefreshModel2;
import com.lanlatro.epark.merchant.presenter.PullToRefreshPresenter2;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PtrMvpHelper2<T> {
    private RecyclerView recyclerView;
    private MultiItemTypeAdapter adapterForRv;
    private PullToRefreshPresenter2 mPresenter;
    private RecyclerView.LayoutManager layoutManager;
    private List<T> listData;
    private OnDataChangedListener<T> onDataChangedListener;
    private PullToRefreshModel2 model;
    /**
     * Request parameters used by the reqLoadData overloads that take no param; initData creates an
     * empty one when none was given.
     */
    private PtrParamInfo paramInfo;
    private PtrParamsInfo ptrParamsInfo;
    private PtrViewHelper2 ptrViewHelper;

    public interface OnDataChangedListener<T> {
        void onDataChanged(List<T> listData);
    }

    /**
     * Runs init at once, so getPtrModel and getMultiItemAdapter are called while the subclass is
     * still being constructed and before its own fields are assigned.
     */
    public PtrMvpHelper2(PtrParamsInfo paramsInfo) {
        this.ptrParamsInfo = paramsInfo;
        init();
    }

    public PtrParamInfo getParamInfo() {
        return paramInfo;
    }

    public void setParamInfo(PtrParamInfo paramInfo) {
        this.paramInfo = paramInfo;
    }

    public PtrMvpHelper2(PtrParamsInfo paramsInfo, PtrParamInfo paramInfo) {
        this.ptrParamsInfo = paramsInfo;
        this.paramInfo = paramInfo;
        // paramInfo must be non-null here because toString is called on it; the one-argument
        // constructor instead gets a fresh PtrParamInfo from initData.
        Log.e("PtrMvpHelper2: ", paramInfo.toString());
        init();
    }

    public void init() {
        if (null == ptrParamsInfo)
            throw new IllegalArgumentException("ptr mvp builder is null");
        // initPresenter must come first, because initData uses mPresenter for the page size and
        // ptrViewHelper for the refresh callback and the first load.
        initPresenter();
        initData();
        initView();
    }

    private void initPresenter() {
        ptrViewHelper = new PtrViewHelper2(this.ptrParamsInfo.ptrListView, this.ptrParamsInfo.iView, this.ptrParamsInfo.emptyView);
        model = getPtrModel();
        mPresenter = new PullToRefreshPresenter2<>(this.ptrParamsInfo.mContext, ptrViewHelper, model);
        // The view helper and presenter hold references to each other; until this setter runs,
        // requests made on the helper only end the refresh animation.
        ptrViewHelper.setmPresenter(mPresenter);
    }

    private void initData() {
        if (this.paramInfo == null) {
            paramInfo = new PtrParamInfo();
        }
        mPresenter.setPageSize(ptrParamsInfo.pageSize);
        // The same list object is passed to the adapter and is afterwards only cleared and
        // refilled, never replaced.
        listData = new ArrayList<>();
        adapterForRv = getMultiItemAdapter(ptrParamsInfo.mContext, listData);
        // This runs after PtrViewHelper2 has set Mode.BOTH in its constructor, so the configured
        // mode (PULL_FROM_START by default) is the one that takes effect.
        setPtrMode(ptrParamsInfo.ptrMode);
        recyclerView = ptrParamsInfo.ptrListView.getRefreshableView();
        setLayoutManager();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);
        RecyclerView.ItemDecoration iDecoration = getItemDecoration();
        if (null != iDecoration) {
            recyclerView.addItemDecoration(iDecoration);
        }

        // Rows arriving at the view helper replace listData and redraw every item; the helper
        // decides on its own whether the list or the empty view is shown.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper2.IRefreshAction<T>() {
            @Override
            public void refreshData(List<T> list) {
                onChangeData(list);
                adapterForRv.notifyDataSetChanged();
            }
        });
        // The first request goes out as LOAD_DATA through reqLoadData(param, true).
        if (ptrParamsInfo.isLoadData)
            reqLoadData(paramInfo);
    }

    private void initView() {

    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public List<T> getListData() {
        return listData;
    }

    /**
     * Clearing happens before adding, so passing back the list from getListData leaves it empty,
     * since it is the same object.
     */
    private void onChangeData(List<T> listData) {
        this.listData.clear();
        this.listData.addAll(listData);
        if (onDataChangedListener != null)
            onDataChangedListener.onDataChanged(this.listData);
    }

    public void refreshData(List<T> listData) {
        // A null list keeps the current rows but still redraws the adapter.
        if (listData != null)
            onChangeData(listData);
        adapterForRv.notifyDataSetChanged();
    }

    public void refreshData() {
        if (adapterForRv != null) adapterForRv.notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the rows through the same path, so OnDataChangedListener receives an empty list.
        refreshData(new ArrayList<T>());
    }

    public void testData() {
        if (null != mPresenter)
            mPresenter.testData();
    }

    /**
     * 设置布局管理
     */
    private void setLayoutManager() {
        // Layout type 1 gives a vertical list, 2 a grid, and 3 a vertical staggered grid; the last
        // two use spanCount columns. Any other value leaves layoutManager unset.
        if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_LINEAR) {
            layoutManager = new LinearLayoutManager(ptrParamsInfo.mContext, LinearLayoutManager.VERTICAL, false);
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_GRID) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ptrParamsInfo.mContext, ptrParamsInfo.spanCount);
            layoutManager = gridLayoutManager;
            // This subclass hook sees the grid manager before it is attached to the RecyclerView.
            setCusGridManager(gridLayoutManager);
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_STAGGERED_GRID) {
            layoutManager = new StaggeredGridLayoutManager(ptrParamsInfo.spanCount, LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Does nothing by default; override it to adjust the grid manager before it is attached.
     */
    public void setCusGridManager(GridLayoutManager jokerGrid) {
    }

    /**
     * 设置下拉刷新模式
     */
    public void setPtrMode(PullToRefreshBase.Mode mode) {
        ptrParamsInfo.ptrListView.setMode(mode);
    }

    /**
     * 获取数据模型
     */
    public abstract PullToRefreshModel2 getPtrModel();

    /**
     * 设置item点击事件
     *
     * @param listener
     */
    public void setItemClick(MultiItemTypeAdapter.OnItemClickListener listener) {
        adapterForRv.setOnItemClickListener(listener);
    }

    /**
     * 获取列表适配器
     */
    public abstract MultiItemTypeAdapter<T> getMultiItemAdapter(Activity mContext, List<T> listData);

    /**
     * 额外数据的设置
     *
     * @param iPtrExtraData
     */
    public void setPtrExtraData(IRefreshActionListener iPtrExtraData) {
        mPresenter.setiPtrExtraData(iPtrExtraData);
    }

    /**
     * 设置数据改变的监听器
     *
     * @param listener
     */
    public void setOnDataChangedListener(OnDataChangedListener<T> listener) {
        this.onDataChangedListener = listener;
    }

    /**
     * 设置数据回调监听
     *
     * @param listener
     */
    public void setOnDataStateListener(OnDataStateListener listener) {
        mPresenter.setOnDataStateListener(listener);
    }

    /**
     * 请求数据
     */
    public void reqLoadData() {
        reqLoadData(paramInfo);
    }
    public void reqLoadData(boolean isStart) {
        reqLoadData(paramInfo, isStart);
    }

    public void reqLoadData(PtrParamInfo param) {
        reqLoadData(param, true);
    }

    public void reqLoadData(PtrParamInfo param, boolean isStart) {
        // isStart true sends LOAD_DATA and false sends REFRESH; the helper also keeps param, so
        // later pull gestures reuse it.
        ptrViewHelper.reqPullToRefreshData(param, isStart ? PullToRefreshPresenter2.LOAD_DATA : PullToRefreshPresenter2.REFRESH);
    }


    public void onDestroy() {
        if (null != mPresenter)
            mPresenter.onDestroy();
        // After this, methods that reach mPresenter or ptrParamsInfo throw NullPointerException,
        // and a second onDestroy call fails on the next line.
        mPresenter = null;
        this.ptrParamsInfo.iView = null;
        this.ptrParamsInfo.mContext = null;
        this.ptrParamsInfo = null;
    }


    /**
     * Settings for PtrMvpHelper2, filled by chained setters that each return this. ptrListView is
     * required because init dereferences it. emptyView may stay null because the view helper
     * checks it. iView receives the loading and message calls forwarded by the view helper.
     */
    public static final class PtrParamsInfo {
        //线性布局
        public final static int TYPE_LAYOUT_LINEAR = 1;
        //GridView布局
        public final static int TYPE_LAYOUT_GRID = TYPE_LAYOUT_LINEAR + 1;
        //瀑布流布局
        public final static int TYPE_LAYOUT_STAGGERED_GRID = TYPE_LAYOUT_GRID + 1;
        public int layoutType = TYPE_LAYOUT_LINEAR;
        /**
         * The column count for the grid and staggered layouts; the linear layout ignores it.
         */
        public int spanCount = 1;
        public IView iView;
        public Activity mContext;
        /**
         * Handed to the presenter's setPageSize during init; changing it afterwards does not reach
         * the presenter through this helper.
         */
        public int pageSize = 20;
        public PullToRefreshBase.Mode ptrMode = PullToRefreshBase.Mode.PULL_FROM_START;
        public PullToRefreshRecyclerView ptrListView;
        public ListNoDataView emptyView;
        /**
         * When false, nothing loads until a reqLoadData call is made.
         */
        public boolean isLoadData = true;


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

}
