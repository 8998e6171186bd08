/*
 * Fetches one general card by its id and submits an online application for it. Both requests use
 * service PloGeneralMonthCard and are decoded as GeneralCardInfo through the same
 * getGeneralCardInfo call. Each request map is filled first and then passed through
 * MajorEx.securityKeyMethodEnc.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.GeneralCardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class GeneralCardDetailsModel extends BaseModel {

    // showDate: fetch the card with its renewal date instead of the amount to pay
    public Observable<GeneralCardInfo> getCardInfo(String cardId, boolean showDate) {
        // Only the method name depends on showDate. For example, true sends
        // getMonthCardInfoAndRenewDate and false sends getMonthCardInfoAndPayMoney, with the same
        // service and monthcardid in both cases.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        if (showDate) {
            treeMap.put("method", "getMonthCardInfoAndRenewDate");
        } else {
            treeMap.put("method", "getMonthCardInfoAndPayMoney");
        }
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("monthcardid", cardId);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getGeneralCardInfo(map);
    }

    /**
     * Copies fields of cardInfo under the server's key names, renaming cardtypeid to
     * monthcardtypeid. Unlike the one-day application, no cardnum is sent. cardInfo must not be
     * null, but null field values are still put.
     */
    public Observable<GeneralCardInfo> reqApplyPloMonthCard(GeneralCardInfo cardInfo) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "applyPloMonthCardOnline");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("cid", cardInfo.getCid());
        treeMap.put("ploscope", cardInfo.getPloscope());
        treeMap.put("realname", cardInfo.getRealname());
        treeMap.put("carnumber", cardInfo.getCarnumber());
        treeMap.put("mebtel", cardInfo.getMebtel());
        treeMap.put("identitynum", cardInfo.getIdentitynum());
        treeMap.put("monthcardtypeid", cardInfo.getCardtypeid());
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getGeneralCardInfo(map);
    }
}
