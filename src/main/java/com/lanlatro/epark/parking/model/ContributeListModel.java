/*
 * Supplies pages of payment records to the pull-to-refresh base class, using the index and size it
 * passes in.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ContributeListModel extends PullToRefreshModel {

    @Override
    public Observable<ResContributeRecord> reqPtrListData(PtrParamInfo paramInfo, String index, String step) {
        TreeMap<String, String> param = MajorEx.getTreeMapByV();
        param.put("method", "getPayRecord");
        param.put("pageIndex", index);
        param.put("pageSize", step);
        // paytype and isPage are fixed at 1 for every page, so only the index and size vary
        // between requests.
        param.put("paytype", "1");
        param.put("isPage", "1");
        param = MajorEx.securityKeyMethodEnc(param);
        return apiService.reqContributeList(param);
    }
}
