/*
 * Redeems a recharge code by delegating to PubModel's cdkExchange; the model itself builds no
 * request.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.model.PubModel;

import rx.Observable;

/**
 * description： 充值码充值
 */

public class CDKRechargeModel extends BaseModel {
    private PubModel pubModel;

    public CDKRechargeModel() {
        super();

    }

    /**
     * Creates the PubModel on first use and returns the same instance afterwards.
     */
    public PubModel getPubModel() {
        if (pubModel == null) {
            pubModel = new PubModel();
        }
        return pubModel;
    }

    public Observable<ResBase> cdkRecharge(String cdkCode) {
        return getPubModel().cdkExchange(cdkCode);
    }
}
