/*
 * Requests generateTicketValidKey under module "app" for one merchant, lot and ticket. It returns
 * the DynamicQrCode reply as an Observable after the map passes through securityKeyMethodEnc.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.DynamicQrCode;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class DynamicQrCodeModel extends BaseModel {

    public Observable<DynamicQrCode> generateTicketValidKey(String merchantId, String plocomid, String ticketsId){
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("module", "app");
        treeMap.put("service", "Merchant");
        treeMap.put("method", "generateTicketValidKey");
        // The keys are lower-case "merchantid" and "ticketsid", the spelling the other "app"
        // module requests use, not the camel-case "merchantId" and "ticketsId" the "saas" calls
        // send.
        treeMap.put("merchantid", merchantId);
        treeMap.put("plocomid", plocomid);
        treeMap.put("ticketsid", ticketsId);
        treeMap = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).generateTicketValidKey(treeMap);
    }
}
