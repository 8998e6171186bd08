/*
 * Builds the request that replaces an order's old plate number with a new one, sent through the
 * generic reqBase call.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PlateModifyModelJdz extends BaseModel {

    /** 请求更正车牌 */
    public Observable<ResBase> reqModifyPlate(String orderId, String oldCarNum, String newCarNum) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "correctCarNumber");
        map.put("orderid", orderId);
        map.put("oldcarnumber", oldCarNum);
        map.put("newcarnumber", newCarNum);
        // Runs after all three parameters are set, and its returned map replaces the plain one.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBase(map);
    }

}
