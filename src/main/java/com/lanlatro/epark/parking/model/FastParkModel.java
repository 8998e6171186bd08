/*
 * Serves the quick parking flow: berth status lookup, a prepaid price quote for a chosen park
 * time, and the user's bound cars. Each builds a getTreeMapByV map, encodes it with
 * securityKeyMethodEnc and calls the inherited apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FastParkModel extends BaseModel {

    public FastParkModel() {
    }

    public Observable<ResPark> reqBerthState(String berthcode) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getBerthNowStatus");
        param.put("berthcode", berthcode);
        // comid is fixed here, while reqParkPrice sets no fixed comid and passes its map through
        // MajorEx.getComId with userId instead.
        param.put("comid", "200000061");
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqBerthState(param);
    }

    public Observable<ResParkPrice> reqParkPrice(String berthcode, int parkTime, String parkId, String vehicletype, String userId, BindCarInfo bindCarInfo) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "prepaidParkTime");
        param.put("berthcode", berthcode);
        // parkTime is sent as a decimal string, for example 30 becomes "30".
        param.put("parktime", String.valueOf(parkTime));
        param.put("orderid", parkId);
        param.put("vehicletype", vehicletype);
        // carnumber is added only when a bind record with a plate is given; otherwise the key is
        // left out rather than sent empty.
        if (bindCarInfo != null && bindCarInfo.getCarnumber() != null) {
            param.put("carnumber", bindCarInfo.getCarnumber());
        }
        // getComId runs first, so securityKeyMethodEnc sees whatever it adds.
        param = MajorEx.securityKeyMethodEnc(MajorEx.getComId(param, userId));
        return apiService.reqParkPrice(param);
    }

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getBindedCarnumList");
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.getBindCarList(param);
    }
}
