/*
 * Builds the list request for providers of one type near a given position. It fills a sorted
 * parameter map with the method, service, provider type and coordinates, passes the map through
 * MajorEx.securityKeyMethodEnc and returns the API observable. pageIndex and pageSize are not
 * sent, and isPage is always "0".
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CarLifeOneListModel extends PullToRefreshModel<ResCarLifeDetailtInfo> {
    @Override
    public Observable<ResCarLifeDetailtInfo> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getProviderList");
        treeMap.put("service", "Provider");
        treeMap.put("providertype", MajorEx.getNotEmptyStr(info.providertype));
        treeMap.put("longitude", MajorEx.getNotEmptyStr(info.longitude));
        treeMap.put("latitude", MajorEx.getNotEmptyStr(info.latitude));
        treeMap.put("isPage","0");
        // The map is reassigned because the call's returned map, not the original, is the one sent
        // to the API.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqCarLifeOneList(treeMap);
    }
}
