/*
 * Requests PloCardTypeList results for four kinds of card type list, each method building its own
 * parameter map and sending it through the same JDZApi call, reqCheckSupportMonthCard. The methods
 * differ only in the method, service and module values they put in the map, and only
 * checkSupportMonthCard takes caller input. No state is shared between the methods, so they can be
 * called in any order.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloCardTypeList;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 获取月卡类型列表功能
 */

public class PloCardTypeModel extends BaseModel {

    /**
     * 获取停车场月卡类型列表
     * @param selector
     * @return
     */
    public Observable<PloCardTypeList> checkSupportMonthCard(PloSearchInfo selector) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "checkSupportMonthCard");
        map.put("service", "PloMonthCard");
        // selector must be non-null, since getCid and getPloid are called on it directly; these
        // two are the only caller-supplied values in this class.
        map.put("cid", selector.getCid());
        map.put("ploid", selector.getPloid());
        // Fields have to be put before this call so they go through MajorEx.securityKeyMethodEnc;
        // the map it returns replaces the local one and is what gets sent.
        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .reqCheckSupportMonthCard(map);
    }

    /**
     * 获取城管月卡类型列表
     * @return
     */
    public Observable<PloCardTypeList> getRoadCardTypeList() {
        // Sends no caller values; the SiteGroup service with module rcomp picks this list instead
        // of the PloMonthCard one.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMonthCardTypeListForApp");
        map.put("service", "SiteGroup");
        map.put("module", "rcomp");
        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .reqCheckSupportMonthCard(map);
    }

    /**
     * 获取普通月卡类型列表
     * @return
     */
    public Observable<PloCardTypeList> getGeneralCardTypeList() {

        // Uses the same method name as checkSupportMonthCard above, but with service
        // PloGeneralMonthCard and module app in place of cid and ploid.
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "checkSupportMonthCard");
        map.put("service", "PloGeneralMonthCard");
        map.put("module", "app");
        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .reqCheckSupportMonthCard(map);

    }

    /**
     * 获取一日通月卡类型列表
     * @return
     */
    public Observable<PloCardTypeList> getOneDayCardTypeList() {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        // Differs from getGeneralCardTypeList only in this method value.
        map.put("method", "checkSupportOnedayCard");
        map.put("service", "PloGeneralMonthCard");
        map.put("module", "app");
        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx)
                .reqCheckSupportMonthCard(map);

    }
}
