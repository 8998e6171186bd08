/*
 * Fetches pages of kerbside parking orders and the banner list shown with them. The two requests
 * start from different base maps.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordStopRoadModel extends PullToRefreshModel {

    /**
     * Same request shape as the car park list but with method getRoadOrderList and no month
     * filter; paramInfo is not read.
     */
    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageNumber, String pageSize) {
        TreeMap<String,String> parames = MajorEx.getTreeMapByVForTrinity();
        parames.put("method","getRoadOrderList");
        parames.put("pageIndex",pageNumber);
        parames.put("pageSize",pageSize);
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqStopListData(parameNew);
    }
    //底部广告
    public Observable<ResBaseList<JZImageEntity>> getAPPParkBannerList() {
        // Every filter is fixed: module "ro", clienttype "1", sortindex "4" and isPage "0". The
        // last asks for the list without paging, so callers cannot vary the selection.
        TreeMap<String,String> parames = MajorEx.getTreeMapByV();
        parames.put("method","getAPPParkBannerList");
        parames.put("service","ParkBanner");
        parames.put("module","ro");
        parames.put("clienttype","1");
        parames.put("sortindex","4");
        parames.put("isPage","0");
        TreeMap<String,String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.getAPPParkBannerList(parameNew);
    }

}
