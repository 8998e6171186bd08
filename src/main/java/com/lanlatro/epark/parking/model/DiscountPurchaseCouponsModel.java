/*
 * Starts payment for a coupon: sends payChaConpon with the chosen channel and coupon id and
 * returns the recharge response.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 优惠券购买
 */
public class DiscountPurchaseCouponsModel extends BaseModel {

    public Observable<ResRechargeSubMoney> reqRecharge(ParamPayModel paramPayModel,String id) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "payChaConpon");
        param.put("service", "ChaConpon");
        // Reads the channel field directly, so paramPayModel must not be null or this throws
        // NullPointerException.
        param.put("channel", paramPayModel.channel);
        param.put("id", id);
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqRecharge(param);
    }
}
