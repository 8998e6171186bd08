/*
 * Supplies pages of parking consultation items to the pull-to-refresh base class, using the index
 * and size it passes in.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class NewsListModel extends PullToRefreshModel {


    @Override
    public Observable<ResBaseList<ParkConsuInfo>> reqPtrListData(PtrParamInfo paramInfo, String index, String step) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getParkingConsultation");
        param.put("pageIndex", index);
        param.put("pageSize", step);
        // title is always sent as the string 0, so it never changes between pages.
        param.put("title", "0");
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqListNews(param);
    }
}
