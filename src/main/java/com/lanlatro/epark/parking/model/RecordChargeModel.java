/*
 * Fetches pages of charging order records for the pull-to-refresh model, using the
 * getTreeMapByVForTrinity base map.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordChargeModel extends PullToRefreshModel {

    /**
     * paramInfo is ignored; only the page number and page size vary between calls.
     */
    @Override
    public Observable<ResBaseList<ChargeRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageNumber, String pageSize) {
        TreeMap<String,String> parames = MajorEx.getTreeMapByVForTrinity();
        parames.put("method","getChargeOrderList");
        parames.put("pageIndex",pageNumber);
        parames.put("pageSize",pageSize);
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqChargeRecodeListData(parameNew);
    }


}
