/*
 * Builds the parameter map for a getChargeStationById request and returns the API call as an
 * Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthChargeModel extends BaseModel {

    public Observable<ChargeBerthModel> reqChargeDetails(String id) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByTForTrinity();
        treeMap.put("method", "getChargeStationById");
        treeMap.put("staid", id);
        // Encoding runs after every parameter is put, and the map it returns replaces treeMap.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqChargeDetails(treeMap);
    }
}
