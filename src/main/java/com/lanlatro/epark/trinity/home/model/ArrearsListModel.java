/*
 * Fetches one page of the arrears payment list for a pull-to-refresh list.
 */
package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;

import java.util.TreeMap;

import rx.Observable;

public class ArrearsListModel extends PullToRefreshModel {

    @Override
    public Observable<ResArrearsRecord> reqPtrListData(
            PtrParamInfo pi,
            String pageIndex,
            String pageSize
    ) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getArrearPayList");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // isPage is always 1, so the server gets a paged request; pageIndex and pageSize are
        // passed on as the given strings.
        map.put("isPage", "1");
        // Runs after every parameter is in the map, and the map it returns is the one sent.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqArrearsList(map);
    }

}
