/*
 * Requests the member's discount with only the method name added to whatever getTreeMapByV
 * supplies. It then signs the map and hands the result to getMebDiscount.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 我的折扣活动
 */
public class DiscountModel extends BaseModel {

    /**
     * 当前用户的折扣活动
     */
    public Observable<ResDiscount> getMebDiscount() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMebDiscount");
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.getMebDiscount(map);
    }
}
