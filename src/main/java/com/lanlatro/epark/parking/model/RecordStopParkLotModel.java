/*
 * Fetches pages of car park parking orders, optionally narrowed to one month, using the
 * getTreeMapByVForTrinity base map.
 */
package com.lanlatro.epark.parking.model;

import android.text.TextUtils;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordStopParkLotModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo paramInfo, String pageNumber, String pageSize) {
        TreeMap<String,String> parames = MajorEx.getTreeMapByVForTrinity();
        parames.put("method","getPloOrderList");
        parames.put("pageIndex",pageNumber);
        parames.put("pageSize",pageSize);
        // monthStr is added only when paramInfo exists and its startTick is non-empty. Otherwise
        // the request carries no month filter.
        if (paramInfo != null && !TextUtils.isEmpty(paramInfo.startTick)) {
            parames.put("monthStr", paramInfo.startTick);
        }
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqStopListData(parameNew);
    }




}
