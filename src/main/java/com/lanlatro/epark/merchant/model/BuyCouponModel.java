/*
 * Sends one getMerchantBuyTicketNumCheck request under module "saas" with merchant id, buy count
 * and ticket id. It encodes the map with securityKeyMethodEnc and returns the server's BuyCoupon
 * reply as an Observable.
 */
package com.lanlatro.epark.merchant.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.merchant.entity.BuyCoupon;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BuyCouponModel extends BaseModel {

    public Observable<BuyCoupon> buycouponlimit(String merchantId, String buyNum, String ticketsId) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("module", "saas");
        map.put("service", "Merchant");
        map.put("method", "getMerchantBuyTicketNumCheck");
        map.put("merchantId", merchantId);
        // buyNum stays a string and gets no range check here, so an empty or non-numeric value
        // reaches the server as given.
        map.put("buyNum", buyNum);
        map.put("ticketsId", ticketsId);
        map= MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).buycouponlimit(map);
    }

}
