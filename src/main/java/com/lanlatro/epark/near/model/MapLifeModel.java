/*
 * Requests parking positions within a radius through getParkingLocationByR, sending both the
 * device location and a map centre as coordinate strings.
 */
package com.lanlatro.epark.near.model;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MapLifeModel extends BaseModel {


    /**
     * radius is sent as a string, so 1500 sends "1500". The user's own fix and the map
     * centre are sent as two separate pairs.
     */
    public Observable<NearInfoData> reqParkPosList(LatLng centerLocation, int radius) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getParkingLocationByR");
        treeMap.put("radius", radius+"");
        // NearInfo.getLocationData can return null; each missing value, from it or from a null
        // centerLocation, is sent as an empty string instead of failing.
        LatLng location = NearInfo.getLocationData();
        treeMap.put("longitude", location!=null?Double.toString(location.longitude):"");
        treeMap.put("latitude", location!=null?Double.toString(location.latitude):"");
        treeMap.put("cenlongitude", centerLocation!=null?Double.toString(centerLocation.longitude):"");
        treeMap.put("cenlatitude", centerLocation!=null?Double.toString(centerLocation.latitude):"");
        // Encoding runs last, after all six keys are put.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqParkPosList(treeMap);
    }
}
