/*
 * Requests the user's month-card list: a TreeMap from MajorEx.getTreeMapByV() gets the method and
 * service keys, is passed through MajorEx.securityKeyMethodEnc, and the resulting map goes to
 * apiService.getMonthCardList.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardModel extends BaseModel {

    public Observable<ResMonthCardList> getMonthCardList(){
        TreeMap<String,String> param = MajorEx.getTreeMapByV();
        param.put("method","getMonthCardList");
        param.put("service","MonthCard");

        TreeMap<String, String> mapParam = MajorEx.securityKeyMethodEnc(param);
        return apiService.getMonthCardList(mapParam);
    }
}
