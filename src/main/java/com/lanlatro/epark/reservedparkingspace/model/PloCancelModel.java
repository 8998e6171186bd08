/*
 * Builds and sends the request that cancels reservations. It takes the base field map from
 * MajorEx, tags it with method, module and service names, runs it through
 * MajorEx.securityKeyMethodEnc and hands the resulting map to the JDZApi service.
 */
package com.lanlatro.epark.reservedparkingspace.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 *

 @description 车位预约取消model
 */
public class PloCancelModel extends BaseModel {


    public Observable<ResBase> remoteCancelAppointment(String ids) {
        TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "remoteCancelAppointment");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        // ids is stored unchanged and nothing checks it for null or empty here; a TreeMap accepts
        // a null value.
        fieldMap.put("ids", ids);
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).remoteCancelAppointment(sendMap);
    }


}
