/*
 * Connects a pull-to-refresh layout and a RecyclerView to a PullToRefreshPresenter and its model.
 * Subclasses supply the model and the item adapter. The constructor runs init, which builds the
 * view helper and presenter, sets up the RecyclerView and, by default, requests the first page.
 * Loaded pages come back through the IRefreshAction callback on PtrViewHelper. That callback
 * copies them into the single listData instance the adapter was built with, then notifies the
 * adapter. PtrParamsInfo is a chained parameter holder that must carry the activity, the views and
 * the recycler before construction.
 */
package com.lanlatro.epark.utils;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshLinearLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Because init runs inside the constructor, subclass overrides of getPtrModel,
 * getMultiItemAdapter, getItemDecoration and setCusGridManager are called before the subclass's
 * own field initializers have run.
 */
public abstract class PtrMvpLinearlayoutHelper<T> {
    private PullToRefreshModel model;
    private PullToRefreshPresenter mPresenter;
    private PtrParamsInfo ptrParamsInfo;
    private PtrParamInfo paramInfo;
    private PtrViewHelper ptrViewHelper;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private MultiItemTypeAdapter adapterForRv;
    /**
     * The same list object handed to the adapter in initData; onChangeData refills it in place so
     * the adapter keeps seeing current data.
     */
    private List<T> listData;
    private OnDataChangedListener<T> onDataChangedListener;

    public abstract MultiItemTypeAdapter<T> getMultiItemAdapter(Activity context, List<T> listData);

    public abstract PullToRefreshModel getPtrModel();

    public PtrMvpLinearlayoutHelper(PtrParamsInfo ptrParamsInfo) {
        this.ptrParamsInfo = ptrParamsInfo;
        init();
    }

    public PtrMvpLinearlayoutHelper(PtrParamsInfo ptrParamsInfo, PtrParamInfo paramInfo) {
        this.ptrParamsInfo = ptrParamsInfo;
        this.paramInfo = paramInfo;
        init();
    }

    /**
     * initPresenter must come first, because initData uses both mPresenter and ptrViewHelper.
     */
    public void init() {
        if (ptrParamsInfo == null)
            throw new IllegalArgumentException("ptr mvp builder is null");
        initPresenter();
        initData();
        initView();
    }

    private void initView() {
    }

    /**
     * The helper and presenter reference each other: the helper is built first, passed to the
     * presenter, and then given the presenter back.
     */
    private void initPresenter() {
        ptrViewHelper = new PtrViewHelper(ptrParamsInfo.ptrListView, ptrParamsInfo.iView, ptrParamsInfo.emptyView);
        model = getPtrModel();
        mPresenter = new PullToRefreshPresenter(ptrParamsInfo.mContext, ptrViewHelper, model);
        ptrViewHelper.setmPresenter(mPresenter);
    }

    private void initData() {
        // The one-argument constructor leaves paramInfo null, so an empty PtrParamInfo is used as
        // the default request parameters.
        if (paramInfo == null) paramInfo = new PtrParamInfo();
        mPresenter.setPageSize(ptrParamsInfo.pageSize);
        listData = new ArrayList<>();
        adapterForRv = getMultiItemAdapter(ptrParamsInfo.mContext, listData);
        // Reads ptrListView, so that view must already be set in the params.
        setPtrMode(ptrParamsInfo.ptrMode);
        recyclerView = ptrParamsInfo.recyclerView;
        // Must follow the recyclerView assignment above, since setLayoutManager installs the
        // manager on that field.
        setLayoutManager();
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterForRv);
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null)//是否有分割界面
            recyclerView.addItemDecoration(itemDecoration);
        // Path for loaded data: the presenter hands a page to the view helper, which calls this to
        // replace listData and redraw.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<T>() {
            @Override
            public void refreshData(List<T> listData) {
                onChangeData(listData);
                adapterForRv.notifyDataSetChanged();
            }
        });
        // isLoadData defaults to true, so a LOAD_DATA request with paramInfo is normally sent
        // while the constructor is still running.
        if (ptrParamsInfo.isLoadData)
            //首次加载
            reqLoadData(paramInfo);
    }

    /**
     * Hook for subclasses; returning null adds no divider.
     */
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Returns the live list the adapter reads, not a copy; after editing it, call refreshData() to
     * redraw.
     */
    public List<T> getListData() {
        return listData;
    }

    private void onChangeData(List<T> listData) {
        // The copy is taken before clear so that passing this.listData itself survives: with 3
        // items, the copy keeps 3, clear empties the list, and addAll restores 3.
        List<T> newData = new ArrayList<>(listData);
        this.listData.clear();
        this.listData.addAll(newData);
        if (onDataChangedListener != null) onDataChangedListener.onDataChanged(this.listData);
    }

    /**
     * A null list leaves the data unchanged but still notifies the adapter.
     */
    public void refreshData(List<T> listData) {
        if (listData != null) {
            onChangeData(listData);
        }
        adapterForRv.notifyDataSetChanged();
    }

    public void refreshData() {
        if (adapterForRv != null) adapterForRv.notifyDataSetChanged();
    }

    /**
     * Replaces the data with an empty list, so the adapter shows nothing and any
     * OnDataChangedListener receives an empty list.
     */
    public void clearData() {
        refreshData(new ArrayList());
    }

    public void testData() {
        if (mPresenter != null)
            mPresenter.testData();
    }

    /**
     * Any layoutType other than the three constants leaves layoutManager unset, and that value is
     * still passed to the RecyclerView.
     */
    private void setLayoutManager() {
        if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_LINEAR) {
            layoutManager = new LinearLayoutManager(ptrParamsInfo.mContext, LinearLayoutManager.VERTICAL, false);
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_GRID) {
            // Columns come from spanCount, which defaults to 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ptrParamsInfo.mContext, ptrParamsInfo.spanCount);
            setCusGridManager(gridLayoutManager);
            layoutManager = gridLayoutManager;
        } else if (ptrParamsInfo.layoutType == PtrParamsInfo.TYPE_LAYOUT_STAGGERED_GRID) {
            layoutManager = new StaggeredGridLayoutManager(ptrParamsInfo.spanCount, LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Empty hook, called during construction before the grid manager is installed, for example to
     * attach a span size lookup.
     */
    public void setCusGridManager(GridLayoutManager gridLayoutManager) {

    }

    public void setPtrMode(PullToRefreshBase.Mode mode) {
        ptrParamsInfo.ptrListView.setMode(mode);
    }

    public void setItemClick(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        adapterForRv.setOnItemClickListener(onItemClickListener);
    }

    public void setPtrExtraData(IRefreshActionListener iPtrExtraData) {
        mPresenter.setiPtrExtraData(iPtrExtraData);
    }

    public void setOnDataChangedListener(OnDataChangedListener<T> dataChangedListener) {
        onDataChangedListener = dataChangedListener;
    }

    public void setOnDataStateListener(OnDataStateListener listener) {
        mPresenter.setOnDataStateListener(listener);
    }

    public void reqLoadData() {
        reqLoadData(paramInfo);
    }

    public void reqLoadData(boolean isReset) {
        reqLoadData(paramInfo, isReset);
    }

    /**
     * The argument is used for this request only; the no-argument and boolean overloads keep using
     * the paramInfo field.
     */
    public void reqLoadData(PtrParamInfo paramInfo) {
        reqLoadData(paramInfo, true);
    }

    public void reqLoadData(PtrParamInfo paramInfo, boolean isReset) {
        // Both states reload from the first page and replace the list; LOAD_DATA also shows the
        // loading indicator.
        ptrViewHelper.reqPullToRefreshData(paramInfo, isReset ? PullToRefreshPresenter.LOAD_DATA : PullToRefreshPresenter.REFRESH);
    }

    /**
     * Drops the presenter, the activity and the page view held in the params so they are not kept
     * alive after the screen ends.
     */
    public void onDestroy() {
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        ptrParamsInfo.iView = null;
        ptrParamsInfo.mContext = null;
        ptrParamsInfo = null;
    }

    /**
     * Setters return this so they can be chained; the defaults are a vertical linear list, one
     * span, loading on construction, 20 items per page and pull from start.
     */
    public static final class PtrParamsInfo {
        public Activity mContext;//Activity
        public IView iView;//页面view
        public PullToRefreshLinearLayout ptrListView;//刷新view
        public RecyclerView recyclerView;//刷新recycler
        public ListNoDataView emptyView;//空view
        public int layoutType = TYPE_LAYOUT_LINEAR;//默认布局方式
        /**
         * Only read for the grid and staggered grid layouts.
         */
        public int spanCount = 1;
        public boolean isLoadData = true;
        /**
         * Read once, in initData, and passed to the presenter; changing it after construction does
         * not reach the presenter.
         */
        public int pageSize = 20;
        public static final int
                TYPE_LAYOUT_LINEAR = 1,
                TYPE_LAYOUT_GRID = 2,
                TYPE_LAYOUT_STAGGERED_GRID = 3;
        public PullToRefreshBase.Mode ptrMode = PullToRefreshBase.Mode.PULL_FROM_START;

        public PtrParamsInfo IView(IView iView) {
            this.iView = iView;
            return this;
        }

        public PtrParamsInfo Context(Activity mContext) {
            this.mContext = mContext;
            return this;
        }

        public PtrParamsInfo ptrListView(PullToRefreshLinearLayout ptrListView) {
            this.ptrListView = ptrListView;
            return this;
        }

        public PtrParamsInfo ptrRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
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
     * Receives the helper's live listData after each replacement.
     */
    public interface OnDataChangedListener<T> {
        void onDataChanged(List<T> listData);
    }

}
