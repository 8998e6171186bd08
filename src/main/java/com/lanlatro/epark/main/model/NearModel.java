/*
 * Requests the car parks within a radius of a map centre point, and sends the user's last known
 * location alongside that centre. Before the map is signed and sent, handleFiltrateData adds an
 * onlytype filter worked out from the configured parking features.
 */
package com.lanlatro.epark.main.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class NearModel extends BaseModel {

    /**
     * 查询中心点周围指定半径内的车场
     *
     * @param latLng 中心点坐标
     * @param radius 查询半径
     */
    public Observable<NearInfoData> reqParkPosList(LatLng latLng, int radius) {
        TreeMap<String, String> param = MajorEx.getTreeMapNoneKeyForTrinity();
        param.put("method", "getParkingLocationByR");
        // A missing user location or centre is sent as empty strings rather than raising an error,
        // so the request still goes out.
        LatLng location = NearInfo.getLocationData();
        param.put("radius", radius + "");
        param.put("longitude", location != null ? Double.toString(location.longitude) : "");
        param.put("latitude", location != null ? Double.toString(location.latitude) : "");
        param.put("cenlongitude", latLng != null ? Double.toString(latLng.longitude) : "");
        param.put("cenlatitude", latLng != null ? Double.toString(latLng.latitude) : "");
        // This call adds onlytype to param in place. It must come before signing so that the
        // filter is part of the map passed to securityKeyMethodEnc.
        handleFiltrateData(param);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqParkPosList(map);
    }

    private TreeMap<String, String> handleFiltrateData(TreeMap<String, String> param) {
        // A value of 0 means no filter. A type is chosen only when isNoOpenOrOnlySingle is true,
        // and then the checks run in the order road (1), lot (2), charging (3). For example, with
        // road and charging both open the result is 1, and with none of the three open it stays 0.
        int range_type = 0;
        if (Configurator.trinity().isNoOpenOrOnlySingle()) {
            if (Configurator.trinity().isSupportAndOpenRoadParking()) {
                range_type = 1;
            } else if (Configurator.trinity().isSupportAndOpenParkingLot()) {
                range_type = 2;
            }else if (Configurator.trinity().isSupportAndOpenCharging()) {
                range_type = 3;
            }
        }
        param.put("onlytype", String.valueOf(range_type));
        return param;
    }
}
