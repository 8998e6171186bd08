/*
 * Builds one page request for the coupon list and chooses between two parameter sets by
 * param.isMonthCardCoupon. Both sets go through reqMebCouponList. Paging and signing come after
 * the branch, so every request carries them. param must not be null, because its flag is read
 * first.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 我的优惠券分页列表：月卡促销券走月卡活动接口，其余为会员优惠券（带订单金额时返回对该订单的可用性）
 */
public class CouponListModel extends PullToRefreshModel {
    @Override
    public Observable<ResCouponList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        if (param.isMonthCardCoupon) {
            map.put("module", "monthcardact");
            map.put("service", "MonthCardAct");
            map.put("method", "getRecordAppForPage");
            // Copies the base map's "u" value as the member id, so this line only works after
            // getTreeMapByV has built the map.
            map.put("mebid", map.get("u"));
            map.put("couponstatus", "1");
            map.put("status", "1");
            map.put("coupontype", MajorEx.getNotEmptyStr(param.couponType));//优惠券类型
        } else {
            map.put("method", "getMebCouponList");
            map.put("price", MajorEx.getNotEmptyStr(param.couponParamPrice));
            // orderid and sectionid are left out entirely when null, while price is always sent,
            // through getNotEmptyStr.
            if (param.orderid != null) {
                map.put("orderid", param.orderid);
            }
            if (param.sectionid != null) {
                map.put("sectionid", param.sectionid);
            }
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqMebCouponList(map);
    }
}
