/*
 * Builds the request to apply for charging at a given charger, optionally with the car's plate
 * number and type. Both overloads start from getTreeMapByVForTrinity, not the getTreeMapByV used
 * by the other models here.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class FastChargeApplyModel extends BaseModel {

    public Observable<ResBase> reqApplyCharge(String chargeId) {
        TreeMap<String, String> map = MajorEx.getTreeMapByVForTrinity();
        map.put("method", "applyCharging");
        map.put("chargeid", chargeId);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqApplyCharge(map);
    }

    public Observable<ResBase> reqApplyCharge(String chargeId, String carNumber, String vehicleType) {
        TreeMap<String, String> map = MajorEx.getTreeMapByVForTrinity();
        map.put("method", "applyCharging");
        map.put("chargeid", chargeId);
        // Plate and type are sent only as a pair: if either is null, both are left out and the
        // request matches the one-argument form.
        if (carNumber != null && vehicleType != null) {
            map.put("carno", carNumber);
            map.put("cartype", vehicleType);
        }
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqApplyCharge(map);
    }

}
