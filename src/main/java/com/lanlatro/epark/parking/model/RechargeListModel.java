/*
 * Supplies pages of wallet transaction records to the pull-to-refresh model, starting from the
 * getTreeMapByV base map.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RechargeListModel extends PullToRefreshModel {


    /**
     * paramInfo is not read. The page number and size are forwarded unchanged under pageIndex and
     * pageSize, so page numbering follows the caller's base.
     */
    @Override
    public Observable<ResRechargeRecord> reqPtrListData(PtrParamInfo paramInfo, String pageNumber, String pageSize) {
        TreeMap<String,String> parames = MajorEx.getTreeMapByV();
        parames.put("method","getWalletWaterList");
        parames.put("pageIndex",pageNumber);
        parames.put("pageSize",pageSize);
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.reqRechargeList(parameNew);
    }


}
