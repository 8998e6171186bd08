/*
 * Builds two requests, one for the bound car number list and one for the stations available to a
 * given plate. Each starts as a TreeMap from MajorEx.getTreeMapByV() and is run through
 * MajorEx.securityKeyMethodEnc before it reaches apiService.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardSectionModel extends BaseModel {
    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String,String> param = MajorEx.getTreeMapByV();
        // Only the method key is set here; unlike getAvaliableStation, no service key is added.
        param.put("method","getBindedCarnumList");

        TreeMap<String, String> mapParam = MajorEx.securityKeyMethodEnc(param);
        return apiService.getBindCarList(mapParam);
    }

    public Observable<ResCardSectionModel> getAvaliableStation(String carNumber) {
        TreeMap<String,String> param = MajorEx.getTreeMapByV();
        param.put("method","getAvaliableStation");
        param.put("service","MonthCard");
        param.put("carnumber",carNumber);

        TreeMap<String, String> mapParam = MajorEx.securityKeyMethodEnc(param);
        return apiService.getAvaliableStation(mapParam);
    }
}
