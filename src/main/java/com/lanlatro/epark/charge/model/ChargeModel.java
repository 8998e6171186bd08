/*
 * Builds a signed request for the member's current charging order, with no caller arguments, and
 * returns it as an Rx Observable from JDZApi at HttpUrl.Base_Url_Rx.
 */
package com.lanlatro.epark.charge.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.charge.entity.ChargingOrderInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ChargeModel extends BaseModel {

    public Observable<ChargingOrderInfo> getMebChargingOrder() {
        // Only the method name is added to the Trinity base map before signing.
        TreeMap<String, String> params = MajorEx.getTreeMapByVForTrinity();
        params.put("method", "getMebChargingOrder");
        params = MajorEx.securityKeyMethodEnc(params);
        return ApiBox.getInstance().
                createService(JDZApi.class, HttpUrl.Base_Url_Rx).
                getMebChargingOrder(params);
    }
}
