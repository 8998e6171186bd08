/*
 * Loads one page of the user's one-day cards for a pull-to-refresh list. It sends
 * getOnedayCardListByTel under PloGeneralMonthCard with isPage set to "1".
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardOneDayListModel extends PullToRefreshModel {

    /**
     * pageIndex and pageSize are put unchanged, so page numbering and page size follow whatever
     * the caller passes. The page comes back wrapped in a ResBaseList of CardOneDayInfo.
     */
    @Override
    public Observable<ResBaseList<CardOneDayInfo>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getOnedayCardListByTel");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("module", "app");
        treeMap.put("isPage", "1");
        treeMap.put("pageIndex", pageIndex);
        treeMap.put("pageSize", pageSize);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getCardOneDayList(map);
    }
}
