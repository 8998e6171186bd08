/*
 * Requests a parking lot's details by id through getParkingLotInfoById and returns the call as an
 * Observable.
 */
package com.lanlatro.epark.near.model;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthParkLotModel extends BaseModel {
    public Observable<ParkInfoModel> searchParkDetailById(String parkInID) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getParkingLotInfoById");
        // The id is sent under the ploid key, on a base map from getTreeMapNoneKey.
        treeMap.put("ploid", parkInID);
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.searchParkDetailById(treeMap);
    }

}
