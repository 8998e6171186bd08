/*
 * Adds two merchant lookups by phone number to the main screen model. Each one builds a versioned
 * parameter map and tags it with the saas module, the Merchant service and a method name. It then
 * signs the map through securityKeyMethodEnc and returns the Observable from a JDZApi service
 * created against Base_Url_Rx.
 */
package com.lanlatro.epark.main.model;

import android.util.Log;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.MerchantInfo;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.main.model.MineModel;

import java.util.TreeMap;

import rx.Observable;

public class MineModelSub extends MineModel {
    public Observable<MerchantInfo> getMerchantByUserPhone(String tel) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("module", "saas");
        param.put("service", "Merchant");
        param.put("method", "getMerchantByUserPhone");
        param.put("tel", tel);
        Log.e("MerchantByUserPhone: "  , HttpUrl.Base_Url_Rx + "");
        // The encoded map, not param, is what goes to the API, so every field must be put into
        // param before this call.
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
       return  ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getMerchantByUserPhone(map);
    }

    /**
     * The request has the same shape as getMerchantByUserPhone; only the method name differs, and
     * the reply is still typed as MerchantInfo.
     */
    public Observable<MerchantInfo> getMonitorByUserPhone(String tel) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("module", "saas");
        param.put("service", "Merchant");
        param.put("method", "getMonitorByUserPhone");
        param.put("tel", tel);
        Log.e("MerchantByUserPhone: "  , HttpUrl.Base_Url_Rx + "");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(param);
        return  ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getMonitorByUserPhone(map);
    }
}
