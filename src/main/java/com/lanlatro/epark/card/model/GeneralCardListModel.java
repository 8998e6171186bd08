/*
 * Loads one page of the user's general cards for a pull-to-refresh list. It sends
 * getMonthCardListByTel under PloGeneralMonthCard with isPage set to "1".
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class GeneralCardListModel extends PullToRefreshModel {

    /**
     * pageIndex and pageSize are put unchanged, so page numbering and page size follow whatever
     * the caller passes. The page comes back wrapped in a ResBaseList of GeneralCardInfo.
     */
    @Override
    public Observable<ResBaseList<GeneralCardInfo>> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getMonthCardListByTel");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("module", "app");
        treeMap.put("isPage", "1");
        treeMap.put("pageIndex", pageIndex);
        treeMap.put("pageSize", pageSize);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getGeneralCardList(map);
    }
}
