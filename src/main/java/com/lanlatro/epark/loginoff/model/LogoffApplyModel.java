/*
 * Builds the two signed requests of the account-cancellation apply step: sending the SMS code and
 * submitting the cancellation. Each request starts from the base map from MajorEx.getTreeMapByV
 * and adds method, module and service keys for the CancelMeb service plus its own fields. The map
 * then goes through MajorEx.securityKeyMethodEnc and on to apiService, and the method returns the
 * Observable for the caller to subscribe.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffApplyModel extends BaseModel {
    /**
     * 请求注销申请
     *
     * @param tel            手机号
     * @param reason         注销理由
     * @param securitycodeid 验证码requestId
     * @param securitycode   验证码
     */
    public Observable<LogoffInfo> reqLogoff(String tel, String reason, String type, String securitycodeid, String securitycode) {
        // getTreeMapByV must run first, because the mebid line below reads its "u" entry; if that
        // entry is absent, mebid is put as null.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "cancelMebInfo");
        params.put("module", "app");
        params.put("service", "CancelMeb");
        params.put("tel", tel);
        params.put("securitycodeid", securitycodeid);
        params.put("securitycode", securitycode);
        // mebid copies the logged-in user's "u" entry of the base map.
        params.put("mebid", params.get("u"));
        TreeMap<String, String> securityKeymethodEnc = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqLoginoffInfo(securityKeymethodEnc);
    }

    /**
     * 发送短信
     */
    public Observable<GetSecurityCodeModel> reqMsgCode(String phone, String type) {
        // phonenum here is the same number later sent as tel by reqLogoff, and the reply carries
        // the securitycodeid that the submit needs.
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "sendSms");
        params.put("module", "app");
        params.put("service", "CancelMeb");
        params.put("phonenum", phone);
        params.put("mebid", params.get("u"));
        TreeMap<String, String> securityKeymethodEnc = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqMsgCode(securityKeymethodEnc);
    }
}
