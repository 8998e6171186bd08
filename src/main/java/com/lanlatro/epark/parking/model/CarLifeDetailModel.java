/*
 * Requests the provider list for one provider type, the detail level under the car-life type list.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 车生活详情
 */
public class CarLifeDetailModel extends BaseModel {

    public CarLifeDetailModel() {
        super();
    }

    public Observable<ResCarLifeDetailtInfo> reqCarDetail(String providertype) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getProviderList");
        treeMap.put("service", "Provider");
        // Passed through unchecked; a null value is stored as is, since TreeMap allows null
        // values.
        treeMap.put("providertype", providertype);
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.reqCarLifeDetail(treeMap);
    }
}
