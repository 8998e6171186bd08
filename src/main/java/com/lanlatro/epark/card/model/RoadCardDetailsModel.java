/*
 * Fetches one RoadCardInfo by card id: getCardInfo builds the map with fixed method, service and
 * module values plus the id, passes it through MajorEx.securityKeyMethodEnc and sends the result
 * through JDZApi.getRoadCardInfo.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.RoadCardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 城管月卡详情
 */

public class RoadCardDetailsModel extends BaseModel {

    public Observable<RoadCardInfo> getCardInfo(String cardId) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMonthCardInfoByApp");
        map.put("service", "MonthCard");
        map.put("module", "rcomp");
        // cardId is sent unchanged under the key monthcardid.
        map.put("monthcardid", cardId);
        map = MajorEx.securityKeyMethodEnc(map);

        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getRoadCardInfo(map);
    }
}
