/*
 * Builds the same two requests as BerthRoadModel: getSectionDetailById with a section id and
 * coordinates, and getBerthDetailList for that section and comId.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthSearchModel extends BaseModel {

    /**
     * Unlike BerthRoadModel's version it takes no tradingAreaId, and the map gets the same four
     * keys.
     */
    public Observable<RoadDataModel> reqRoadDetails(String sectionId, String longitude, String latitude) {

        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getSectionDetailById");
        treeMap.put("sectionid", sectionId);
        treeMap.put("longitude", longitude);
        treeMap.put("latitude", latitude);
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqRoadDetails(treeMap);
    }

    public Observable<ResBerthRecord> reqBerthList(String sectionId, String comId) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBerthDetailList");
        treeMap.put("sectionid", sectionId);
        treeMap.put("isSlimmed", "false");
        treeMap.put("useShorthand", "false");
        treeMap.put("comid", comId);
        // module is put only once here, so "pda" is what gets sent, whereas BerthRoadModel ends up
        // sending "app".
        treeMap.put("module", "pda");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqBerthList(treeMap);
    }
}
