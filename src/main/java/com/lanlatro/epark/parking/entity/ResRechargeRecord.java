/*
 * Recharge-history response that specializes ResBaseList with WalletHistoryEntity elements and
 * adds three total-amount strings read from the annotated JSON keys.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResRechargeRecord extends ResBaseList<WalletHistoryEntity> {
    @SerializedName("rechargetotal")
    public String rechargetotal;// 充值总金额

    @SerializedName("consumetotal")
    public String consumetotal;// 消费的总金额

    @SerializedName("refundtotal")
    public String refundtotal;// 掉账的总金额
}
