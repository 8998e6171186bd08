/*
 * Requests the province, city and district list; the map starts from getTreeMapNoneKey, unlike the
 * getTreeMapByV used by most models here.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 获取省市区列表
 */

public class CityListModel extends BaseModel {

    public CityListModel() {
    }

    public Observable<SelectCityEntity> reqCityList() {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getCityList");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);

        return apiService.reqCityList(treeMap);
    }

}
