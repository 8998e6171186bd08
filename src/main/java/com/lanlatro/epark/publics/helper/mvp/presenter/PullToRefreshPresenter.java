/*
 * Loads a paged list through the model's reqPtrListData and keeps every row fetched so far in
 * listData, which it hands to the view. reqPullToRefreshData stores the parameters and sets
 * curState through setLoadFlagData, which resets pageIndex to 1 for a first load or a refresh. It
 * then subscribes to the request. On success it merges edataext into data and passes the result
 * through the optional IRefreshActionListener hooks. It then replaces or appends rows and moves
 * pageIndex on. Each set* helper updates the view first and then the optional OnDataStateListener.
 * When isNoMore is already true, a load-more call only reports "no more" and completion after a
 * short delay, and sends no request.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Describe：下拉刷新处理类
 */
public class PullToRefreshPresenter<T, T1 extends ResBaseList>
        extends BasePresenter<PullToRefreshContract.IViewSub, PullToRefreshModel> {

    /**
     * Page number sent with the next request; it starts at FIRST_PAGE_INDEX, goes back to it on a
     * first load or a refresh, and rises by one after each response that has rows.
     */
    public int pageIndex = FIRST_PAGE_INDEX;
    /**
     * Rows asked for per page; the success path also uses it to decide the last page, by comparing
     * listData.size() with pageSize * pageIndex.
     */
    public int pageSize = 20;
    //最大分页，默认为1，即只有一页
    public int maxPage = 1;
    /**
     * Raw list holding rows from all pages fetched so far; this same instance is passed to the
     * view and to onPtrAllData.
     */
    public List listData = new ArrayList();
    /**
     * Kept so getObserable can reuse the last parameters when building each request.
     */
    public PtrParamInfo ptrParamInfo;
    //是否没有更多数据
    public boolean isNoMore;

    //未加载
    public static final int LOAD_DATA = 1;
    //刷新
    public static final int REFRESH = 2;
    //加载更多
    public static final int LOAD_MORE = 3;
    //第一页下标数值
    public static final int FIRST_PAGE_INDEX = 1;

    /**
     * Holds LOAD_DATA, REFRESH or LOAD_MORE, set at the start of each request; the callbacks read
     * it when they run, so a newer request changes how a still-pending response is handled.
     */
    public int curState;

    private OnDataStateListener mOnDataStateListener;

    protected IRefreshActionListener iPtrExtraData;

    /**
     * Only the latest load-more subscription is kept, so a first load or a refresh can cancel it.
     */
    private Subscription mLoadMoreSubscription;

    public PullToRefreshPresenter(Activity context, PullToRefreshContract.IViewSub iView,
                                  PullToRefreshModel pullToRefreshModel) {
        super(context, iView, pullToRefreshModel);
    }

    /**
     * 设置分页的大小
     *
     * @param pageSize 分页的大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 请求下拉列表数据
     *
     * @param ptrParamInfo 参数
     * @param state        请求状态
     */
    public void reqPullToRefreshData(PtrParamInfo ptrParamInfo, int state) {
        this.ptrParamInfo = ptrParamInfo;
        // Cancels a pending load-more so its page cannot be appended after the list has been
        // reset.
        if (state != LOAD_MORE && mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
            mLoadMoreSubscription = null;
        }
        // Must run before getObserable, because the request reads the pageIndex that this call may
        // reset.
        setLoadFlagData(state);
        //没有更多数据，则结束刷新视图
        if (curState == LOAD_MORE && isNoMore) {
            // After 100 ms it reports no more data and completion, so the load-more indicator
            // stops even though no request is made.
            Subscription subscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setNoMoreData();
                            setComplete();
                        }
                    });
            rxManage.add(subscription);
            return;
        }
        // A loading indicator is asked for only when curState is LOAD_DATA.
        Subscription subscription = getObserable()
                .compose(RxUtils.getScheduler(curState == LOAD_DATA, mView))
                .subscribe(new BaseSubscriber<T1>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(T1 result) {
                        Log.d("onUserSuccess", JSON.toJSONString(result.data));

                        if (result != null) {
                            // If both lists are present, edataext is appended to data; if only
                            // edataext is present, it becomes data.
                            if (result.data != null && result.edataext != null) {
                                result.data.addAll(result.edataext);
                            } else if (result.edataext != null) {
                                result.data = result.edataext;
                            }
                        }

                        // onPtrSucEtrData runs for every state and onPtrSucEtrData2 only for a
                        // first load or a refresh; either one may replace the result.
                        if (iPtrExtraData != null) {
                            result = (T1) iPtrExtraData.onPtrSucEtrData(result);
                        }
                        //非加载更多时回调
                        if (iPtrExtraData != null && curState != LOAD_MORE) {
                            result = (T1) iPtrExtraData.onPtrSucEtrData2(result);
                        }

                        // Takes this branch when the response has rows, or when loading more onto
                        // a non-empty list, so that an empty next page leads to setNoMoreData
                        // instead of clearing the list.
                        if ((!listData.isEmpty() && curState == LOAD_MORE)
                                || (result.data != null && result.data.size() != 0)) {
                            if (curState == LOAD_DATA || curState == REFRESH) {
                                listData.clear();
                                listData.addAll(result.data);
                                setRefreshData();
                            } else if (curState == LOAD_MORE) {
                                if (result.data != null && result.data.size() != 0) {
                                    if(iPtrExtraData!=null)
                                    result = (T1) iPtrExtraData.onADDPtrSucEtrData(listData,result);
                                    // Skips the append when the first new row equals the current
                                    // first row, so a repeated first page is not added twice.
                                    if (listData.isEmpty() || !listData.get(0).equals(result.data.get(0)))
                                        listData.addAll(result.data);
                                    setRefreshData();
                                } else {
                                    setNoMoreData();
                                }
                            }
                        } else {
                            // No rows on a first load or a refresh: the list is emptied and the
                            // no-data view is shown.
                            listData.clear();
                            setNoDataView(result, false);
                        }
                        //当前数据未达到已请求页数的总量则已到最后一页
                        if (result.data != null && listData.size() < pageSize * pageIndex) {
                            isNoMore = true;
                        }
                        // The index moves on only when rows arrive, so an empty page is requested
                        // again with the same index.
                        if (result.data != null && !result.data.isEmpty()) {
                            pageIndex++;
                        }
                        if (iPtrExtraData != null) {
                            iPtrExtraData.onPtrAllData(listData);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        Log.e("onUserError", "onUserError", e);
                        // A user error shows the fail view even when rows are already listed; the
                        // hook gets the error's response object cast to ResBaseList only when
                        // isUserFailData is set.
                        setDataFailView(e.getResObj(), false);
                        if (iPtrExtraData != null && iPtrExtraData.isUserFailData) {
                            iPtrExtraData.onPtrFailEtrData((ResBaseList) e.getResObj());
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        Log.d("onUnifiedError", e.toString());
                        Log.e("onUnifiedError", "onUnifiedError", e);
                        // The screen is replaced with an error only when no rows are shown; code
                        // "1001" gets the fail view and any other code gets the timeout view.
                        if (listData.size() == 0) {
                            if ("1001".equals(e.getCode())) {
                                setDataFailView(e.getResObj(), false);
                            } else {
                                setTimeOut();
                            }
                        }
                        if (iPtrExtraData != null && iPtrExtraData.isUserFailData) {
                            iPtrExtraData.onPtrFailEtrData((ResBaseList) e.getResObj());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "onError", e);
                        // Both onError and onCompleted call setComplete, so the refresh indicator
                        // stops whether the stream fails or ends.
                        super.onError(e);
                        setComplete();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setComplete();
                    }
                });
        if (curState == LOAD_MORE) {
            mLoadMoreSubscription = subscription;
        }
        rxManage.add(subscription);
    }

    //测试数据
    public void testData() {
        // Fills listData with fixed ResCouponEntity rows and shows them without making any
        // request.
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        setRefreshData();
    }

    /**
     * Load-more keeps the current pageIndex, so it asks for the page after the last one that had
     * rows.
     */
    protected void setLoadFlagData(int state) {
        this.curState = state;
        if (curState == LOAD_DATA || curState == REFRESH) {
            pageIndex = FIRST_PAGE_INDEX;
        }
    }

    /**
     * 数据为空处理方法
     *
     * @param result 返回数据
     * @param isLogout   是否登陆过期
     */
    protected void setNoDataView(ResBase result, boolean isLogout) {
        // Clears isNoMore so that a later load-more is not cut short by an earlier "no more"
        // state.
        isNoMore = false;
        mView.setNoDataView(result, isLogout);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onNoData();
        }
    }

    /**
     * Clears isNoMore before showing rows; the success path may set it back to true right after
     * this call.
     */
    protected void setRefreshData() {
        isNoMore = false;
        mView.refreshData(listData);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onRefresh();
        }
    }

    protected void setNoMoreData() {
        isNoMore = true;
        mView.setNoMoreData();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onNoMore();
        }
    }

    protected void setDataFailView(ResBase mResError, boolean isLogout) {
        mView.setDataFailView(mResError, isLogout);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onError();
        }
    }

    protected void setTimeOut() {
        mView.setTimeOut();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onTimeOut();
        }
    }

    protected void setComplete() {
        mView.setCompleteRefresh();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onComplete();
        }
    }

    /**
     * Page number and page size are sent as strings built from the current fields.
     */
    private Observable<T1> getObserable() {
        return mModel.reqPtrListData(ptrParamInfo, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    public void setiPtrExtraData(IRefreshActionListener iPtrExtraData) {
        this.iPtrExtraData = iPtrExtraData;
    }

    /**
     * Callback signatures taking and returning ResBaseList, matching the hook names called on
     * iPtrExtraData.
     */
    public interface IPtrExtraData {
        void onPtrAllData(List listData);

        ResBaseList onPtrSucEtrData(ResBaseList result);

        ResBaseList onPtrSucEtrData2(ResBaseList result);

        ResBaseList onADDPtrSucEtrData(List listData, ResBaseList result);

        void onPtrFailEtrData(ResBaseList result);
    }

    /**
     * 监听列表刷新加载结果
     */
    public void setOnDataStateListener(OnDataStateListener onDataStateListener) {
        // Optional; each set* helper checks it for null before notifying.
        mOnDataStateListener = onDataStateListener;
    }
}
