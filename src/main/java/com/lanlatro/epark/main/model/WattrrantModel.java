/*
 * Sends member protocol requests to the Trinity service of the app module through a JDZApi service
 * created on Base_Url_Rx. Each method builds a versioned map with the method name
 * insertMebProtocol and signs it. It then returns the plain ResBase Observable from
 * returnResBaseMethod.
 */
package com.lanlatro.epark.main.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class WattrrantModel extends BaseModel {

    public Observable<ResBase> saveWarrant() {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("module", "app");
        param.put("service", "Trinity");
        param.put("method", "insertMebProtocol");
        // mebid copies whatever value the base map already holds under the key u. If that key is
        // absent, a null value is put instead.
        param.put("mebid" , param.get("u"));
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).returnResBaseMethod(map);
    }
    public Observable<ResBase> searchWarrant() {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("module", "app");
        param.put("service", "Trinity");
        param.put("method", "insertMebProtocol");
        param.put("mebid" , param.get("u"));
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).returnResBaseMethod(map);
    }
}
