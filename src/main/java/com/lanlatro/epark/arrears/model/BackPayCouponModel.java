/*
 * Builds the two coupon requests used when paying arrears. Each starts from the map that
 * MajorEx.getTreeMapByV returns and adds a method name and its parameters. The map then goes
 * through MajorEx.securityKeyMethodEnc, and the returned map is sent through the JDZApi service on
 * the base Rx URL.
 */
package com.lanlatro.epark.arrears.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.BackPayCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BackPayCouponModel extends BaseModel {

    public Observable<ResCouponEntity> reqUsableCoupon(String shouldpay){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getUsableCoupon");
        map.put("shouldpay", shouldpay);
        // All parameters must be put before this call, because the request is sent with the map
        // this returns, not the one built above.
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class,HttpUrl.Base_Url_Rx).reqUsableCoupon(map);
    }

    /**
     * Checks one coupon number against the amount due. Unlike the usable-coupon request, it also
     * sends applytype with a fixed value.
     */
    public Observable<BackPayCouponEntity> reqCheckCouponBycouponno(String shouldpay,String couponno){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "checkCouponBycouponno");
        map.put("couponno", couponno);
        map.put("shouldpay", shouldpay);
        map.put("applytype", "1");
        map = MajorEx.securityKeyMethodEnc(map);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).reqCheckCouponBycouponno(map);
    }
}
