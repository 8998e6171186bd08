/*
 * Back-record response: ResBaseList specialized to ResBackDetail elements, plus summary counts,
 * flags and totals read from the JSON keys.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResBackRecord extends ResBaseList<ResBackDetail> {
    @SerializedName("payCode")
    public String payCode;
    @SerializedName("count")
    public int count;
    @SerializedName("ifhasarr")
    public int ifhasarr;
    @SerializedName("arrcount")
    public int arrcount;
    @SerializedName("ifpark")
    public int ifpark;
    @SerializedName("totalcount")
    public int totalcount;
    @SerializedName("totalpay")
    public String totalpay;
    public String delay_total;// 合计超出停车费金额
    public String delayfee;// 合计违停罚缴费用
    public String total;



    public String carplatecolorname;

    /**
     * Only the exact value 1 means arrears; an unset int stays 0, which reads as none.
     */
    public boolean hasArrears() {// 判断是否有 欠费
        return ifhasarr == 1;
    }

}
