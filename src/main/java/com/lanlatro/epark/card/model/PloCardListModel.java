/*
 * Builds the paged request for the list of PloCardInfo records that the pull-to-refresh base asks
 * for through reqPtrListData. Each call starts from MajorEx.getTreeMapByV(), adds fixed method and
 * service names plus the paging values it was given, and sends the map that
 * MajorEx.securityKeyMethodEnc returns through JDZApi.getPloCardList.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 月卡列表
 */
public class PloCardListModel extends PullToRefreshModel {

    /**
     * The param argument is not read here; only pageIndex and pageSize change from one call to the
     * next.
     */
    @Override
    public Observable<ResBaseList<PloCardInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMonthCardListByTel");
        map.put("service", "PloMonthCard");
        map.put("isPage", "1");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloCardList(map);
    }

}
