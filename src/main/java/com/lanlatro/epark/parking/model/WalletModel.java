/*
 * Wraps three wallet requests: reading refund account information, fetching the disclaimer text
 * and checking refund status. Both refund calls target the WalletRefund service and identify the
 * user by the phone number held in SettingPreferences. The disclaimer call targets
 * OrderFinishRecord instead. Each map is encoded with securityKeyMethodEnc before it goes to
 * apiService.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.entity.ResRefundInfoBean;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class WalletModel  extends BaseModel {
    //查看退款账户信息
    public Observable<ResRefundInfoBean> addrefund() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getRefundRecordMoneyByPhoneNumber");
        map.put("service", "WalletRefund");
        map.put("refundPhoneNumber", SettingPreferences.getInstance().getUserPhone());
        map = MajorEx.securityKeyMethodEnc(map);//加密，
        return apiService.addrefund(map);
    }

    //查看免责声明
    public static Observable<ResPromotionMultiEntity> showqueryDisclaimer() {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "queryDisclaimer");
        map.put("service", "OrderFinishRecord");
        map = MajorEx.securityKeyMethodEnc(map);//加密，
        return apiService.showqueryDisclaimer(map);
    }


    //验证退款状态
    public Observable<ResBase> verifyrefundstatus(){
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "checkRefundStatus");
        map.put("service", "WalletRefund");
        map.put("refundPhoneNumber", SettingPreferences.getInstance().getUserPhone());
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.verifyrefundstatus(map);
    }


}
