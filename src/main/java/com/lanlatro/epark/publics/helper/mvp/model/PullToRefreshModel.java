package com.lanlatro.epark.publics.helper.mvp.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;

import rx.Observable;

/**
 * 下拉刷新列表的数据模型：子类按页请求列表数据
 */
public abstract class PullToRefreshModel extends BaseModel {

    public abstract <T1 extends ResBase> Observable<T1> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize);

}
