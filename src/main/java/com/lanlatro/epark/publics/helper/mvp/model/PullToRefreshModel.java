package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Observable;

/**
 * 下拉刷新列表的数据模型：子类按页请求列表数据
 *
 * @param <T> 列表条目的类型
 */
public abstract class PullToRefreshModel<T> extends BaseModel {

    public abstract <T1 extends ResBaseList> Observable<T1> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize);

}
