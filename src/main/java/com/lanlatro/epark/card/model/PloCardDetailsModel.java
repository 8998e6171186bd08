package com.lanlatro.epark.card.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.JDZApi;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * Fetches one Plo card by its id and submits an online application for it. Both requests use
 * service PloMonthCard and are decoded as PloCardInfo through the same getPloCardInfo call. Each
 * request map is filled first and then passed through MajorEx.securityKeyMethodEnc.
 */
public class PloCardDetailsModel extends BaseModel {

    // showDate: fetch the card with its renewal date instead of the amount to pay
    public Observable<PloCardInfo> getCardInfo(String cardId, boolean showDate) {
        // Only the method name depends on showDate. For example, true sends
        // getMonthCardInfoAndRenewDate and false sends getMonthCardInfoAndPayMoney; the service
        // and monthcardid stay the same.
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        if (showDate) {
            treeMap.put("method", "getMonthCardInfoAndRenewDate");
        } else {
            treeMap.put("method", "getMonthCardInfoAndPayMoney");
        }
        treeMap.put("service", "PloMonthCard");
        treeMap.put("monthcardid", cardId);
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloCardInfo(map);
    }

    /**
     * Sends the same method name as the general card application, but under service PloMonthCard
     * and with ploid in place of ploscope. cardtypeid goes out as monthcardtypeid. cardInfo must
     * not be null.
     */
    public Observable<PloCardInfo> reqApplyPloMonthCard(PloCardInfo cardInfo) {
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "applyPloMonthCardOnline");
        treeMap.put("service", "PloMonthCard");
        treeMap.put("cid", cardInfo.getCid());
        treeMap.put("ploid", cardInfo.getPloid());
        treeMap.put("realname", cardInfo.getRealname());
        treeMap.put("carnumber", cardInfo.getCarnumber());
        treeMap.put("mebtel", cardInfo.getMebtel());
        treeMap.put("identitynum", cardInfo.getIdentitynum());
        treeMap.put("monthcardtypeid", cardInfo.getCardtypeid());
        TreeMap<String, String> map = MajorEx.securityKeyMethodEnc(treeMap);
        return ApiBox.getInstance().createService(JDZApi.class, HttpUrl.Base_Url_Rx).getPloCardInfo(map);
    }
}
