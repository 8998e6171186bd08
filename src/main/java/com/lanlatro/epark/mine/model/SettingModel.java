/*
 * Sends the auto-deduction switch to the server as setAutoDeduction and returns the Observable of
 * the resulting ResAutoPay.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class SettingModel extends BaseModel {
    /**
     * 设置自动扣费状态;
     * @param isAutoPay  1-开启自动扣费
     */
    public Observable<ResAutoPay> reqSetAutoPay(int isAutoPay) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "setAutoDeduction");
        // The int is sent as its decimal text, so 1 goes out as "1"; no range check is made here.
        map.put("isautopay", String.valueOf(isAutoPay));

        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqSetAutoPay(map);
    }
}
