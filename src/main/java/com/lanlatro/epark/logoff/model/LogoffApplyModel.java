/*
 * Builds the request that submits a deregistration application with the phone number, reason,
 * business type and SMS security code.
 */
package com.lanlatro.epark.logoff.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffApplyModel extends BaseModel {

    public Observable<ResBase> reqLogoff(String tel,
                                         String applyReason,
                                         String businessType,
                                         String securityCodeId,
                                         String securityCode){
        // Starts from the shared base parameter map and adds the "applyLogoff" method name and the
        // caller's values under lowercase keys.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "applyLogoff");
        treeMap.put("tel", tel);
        treeMap.put("applyreason", applyReason);
        treeMap.put("businesstype",businessType);
        treeMap.put("securitycodeid", securityCodeId);
        treeMap.put("securitycode", securityCode);
        // The map is replaced by the encoder's result, so every entry must be put before this call
        // for it to be sent.
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqBase(treeMap);
    }
}
