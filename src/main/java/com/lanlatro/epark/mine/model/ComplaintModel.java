/*
 * Builds the signed addComplaint request for submitting feedback. The two overloads differ only in
 * whether a type parameter is added, and both send through the same reqComplaint endpoint.
 */
package com.lanlatro.epark.mine.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 意见反馈提交
 */
public class ComplaintModel extends BaseModel {

    /**
     * 提交反馈
     *
     * @param content 反馈内容
     */
    public Observable<ResBase> reqComplaint(String content) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "addComplaint");
        map.put("content", MajorEx.getNotEmptyStr(content));
        // Signing runs after every parameter is in place, and the map it returns replaces the one
        // built above.
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqComplaint(map);
    }

    /**
     * 提交反馈
     *
     * @param content 反馈内容
     * @param type    反馈类型
     */
    public Observable<ResBase> reqComplaint(String content, String type) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "addComplaint");
        map.put("content", MajorEx.getNotEmptyStr(content));
        // Only this overload sets type, so the one-argument version sends no type key at all.
        map.put("type", MajorEx.getNotEmptyStr(type));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqComplaint(map);
    }
}
