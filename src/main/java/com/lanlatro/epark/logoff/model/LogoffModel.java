/*
 * Builds the two read requests of the deregistration flow, both answered as LogoffInfo through
 * reqLogoffInfo. One fetches the parameter info and the other checks a given phone number. Each
 * request starts from the same base map, sets its method name, adds any argument, and sends the
 * map returned by securityKeyMethodEnc.
 */
package com.lanlatro.epark.logoff.model;

import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffModel extends BaseModel {

    public Observable<LogoffInfo> reqLogoffParamInfo(){
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "getLogOffParamInfo");
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqLogoffInfo(treeMap);
    }

    public Observable<LogoffInfo> reqCheckLogoffCondition(String tel){
        TreeMap<String, String> treeMap = MajorEx.getTreeMapNoneKey();
        treeMap.put("method", "checkLogOffCondition");
        treeMap.put("tel", tel);
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.reqLogoffInfo(treeMap);
    }
}
