/*
 * Contract between a paged pull-to-refresh list and its data source. The model fetches one page at
 * a time as an Rx Observable, built from a parameter object plus a page index and size. The view
 * receives the outcome either as refreshed rows or as an empty, failed, timed-out or no-more-data
 * state, and is told separately when refreshing ends.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

import rx.Observable;

/**
 * 下拉刷新列表的契约
 */
public interface PullToRefreshContract {

    interface IViewSub<T> extends IView {

        /**
         * 无数据视图
         *
         * @param res      返回数据
         * @param isLogout 是否登录过期
         */
        void setNoDataView(ResBase res, boolean isLogout);

        /**
         * 请求失败视图
         */
        void setDataFailView(ResBase res, boolean isLogout);

        /**
         * 请求超时视图
         */
        void setTimeOut();

        /**
         * 没有更多数据
         */
        void setNoMoreData();

        /**
         * 结束刷新
         */
        void setCompleteRefresh();

        /**
         * 刷新列表数据
         */
        void refreshData(List<T> data);
    }

    /**
     * Page index and size are passed as strings, and the caller chooses the result type T1, which
     * must extend ResBaseList.
     */
    interface IModel extends com.lanlatro.epark.publics.interfaces.IModel {

        /**
         * 按页请求列表数据
         */
        <T1 extends ResBaseList> Observable<T1> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize);
    }
}
