/*
 * Builds the requests for applying for a one-day card. Two methods fetch the user's bound car
 * list, and one asks the server to count the card amount for a chosen car and card type. Each
 * method fills a map from MajorEx.getTreeMapByV, passes it through MajorEx.securityKeyMethodEnc
 * and sends the map that call returns.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardOneDayApplyModel extends BaseModel {

    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.getBindCarList(map);
    }
    /**
     * Sends the same request as getBindCarList plus carnumtype "1". Both bound-car requests go
     * through the inherited apiService rather than a service newly created from ApiBox.
     */
    public Observable<BindCarModel> getBindCarListCharge() {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "getBindedCarnumList");
        treeMap.put("carnumtype", "1");
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return apiService.getBindCarList(map);
    }

    /**
     * carInfo and cardTypeInfo are dereferenced while the map is being filled. If either is null,
     * a NullPointerException is thrown before any request exists.
     */
    public Observable<CardOneDayInfo> reqCardOneDayInfo(String ploscope, PloCardTypeInfo cardTypeInfo, BindCarInfo carInfo) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method","countOnedayCardAmount");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("carNumber",carInfo.getCarnumber());
        treeMap.put("monthcardtypeid",cardTypeInfo.getMonthcardtypeid());
        treeMap.put("ploscope",ploscope);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getCardOneDayInfo(map);
    }

}
