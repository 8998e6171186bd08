/*
 * Requests the list of provider types from the Provider service, with no paging or filter
 * parameters.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 车生活列表
 */
public class CarLifeListModel extends BaseModel {

    public CarLifeListModel() {
    }

    public Observable<ResCarLifeListInfo> reqCarLifeList() {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getProviderTypeList");
        treeMap.put("service", "Provider");
        // All keys are in place before securityKeyMethodEnc, whose returned map is the one sent.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.reqCarLifeList(treeMap);
    }
}
