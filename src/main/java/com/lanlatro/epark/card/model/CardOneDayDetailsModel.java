/*
 * Fetches one one-day card by its id and submits an online application for it. Both requests use
 * service PloGeneralMonthCard and are decoded as CardOneDayInfo through the same getCardOneDayInfo
 * call. Each request map is filled first and then passed through MajorEx.securityKeyMethodEnc.
 */
package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.CardOneDayInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class CardOneDayDetailsModel extends BaseModel {

    // showDate: fetch the card with its renewal date instead of the amount to pay
    public Observable<CardOneDayInfo> getCardInfo(String cardId, boolean showDate) {
        // Only the method name depends on showDate; service and monthcardid are the same in both
        // cases. For example, true sends getMonthCardInfoAndRenewDate and false sends
        // getOnedayCardInfoAndPayMoney.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        if (showDate) {
            treeMap.put("method", "getMonthCardInfoAndRenewDate");
        } else {
            treeMap.put("method", "getOnedayCardInfoAndPayMoney");
        }
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("monthcardid", cardId);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getCardOneDayInfo(map);
    }

    /**
     * Copies fields of cardInfo under the server's key names, renaming cardtypeid to
     * monthcardtypeid and number to cardnum. cardInfo itself must not be null. Null field values
     * are still put, because TreeMap allows null values.
     */
    public Observable<CardOneDayInfo> reqApplyCardOneDay(CardOneDayInfo cardInfo) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "applyPloOnedayGeneralCardOnline");
        treeMap.put("service", "PloGeneralMonthCard");
        treeMap.put("cid", cardInfo.getCid());
        treeMap.put("ploscope", cardInfo.getPloscope());
        treeMap.put("realname", cardInfo.getRealname());
        treeMap.put("carnumber", cardInfo.getCarnumber());
        treeMap.put("mebtel", cardInfo.getMebtel());
        treeMap.put("identitynum", cardInfo.getIdentitynum());
        treeMap.put("monthcardtypeid", cardInfo.getCardtypeid());
        treeMap.put("cardnum", cardInfo.getNumber());
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getCardOneDayInfo(map);
    }
}
