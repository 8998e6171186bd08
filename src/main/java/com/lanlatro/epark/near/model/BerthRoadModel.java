/*
 * Builds the two requests behind the section detail screen: section details by id with
 * coordinates, and the berth detail list of that section. Each method fills a base TreeMap, passes
 * it through securityKeyMethodEnc and hands the result to apiService.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthRoadModel extends BaseModel {

    /**
     * The second and third arguments are sent under the longitude and latitude keys, and
     * tradingAreaId is not put in the map.
     */
    public Observable<RoadDataModel> reqRoadDetails(String sectionId, String longitude, String latitude, String tradingAreaId) {

        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getSectionDetailById");
        treeMap.put("sectionid", sectionId);
        treeMap.put("longitude", longitude);
        treeMap.put("latitude", latitude);

        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqRoadDetails(treeMap);
    }

    /**
     * Starts from getTreeMapByV, like BerthMonitorModel, then adds comid and module.
     */
    public Observable<ResBerthRecord> reqBerthList(String sectionId, String comId) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBerthDetailList");
        treeMap.put("sectionid", sectionId);
        treeMap.put("isSlimmed", "false");
        treeMap.put("useShorthand", "false");
        treeMap.put("comid", comId);
        treeMap.put("module", "pda");
        // TreeMap.put replaces the earlier value, so module is sent as "app" and "pda" is dropped.
        treeMap.put("module", "app");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqBerthList(treeMap);
    }
}
