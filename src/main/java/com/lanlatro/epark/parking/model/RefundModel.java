/*
 * Builds and sends a wallet refund request. addOrderFinishRecord fills a parameter map with the
 * WalletRefund service and method names, the refund details and the phone number stored in
 * SettingPreferences. It then encodes the map with MajorEx.securityKeyMethodEnc and returns the
 * apiService.refundOrder call.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class RefundModel extends BaseModel {
    //提交退款申请
    public Observable<ResBase> addOrderFinishRecord(String refundname, String refundaccount,
                                                            String refundbank, int refundtype,String refundmoney){
        // Starts from getTreeMapByT, whereas the other models here start from getTreeMapByV.
        TreeMap<String,String> map= MajorEx.getTreeMapByT();
        map.put("method", "addOrderFinishRecord");
        map.put("service", "WalletRefund");
        map.put("refundName",refundname);//姓名
        map.put("refundAccount",refundaccount);//账号
        map.put("refundBank",refundbank);//银行
        // The refund type goes out as its decimal string, so 2 becomes "2".
        map.put("refundType",String.valueOf(refundtype));//退款类型
        map.put("refundPhoneNumber", SettingPreferences.getInstance().getUserPhone());//手机号
        map.put("refundMoney",refundmoney);//退款金额
        // The map is reassigned because the encoded map returned here is the one sent, not the raw
        // one.
        map= MajorEx.securityKeyMethodEnc(map);

        return apiService.refundOrder(map);
    }
}
