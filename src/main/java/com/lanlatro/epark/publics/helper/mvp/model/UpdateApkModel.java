/*
 * Builds the update-check request: the parameters go into a TreeMap from MajorEx, pass through
 * securityKeyMethodEnc, and the resulting map is sent by apiService as an Observable.
 */
package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class UpdateApkModel extends BaseModel {

    public Observable<ResAppUpdate> reqAppUpdate(){
        TreeMap<String, String> stringStringTreeMap = MajorEx.getTreeMapNoneKey();
        stringStringTreeMap.put("method", "checkForUpdate");
        stringStringTreeMap.put("appcode", String.valueOf(79));
        stringStringTreeMap.put("versionCode", "1.2.65");
        stringStringTreeMap.put("appname", "roadapp");
        // The service receives the map returned by securityKeyMethodEnc, not the raw parameter
        // map.
        TreeMap<String, String> treeMap = MajorEx.securityKeyMethodEnc(stringStringTreeMap);
        return apiService.reqAppUpdate(treeMap);
    }
}
