/*
 * An abstract base for list models whose paged request returns any ResBase subtype. Each override
 * picks the concrete type, as AccountManageListModel does with AccountInfos.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;

import rx.Observable;

public abstract class PullToRefreshModel2 extends BaseModel {

    public abstract <T1 extends ResBase> Observable<T1> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize);

}
