/*
 * Builds the paged list request for one plate's records and picks one of two server methods by
 * param.methodFlag. Both branches share searchtype, the page window and isPage 1. Both return
 * through the same apiService.reqViolationInquiryInfo call.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RecordViolationInquiryModel extends PullToRefreshModel {
    @Override
    public Observable<ResViolationInquiryEntity> reqPtrListData(PtrParamInfo param, String start, String count) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        // A methodFlag of -1 selects getIllegalList, and the plate is then sent as carnumber. Any
        // other value selects getPlateArrearOrdersList, sent with carnum, so the key must change
        // together with the method name.
        map.put("method",param.methodFlag == -1 ? "getIllegalList" : "getPlateArrearOrdersList") ;
        map.put("searchtype","0");
        if(param.methodFlag == -1){
            map.put("carnumber", MajorEx.getNotEmptyStr(param.carnumber));
        }else {
            map.put("carnum", MajorEx.getNotEmptyStr(param.carnumber));
        }
        map.put("pageIndex", start);
        map.put("pageSize", count);
        map.put("isPage","1");
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqViolationInquiryInfo(map);
    }
}
