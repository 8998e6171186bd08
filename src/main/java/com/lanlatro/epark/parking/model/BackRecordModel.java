/*
 * Supplies pages of arrears records to the pull-to-refresh base class; reqPtrListData turns the
 * page index and size it is given into request parameters, alongside the fixed islist flag.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 欠费记录
 */

public class BackRecordModel extends PullToRefreshModel {
    /**
     * Set once in the constructor and sent unchanged with every page request.
     */
    private String islist;

    public BackRecordModel(String islist) {
        this.islist = islist;
    }

    @Override
    public Observable<ResBackRecord> reqPtrListData(PtrParamInfo paramInfo, String index, String step) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getArrearsStatusNew");
        param.put("pageIndex", index);
        param.put("pageSize", step);
        param.put("islist", islist);
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqBackListData(param);
    }
}
