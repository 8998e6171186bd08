/*
 * Requests one page of reservation records with method getBookRecords and useCache 2. It signs the
 * map and returns the apiService.reqReservedDetail Observable.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedRecordListModel extends PullToRefreshModel {
    @Override
    public Observable<ResReservedDetailInfo> reqPtrListData(PtrParamInfo param, String start, String count) {
        TreeMap<String,String> map = MajorEx.getTreeMapByV();
        map.put("method","getBookRecords");
        map.put("pageIndex","1");
        // TreeMap.put replaces the earlier pageIndex entry, so the page sent is always start.
        map.put("pageIndex", start);
        map.put("pageSize", count);
        map.put("useCache","2");

        map = MajorEx.securityKeyMethodEnc(map);

        return apiService.reqReservedDetail(map);
    }
}
