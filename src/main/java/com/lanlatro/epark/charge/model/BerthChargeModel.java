/*
 * Builds a signed request that asks the backend for one charging station's details and returns it
 * as an Rx Observable: a base map from MajorEx gets the method name and station id, is signed,
 * then sent through the JDZApi service at HttpUrl.Base_Url_Rx.
 */
package com.lanlatro.epark.charge.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.charge.entity.ChargeBerthEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BerthChargeModel extends BaseModel {
    public Observable<ChargeBerthEntity> reqChargeDetails(String staid) {
        TreeMap<String, String> params;
        params = MajorEx.getTreeMapByTForTrinity();
        params.put("method", "getChargeStationById");
        params.put("staid", staid);
        // The local map is replaced by what securityKeyMethodEnc returns, so the request sends
        // that returned map rather than the one filled above.
        params = MajorEx.securityKeyMethodEnc(params);
        return ApiBox.getInstance().
                createService(JDZApi.class, HttpUrl.Base_Url_Rx).
                reqChargeDetails(params);
    }

}
