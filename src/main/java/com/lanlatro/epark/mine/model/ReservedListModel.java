/*
 * Requests one page of the reservable areas and returns the apiService.reqReservedList Observable
 * for the pull-to-refresh list. The results can be narrowed by the search keyword in
 * param.reservedKeyword.
 */
package com.lanlatro.epark.mine.model;

import android.text.TextUtils;

import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedListModel extends PullToRefreshModel {
    @Override
    public Observable<ResReservedStopInfo> reqPtrListData(PtrParamInfo param, String start, String count) {
       TreeMap<String,String> map = MajorEx.getTreeMapByV();
       map.put("method","getBookArealist");
       // A null or empty keyword leaves the key out of the map entirely instead of sending it
       // blank.
       if(!TextUtils.isEmpty(param.reservedKeyword)){
           map.put("keyword", MajorEx.getNotEmptyStr(param.reservedKeyword));
       }
        map.put("pageIndex", start);
        map.put("pageSize", count);

        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqReservedList(map);
    }
}
