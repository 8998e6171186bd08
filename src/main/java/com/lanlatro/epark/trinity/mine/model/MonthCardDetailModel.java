/*
 * Builds the request parameters for two month-card calls on the MonthCard service, fetching a
 * card's charge details and applying for a new card, and hands each to apiService. Each method
 * fills a TreeMap from MajorEx.getTreeMapByV(), passes the finished map through
 * MajorEx.securityKeyMethodEnc and sends the map that call returns, so every parameter must be put
 * before that call.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardDetailModel extends BaseModel {


    public Observable<ResMonthCardInfo> getCardDetailInfo(String typeId,String cardId,int num){
        TreeMap<String,String> param = MajorEx.getTreeMapByV();
        param.put("method","getChargeInfo");
        param.put("service","MonthCard");
        param.put("typeid",typeId);
        // cardid is left out entirely when no existing card id is given, as when applying for a
        // card rather than renewing one.
        if(cardId != null){
            param.put("cardid",cardId);
        }
        param.put("num",""+num);

        TreeMap<String, String> mapParam = MajorEx.securityKeyMethodEnc(param);
        return apiService.getCardDetailInfo(mapParam);
    }

    public Observable<ResCardApplyResult> addMonthCard(String carnumber,String typeId,String sectionId,int num){
        TreeMap<String,String> param = MajorEx.getTreeMapByV();
        param.put("method","addMonthCard");
        param.put("service","MonthCard");
        param.put("carnumber",carnumber);
        param.put("cardtypeid",typeId);
        param.put("cardnum",""+num);
        param.put("sectionid",sectionId);


        TreeMap<String, String> mapParam = MajorEx.securityKeyMethodEnc(param);
        return apiService.addMonthCard(mapParam);
    }
}
