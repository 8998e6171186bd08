/*
 * Issues three charging-coupon requests under service ChaConpon: a day coupon list, a Rob day
 * coupon call and a buy coupon list. Each starts from getTreeMapByVForTrinity rather than
 * getTreeMapByV, adds its method name, passes through securityKeyMethodEnc and goes to a JDZApi
 * service built on Base_Url_Rx instead of the inherited apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.parking.entity.ChargingDiscountEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ChargingDiscountModel extends BaseModel {
    public Observable<ResBaseList<ChargingDiscountEntity>> getChaConponActDayConpon() {
        TreeMap<String, String> param = MajorEx.getTreeMapByVForTrinity();
        param.put("method", "getChaConponActDayConpon");
        param.put("service", "ChaConpon");
        param = MajorEx.securityKeyMethodEnc(param);
        // A JDZApi service is requested from ApiBox on every call, so these requests use
        // Base_Url_Rx whatever apiService points to.
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getChaConponActDayConpon(param);
    }

    public Observable<ResBase> getChaConponActRobDayConpon() {
        TreeMap<String, String> param = MajorEx.getTreeMapByVForTrinity();
        // Only the method name differs from the other two; the response is a plain ResBase with no
        // list.
        param.put("method", "getChaConponActRobDayConpon");
        param.put("service", "ChaConpon");
        param = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getChaConponActRobDayConpon(param);
    }

    public Observable<ResBaseList<ChargingDiscountEntity>> getChaConponActBuyConpon() {
        TreeMap<String, String> param = MajorEx.getTreeMapByVForTrinity();
        param.put("method", "getChaConponActBuyConpon");
        param.put("service", "ChaConpon");
        param = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getChaConponActBuyConpon(param);
    }
}
