/*
 * Builds bind, vehicle-type update and unbind requests for a plate. All three use
 * apiService.reqUnBindCar, and only the method field tells them apart. Each signs its map with
 * securityKeyMethodEnc before sending.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindPlatesModelLj extends BaseModel {

    public Observable<ResBase> reqBindCar(String carNum, boolean carNumType, String vehicleType) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "bindCarnum");
        // The flag is sent as a string: "1" for true, "0" for false.
        map.put("carnumtype", (carNumType) ? "1" : "0");
        map.put("carnum", carNum);
        // A null vehicle type is sent as "0", so the field is always present.
        map.put("vehicletype", (vehicleType == null) ? "0" : vehicleType);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUnBindCar(map);
    }

    public Observable<ResBase> reqBindCarType(String carNum, String vehicleType) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "improveBindCarInfo");
        map.put("carnum", carNum);
        // Same null default as the bind request, so a type update without a type sends "0".
        map.put("vehicletype", (vehicleType == null) ? "0" : vehicleType);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUnBindCar(map);
    }

    public Observable<ResBase> reqUnBindCar(String carNum, String vehicleType) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "unBindCarnum");
        map.put("carnum", carNum);
        // Put as given, with no "0" default for null, unlike the two requests above.
        map.put("vehicletype", vehicleType);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUnBindCar(map);
    }

}
