/*
 * Adds the two read requests the purchase screen needs to the payment model it extends: the
 * purchase notice text and one purchase record's detail. Both start from getTreeMapByVForTrinity
 * and go to a JDZApi service on Base_Url_Rx rather than apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.parking.entity.TicketPurchaseRecordEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.reservedparkingspace.entity.PloInfoEntity;

import java.util.TreeMap;

import rx.Observable;

public class DiscountPurchaseCouponsSubModel extends DiscountPurchaseCouponsModel {
    public Observable<ResBaseList<PloInfoEntity>> getParamListDialog() {
        TreeMap<String, String> param = MajorEx.getTreeMapByVForTrinity();
        param.put("method", "getParamList");
        param.put("module", "rsys");
        param.put("service", "Parameter");
        param.put("configtype", "0");
        // Filters parameters by this keyword, the charging coupon purchase notice.
        param.put("keywords", "充电券购买须知");
        param.put("paratype", "appTips");
        // Page 1 with size 1 asks for just the first matching parameter record.
        param.put("pageIndex", "1");
        param.put("pageSize", "1");
        param = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getParamListDialog(param);
    }

    public Observable<ResBaseList<TicketPurchaseRecordEntity>> getChaConponActBuyConponDetail(String id) {
        TreeMap<String, String> param = MajorEx.getTreeMapByVForTrinity();
        param.put("method", "getChaConponActBuyConponDetail");
        param.put("service", "ChaConpon");
        param.put("id", id);
        param = MajorEx.securityKeyMethodEnc(param);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getChaConponActBuyConponDetail(param);
    }
}
