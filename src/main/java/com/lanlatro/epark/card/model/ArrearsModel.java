package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Describe:  欠费查询
 */
public class ArrearsModel extends BaseModel {


    /**
     * The request is the base map plus method, islist, the car and the card type; "2" is sent as a
     * string because the map holds only strings.
     */
    public Observable<ArrearsResultInfo> isArrears(String carnumber, String cardTypeId) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getArrearsStatus");
        treeMap.put("islist", "2");
        treeMap.put("carnumber", MajorEx.getNotEmptyStr(carnumber));
        treeMap.put("cardtypeid", MajorEx.getNotEmptyStr(cardTypeId));
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).isArrears(map);
    }
}
