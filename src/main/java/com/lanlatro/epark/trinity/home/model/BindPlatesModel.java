/*
 * Builds requests to list the user's bound plates and to unbind one plate by its number.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindPlatesModel extends BaseModel {

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        // Only the method name is added, so the list is requested without paging or filter
        // parameters.
        map.put("method", "getBindedCarnumList");
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.getBindCarList(map);
    }

    public Observable<ResBase> reqUnBindCar(String carNum) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "unBindCarnum");
        // Unlike BindPlatesModelLj.reqUnBindCar, no vehicletype is sent here.
        map.put("carnum", carNum);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUnBindCar(map);
    }

}
