/*
 * Sends wallet top-up requests and fetches the recharge coupon parameter list. The list is fetched
 * by delegating to a PubModel created on first use.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.publics.model.PubModel;

import java.util.TreeMap;

import rx.Observable;

public class RechargeModel extends BaseModel{
    /**
     * Stays null until getPubModel is first called; later calls reuse the same instance.
     */
    private PubModel pubModel;

    public PubModel getPubModel() {
        if(pubModel==null){
            pubModel=new PubModel();
        }
        return pubModel;
    }

    public Observable<ResRechargeSubMoney> reqRecharge(ParamPayModel paramInfo) {
        TreeMap<String,String> parames = MajorEx.getTreeMapByV();
        parames.put("method","recharge");
        parames.put("channel",paramInfo.channel);
        parames.put("rechargemoney",paramInfo.rechargemoney);
        // Both null checks are needed: sub_type is sent only when a multi-pay object exists and
        // carries a sub_type.
        if(paramInfo.multiPayInfo!=null&&paramInfo.multiPayInfo.sub_type!=null){
            parames.put("sub_type", paramInfo.multiPayInfo.sub_type);
        }
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqRecharge(parameNew);
    }


    /**
     * Requests the parameter group keyed "rechargecoupon" from the shared PubModel.
     */
    public Observable<ResBaseList<ResParameterInfo>> reqParameterList() {
        return getPubModel().reqParameterList("rechargecoupon");
    }
}
