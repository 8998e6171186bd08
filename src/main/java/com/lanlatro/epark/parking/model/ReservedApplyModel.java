/*
 * Issues the three berth reservation requests: free berths in a section, a check on whether a car
 * number may book, and the booking itself. Each method fills a map from MajorEx.getTreeMapByV with
 * a method name and its arguments, encodes it with securityKeyMethodEnc and returns the matching
 * apiService Observable. No state is kept between calls, so callers choose the order.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ReservedApplyModel extends BaseModel {
    public Observable<ResReservedApplyInfo> reqAvailableBerth(String sectionId) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getAvailableBerth");
        map.put("sectionid", sectionId);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqAvailableBerth(map);
    }

    public Observable<ResReservedCheckInfo> reqBerthBookChek(String carNumber) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "berthBookChek");
        map.put("carnumber", carNumber);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBerthBookChek(map);
    }

    /**
     * 预约车位
     */
    public Observable<ResReservedApplyResultInfo> reqBerthBook(String carNumber, String berthCode, String vehicleType) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "berthBook");
        map.put("carnumber", carNumber);
        map.put("berthcode", berthCode);
        map.put("vehicletype", vehicleType);
        // Encoding is the last step, so a parameter put after this line would not pass through
        // securityKeyMethodEnc.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBerthBook(map);
    }
}
