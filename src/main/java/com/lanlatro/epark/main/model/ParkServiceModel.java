/*
 * Builds and sends the same radius car park query as NearModel, with the user location and the map
 * centre as coordinate pairs. It starts from getTreeMapNoneKey and adds no onlytype filter. Null
 * coordinates are sent as empty strings, and securityKeyMethodEnc signs the map before
 * apiService.reqParkPosList receives it.
 */
package com.lanlatro.epark.main.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ParkServiceModel extends BaseModel {

    /**
     * 查询中心点周围指定半径内的车场
     *
     * @param latLng 中心点坐标
     * @param radius 查询半径
     */
    public Observable<NearInfoData> reqParkPosList(LatLng latLng, int radius) {
        TreeMap<String, String> param = MajorEx.getTreeMapNoneKey();
        param.put("method", "getParkingLocationByR");
        // The radius is sent as given, with no range check, so zero or a negative value goes
        // through unchanged.
        param.put("radius", radius + "");
        LatLng location = NearInfo.getLocationData();
        param.put("longitude", location != null ? Double.toString(location.longitude) : "");
        param.put("latitude", location != null ? Double.toString(location.latitude) : "");
        param.put("cenlongitude", latLng != null ? Double.toString(latLng.longitude) : "");
        param.put("cenlatitude", latLng != null ? Double.toString(latLng.latitude) : "");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqParkPosList(map);
    }

}
