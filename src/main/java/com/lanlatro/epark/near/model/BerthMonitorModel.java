/*
 * Supplies the pull-to-refresh list source for the berths of one section through
 * getBerthDetailList.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthMonitorModel extends PullToRefreshModel {


    /**
     * Only paramInfo.sectionId comes from the arguments; pageIndex and pageSize are not put in the
     * map, so each page request sends the same parameters.
     */
    @Override
    public Observable<ResBerthRecord> reqPtrListData(PtrParamInfo paramInfo, String pageIndex, String pageSize) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBerthDetailList");
        treeMap.put("sectionid", paramInfo.sectionId);
        treeMap.put("isSlimmed", "false");
        treeMap.put("useShorthand", "false");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqBerthList(treeMap);
    }
}
