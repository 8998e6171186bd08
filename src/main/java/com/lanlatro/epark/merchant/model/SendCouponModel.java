/*
 * Builds three Merchant requests under module "app": a ticket census for a merchant and lot, the
 * receivable price of an order found by car number or phone in a lot, and a manual ticket send.
 * Each method starts from getTreeMapByV, adds routing and argument fields, and replaces the map
 * with securityKeyMethodEnc's result. It then calls the JDZApi method of the same name at
 * Base_Url_Rx. manualSendTicket sends the merchant and ticket ids under the same lower-case keys
 * as the census call, and the car or phone value and lot id as the price call does.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.OrderReceivablePrice;
import com.lanlatro.epark.merchant.entity.TicketCensus;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class SendCouponModel extends BaseModel {

    public Observable<TicketCensus> getTicketCensus(String merchantId, String plocomid){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "getTicketCensus");
        map.put("merchantid", merchantId);
        map.put("plocomid", plocomid);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getTicketCensus(map);
    }

    public Observable<OrderReceivablePrice> getOrderReceivableprice(String carnumberortel, String plocomid){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "getOrderReceivableprice");
        // A single field carries either a car number or a phone number; this code does not tell
        // them apart.
        map.put("carnumberortel", carnumberortel);
        map.put("plocomid", plocomid);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getOrderReceivableprice(map);
    }

    /**
     * Returns only a ResBase, so the caller gets status data but no typed payload for the sent
     * ticket.
     */
    public Observable<ResBase> manualSendTicket(String merchantId, String ticketsId, String carnumberortel, String plocomid){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "app");
        map.put("service", "Merchant");
        map.put("method", "manualSendTicket");
        map.put("merchantid", merchantId);
        map.put("ticketsid", ticketsId);
        map.put("carnumberortel", carnumberortel);
        map.put("plocomid", plocomid);
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).manualSendTicket(map);
    }
}
