/*
 * Request builders for the reservation detail page: checking whether the car may reserve, fetching
 * a space's reservable dates for a plate, and submitting a reservation. Each method follows the
 * same path. It takes the base map from MajorEx, adds routing keys for the PloAppointment service
 * of the plo module, then the call's own fields, runs MajorEx.securityKeyMethodEnc over the map
 * and returns the matching JDZApi call as an Observable.
 */
package com.lanlatro.epark.reservedparkingspace.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.reservedparkingspace.entity.CheckResult;
import com.lanlatro.epark.reservedparkingspace.entity.PloDetailEntity;

import java.util.TreeMap;

import rx.Observable;

/**
 *

 @description 预约车位详情页model
 */
public class PloDetailModel extends BaseModel {


    /**
     * Adds no fields beyond the routing keys, and builds the same request as
     * PloListCheckModel.checkCarAppointmentCondition.
     */
    public Observable<CheckResult> checkCarAppointmentCondition() {
        TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "checkCarAppointmentCondition");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).checkCarAppointmentCondition(sendMap);
    }

    public Observable<PloDetailEntity> remoteGetAppointmentPloDate(String num,String id) {
        TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "remoteGetAppointmentPloDate");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        // The plate goes under carnumber and the space id under ploid, which are the same keys
        // that remoteAddCarAppointment uses.
        fieldMap.put("carnumber", num);
        fieldMap.put("ploid", id);
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).remoteGetAppointmentPloDate(sendMap);
    }


    public Observable<ResBase> remoteAddCarAppointment(String num, String ploId, String startTime) {
        TreeMap<String,String> fieldMap = MajorEx.getTreeMapByVForTrinity();
        fieldMap.put("method", "remoteAddCarAppointment");
        fieldMap.put("module", "plo");
        fieldMap.put("service", "PloAppointment");
        fieldMap.put("carnumber", num);
        fieldMap.put("ploid", ploId);
        // The startTime argument is sent under the key data, not under a name that matches the
        // parameter.
        fieldMap.put("data", startTime);
        TreeMap<String, String> sendMap = MajorEx.securityKeyMethodEnc(fieldMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).remoteAddCarAppointment(sendMap);
    }
}
