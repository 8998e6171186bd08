/*
 * Builds the parameter map for one arrears record's details and hands it to the inherited
 * apiService, returning its Observable.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 欠费详情
 */

public class BackPayDetailsModel extends BaseModel {
    public BackPayDetailsModel() {
    }

    public Observable<ResBackDetail> reqBackDetails(String arrearid) {

        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getArrearsDetail");
        param.put("arrearid", arrearid);
        // The map sent is the one securityKeyMethodEnc returns, so this runs after every key is
        // put.
        param = MajorEx.securityKeyMethodEnc(param);

        return apiService.reqBackDetails(param);
    }
}
