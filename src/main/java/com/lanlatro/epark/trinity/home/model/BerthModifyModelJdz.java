/*
 * Builds the request that moves an order from its old berth code to a new one.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthModifyModelJdz extends BaseModel {

    /** 请求更正车位 */
    public Observable<ResBase> reqModifyBerth(String orderId, String oldBerth, String newBerth) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "correctBerthNumber");
        map.put("orderid", orderId);
        map.put("oldberthcode", oldBerth);
        map.put("newberthcode", newBerth);
        // The plain map is replaced by the returned one, and the generic reqBase call yields a
        // bare ResBase.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqBase(map);
    }

}
