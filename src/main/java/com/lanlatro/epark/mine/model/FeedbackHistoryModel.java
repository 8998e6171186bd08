/*
 * Requests a page of the member's feedback history with getComplaintList and paging parameters
 * only. The response type is ResBaseList of ResFeedbackInfo used directly, not a named subclass,
 * and each item carries its reply text and read flag.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 历史反馈分页列表；不需要额外参数，param 可为null
 */
public class FeedbackHistoryModel extends PullToRefreshModel {
    @Override
    public Observable<ResBaseList<ResFeedbackInfo>> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getComplaintList");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqFeedbackListData(map);
    }
}
