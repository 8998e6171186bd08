/*
 * Fetches one feedback entry by sending its id under the key id to getComplaintDetail. The signed
 * map goes to reqFeedbackInfo, which returns a ResFeedbackInfo carrying the reply and read state.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 意见反馈详情
 */
public class FeedbackDetailsModel extends BaseModel {

    /**
     * @param feedbackId 反馈id
     */
    public Observable<ResFeedbackInfo> reqFeedbackInfo(String feedbackId) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getComplaintDetail");
        map.put("id", MajorEx.getNotEmptyStr(feedbackId));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqFeedbackInfo(map);
    }
}
