/*
 * Drives a paged list against PullToRefreshModel2, covering a first load, pull-to-refresh and
 * load-more. reqPullToRefreshData sets the paging state and fetches page pageIndex of size
 * pageSize. It merges the result into the shared listData, which then goes to the view and to the
 * optional listeners. pageIndex, isNoMore and curState persist between calls: a load or refresh
 * resets the page to the first, each non-empty page advances it, and a short page marks the end so
 * a later load-more makes no request. A load or refresh cancels the tracked load-more request.
 */
package com.lanlatro.epark.merchant.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.merchant.entity.AccountInfos;
import com.lanlatro.epark.merchant.model.PullToRefreshModel2;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * T1 is the response type the subscriber receives and must extend AccountInfos, whose data.data
 * holds the page's items.
 */
public class PullToRefreshPresenter2<T,T1 extends AccountInfos> extends BasePresenter<PullToRefreshContract.IViewSub,PullToRefreshModel2>{
    private PtrParamInfo ptrParamInfo;
    /**
     * Page number sent with the next request, starting at 1. setLoadFlagData resets it and each
     * non-empty page increments it.
     */
    private int pageIndex = FIRST_PAGE_INDEX;
    /**
     * Items per page. A response with fewer items than this marks the list as finished. Change it
     * with setPageSize before requesting.
     */
    private int pageSize = 20;
    private static final int FIRST_PAGE_INDEX=1;
    private int maxPage = 1;
    public static final int LOAD_DATA = 1;
    public static final int REFRESH   = 2;
    public static final int LOAD_MORE = 3;
    //正在加载标记
    private int curState;
    /**
     * Set by a short page or by setNoMoreData, and cleared by setRefreshData and setNoDataView.
     * While set, a load-more call only replays the no-more and complete callbacks.
     */
    private boolean isNoMore;
    /**
     * Items gathered across all loaded pages. It is cleared on a load, on a refresh and on an
     * empty result, and appended to on load-more.
     */
    private List listData = new ArrayList();;

    private IRefreshActionListener iPtrExtraData;
    private OnDataStateListener mOnDataStateListener;
    /**
     * The load-more request in flight, kept so a following load or refresh can unsubscribe it
     * before its late page is appended to fresh data.
     */
    private Subscription mLoadMoreSubscription;

    public PullToRefreshPresenter2(Activity context, PullToRefreshContract.IViewSub mView, PullToRefreshModel2 mModel) {
        super(context, mView, mModel);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    /**
     * state is LOAD_DATA, REFRESH or LOAD_MORE. info is stored and reused by getObserable for this
     * request.
     */
    public void reqPullToRefreshData(PtrParamInfo info, int state) {
        ptrParamInfo = info;
        // Cancels a pending load-more before setLoadFlagData resets the page. Otherwise its
        // response could append an old page and move pageIndex past the refreshed first page.
        if (state != LOAD_MORE && mLoadMoreSubscription != null) {
            mLoadMoreSubscription.unsubscribe();
            mLoadMoreSubscription = null;
        }
        setLoadFlagData(state);
        //上拉加载更多且已无更多数据时，停止加载数据
        if (this.curState == LOAD_MORE && isNoMore) {
            // Delivers the no-more and complete callbacks 100 ms later through the scheduler, not
            // synchronously inside this call, and sends no request.
            Subscription sub = Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setNoMoreData();
                            setComplete();
                        }
                    });
            rxManage.add(sub);
            return;
        }
        // The scheduler flag is true only for LOAD_DATA, not for refresh or load-more.
        Subscription sub = getObserable().compose(RxUtils.getScheduler((this.curState == LOAD_DATA), mView))
                .subscribe(new BaseSubscriber<T1>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(T1 itemList) {
                        //判断获取的数据是否为空
                        //如果数据为空，则显示空数据页面
                        //如果数据不为空，则显示成功页面
                        if (!((!listData.isEmpty() && curState==LOAD_MORE)||(itemList.data != null && itemList.data.data.size() != 0))) {
                            // Reached when the response has no items and the call is not a
                            // load-more onto an existing list. Example: a refresh returning an
                            // empty data.data clears listData and shows the empty view. A
                            // load-more with 20 items already listed and an empty page skips this
                            // branch and reaches setNoMoreData below.
                            listData.clear();
                            setNoDataView(itemList, false);
                        } else {
                            if (curState == LOAD_DATA || curState == REFRESH) {
                                listData.clear();
                                listData.addAll(itemList.data.data);
                                setRefreshData();
                            } else if (curState == LOAD_MORE) {
                                //当前有数据则继续请求相关的数据，没有返回更多
                                if (itemList.data != null && itemList.data.data != null && itemList.data.data.size() != 0) {
                                    // Load-more appends to the existing items. An empty page here
                                    // calls setNoMoreData instead of clearing the list.
                                    listData.addAll(itemList.data.data);
                                    setRefreshData();
                                }else {
                                    setNoMoreData();
                                }
                            }
                            if (itemList.data != null && itemList.data.data != null && !itemList.data.data.isEmpty()) {
                                // Advances only after a page with items, so an empty response
                                // leaves the next request on the same page.
                                pageIndex++;
                            }
                        }
                        //小于每页请求的item数，表示数据已经加载完
                        if (itemList.data != null && itemList.data.data.size() < pageSize) {
                            // Runs after setRefreshData, which clears isNoMore, so this short-page
                            // check decides last. Example with pageSize 20: a page of 13 items
                            // sets isNoMore, so the next load-more takes the timer path. A page of
                            // exactly 20 leaves it false, and one more request follows.
                            isNoMore = true;
                        }

                        //通知外部更新列表数据
                        if (iPtrExtraData != null) {
                            // Listeners get the whole gathered list, not just this page.
                            iPtrExtraData.onPtrAllData(listData);
                        }

                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // The error's response object goes to the fail view with isDataSuccess
                        // false. It is also cast to ResBaseList for the listener when
                        // isUserFailData is set.
                        setDataFailView(e.getResObj(), false);
                        if (iPtrExtraData != null && iPtrExtraData.isUserFailData) {
                            iPtrExtraData.onPtrFailEtrData((ResBaseList) e.getResObj());
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        // A failure page appears only while the list is empty: code "1001" gets
                        // the data-fail view and any other code the timeout view. If items are
                        // already shown, the list stays as it is.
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
                        super.onError(e);
                        // setComplete runs on both error and completion, so the refresh indicator
                        // stops once the request ends either way.
                        setComplete();
                    }


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setComplete();
                    }
                });
        if (curState == LOAD_MORE) {
            mLoadMoreSubscription = sub;
        }
        rxManage.add(sub);

    }
    public void testData(){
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
     * 设置页面标记 <br/>
     * 加载数据或刷新时重置页码
     */
    private void setLoadFlagData(int dataFlag) {
        curState = dataFlag;
        if (dataFlag == LOAD_DATA || dataFlag == REFRESH) {
            pageIndex = FIRST_PAGE_INDEX;
        }
    }

    /**
     * 设置无数据
     */
    private void setNoDataView(ResBase resBase, boolean isShowToast) {
        // Clears isNoMore, though the short-page check in the success callback can set it again
        // right after.
        isNoMore = false;
        mView.setNoDataView(resBase, isShowToast);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onNoData();
        }
    }

    /**
     * 设置刷新数据
     */
    private void setRefreshData() {
        isNoMore = false;
        mView.refreshData(listData);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onRefresh();
        }
    }

    /**
     * 设置无更多数据加载
     */
    private void setNoMoreData() {
        isNoMore = true;
        mView.setNoMoreData();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onNoMore();
        }
    }

    /**
     * 设置用户请求错误
     */
    private void setDataFailView(ResBase resBase, boolean isDataSuccess) {
        mView.setDataFailView(resBase, isDataSuccess);
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onError();
        }
    }

    /**
     * 设置超时
     */
    private void setTimeOut() {
        mView.setTimeOut();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onTimeOut();
        }
    }

    /**
     * 设置完成后停止加载更多
     */
    private void setComplete() {
        mView.setCompleteRefresh();
        if (mOnDataStateListener != null) {
            mOnDataStateListener.onComplete();
        }
    }

    /**
     * Builds the request from the stored ptrParamInfo and the current pageIndex and pageSize as
     * strings. It runs after setLoadFlagData, so a load or refresh asks for page 1.
     */
    private Observable getObserable() {
        return mModel.reqPtrListData(ptrParamInfo,String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    public void setiPtrExtraData(IRefreshActionListener iPtrExtraData) {
        this.iPtrExtraData = iPtrExtraData;
    }

    public void setOnDataStateListener(OnDataStateListener onDataStateListener) {
        mOnDataStateListener = onDataStateListener;
    }

    /**
     * 外部处理
     * 接收每次请求到的数据、所有请求到的列表数据
     */
    public interface IPtrExtraData {
        ResBaseList onPtrSucEtrData(ResBaseList itemList);

        void onPtrFailEtrData(ResBaseList body);

        void onPtrAllData(List listData);
    }
}
