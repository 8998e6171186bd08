/*
 * Builds the requests for applying for a Plo card. Two methods fetch the user's bound car list,
 * and one asks service PloMonthCard to count the card amount for a chosen car, card type and
 * search result. Each method fills a map from MajorEx.getTreeMapByV, passes it through
 * MajorEx.securityKeyMethodEnc and sends the map that call returns.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class PloCardApplyModel extends BaseModel {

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
     * Where the general card request sends a ploscope, this one takes cid and ploid from
     * searchInfo. searchInfo, carInfo and cardTypeInfo are all dereferenced, so a null in any of
     * them throws before any request exists.
     */
    public Observable<PloCardInfo> reqPloCardInfo(PloSearchInfo searchInfo, PloCardTypeInfo cardTypeInfo, BindCarInfo carInfo) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method","countMonthCardAmount");
        treeMap.put("service", "PloMonthCard");
        treeMap.put("cid",searchInfo.getCid());
        treeMap.put("ploid",searchInfo.getPloid());
        treeMap.put("carNumber",carInfo.getCarnumber());
        treeMap.put("monthcardtypeid",cardTypeInfo.getMonthcardtypeid());
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloCardInfo(map);
    }
}
