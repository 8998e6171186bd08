/*
 * Builds the two signed requests of the first cancellation screen: fetching the display texts and
 * checking whether cancellation may go on. Both add method and service keys for CancelMeb to a
 * base map, sign it with MajorEx.securityKeyMethodEnc and return the Observable of LogoffInfo from
 * apiService.reqLoginoffInfo.
 */
package com.lanlatro.epark.loginoff.model;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class LogoffModel extends BaseModel {
    /**
     * 请求注销申请参数信息
     */
    public Observable<LogoffInfo> reqLogoffParamInfo() {
        // Uses getTreeMapNoneKey rather than getTreeMapByV, and sends neither module nor mebid.
        TreeMap<String, String> params = MajorEx.getTreeMapNoneKey();
        params.put("method", "getCancelDisplay");
        params.put("service", "CancelMeb");
        TreeMap<String, String> securityKeymethodEnc = MajorEx.securityKeyMethodEnc(params);
        return this.apiService.reqLoginoffInfo(securityKeymethodEnc);
    }

    /**
     * 判断是否启用验证码和是否可以注销
     */
    public Observable<LogoffInfo> reqCheckLogoffCondition(String tel) {
        TreeMap<String, String> params = MajorEx.getTreeMapByV();
        params.put("method", "checkIsContinue");
        params.put("service", "CancelMeb");
        params.put("module", "app");
        // mebid copies the logged-in user's "u" entry of the base map.
        params.put("mebid", params.get("u"));
        TreeMap<String, String> securityKeymethodEnc = MajorEx.securityKeyMethodEnc(params);
        return apiService.reqLoginoffInfo(securityKeymethodEnc);
    }
}
