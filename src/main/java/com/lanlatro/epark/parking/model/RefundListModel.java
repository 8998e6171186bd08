/*
 * Lists a member's refundable balance records, reads the refundable total and submits a refund,
 * all under the trade module's BalanceRefund service. Each request copies memberId and comId from
 * the "u" and "comid" entries of the getTreeMapByV base map.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.RefundBalance;
import com.lanlatro.epark.http.entity.RefundListEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.math.BigDecimal;
import java.util.TreeMap;

import rx.Observable;

/**
 * 描述：退款列表model
 */
public class RefundListModel extends PullToRefreshModel {

    /**
     * Sends isPage "1" so the server pages the results. The page number goes out as pageNo, unlike
     * the pageIndex key the other list models use.
     */
    @Override
    public Observable<ResBaseList<RefundListEntity>> reqPtrListData(PtrParamInfo paramInfo, String pageNumber, String pageSize) {
        TreeMap parames = MajorEx.getTreeMapByV();
        parames.put("module","trade");
        parames.put("service","BalanceRefund");
        parames.put("method","getBalanceInfoByMemberId");
        // memberId is read back from the map just built, so it must follow getTreeMapByV; a
        // missing "u" entry leaves memberId null.
        parames.put("memberId",parames.get("u"));
        parames.put("isPage",  "1");
        parames.put("pageNo", pageNumber);
        parames.put("pageSize", pageSize);
        parames.put("comId", parames.get("comid"));
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.getBalanceInfoByMemberId(parameNew);
    }

    /**
     * Sends only the member and company ids, with no amount or paging keys.
     */
    public Observable<RefundBalance> getRefundBalance() {
        TreeMap parames = MajorEx.getTreeMapByV();
        parames.put("module","trade");
        parames.put("service","BalanceRefund");
        parames.put("method","getRefundableBalance");
        parames.put("memberId",parames.get("u"));
        parames.put("comId", parames.get("comid"));
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.getRefundBalance(parameNew);
    }

    /**
     * Submits one refund against a single balance record, identified by its id, thirdNo and mchId,
     * for the amount refundFee.
     */
    public Observable<ResBase> submitRefund(RefundListEntity entity , BigDecimal refundFee) {
        TreeMap parames = MajorEx.getTreeMapByV();
        parames.put("module","trade");
        parames.put("service","BalanceRefund");
        parames.put("method","balanceRefund");
        parames.put("memberId",parames.get("u"));
        parames.put("comId", parames.get("comid"));
        // refundFee must not be null. BigDecimal.toString keeps the value's scale, so 5.50 is sent
        // as "5.50".
        parames.put("refundFee", refundFee.toString());
        parames.put("thirdNo", entity.getThirdNo());
        parames.put("id", entity.getid());
        parames.put("mchId", entity.getMchid());
        // Name and phone come from com.lanlatro.epark.db.SettingPreferences, a different class from
        // the one PaySubModel uses.
        parames.put("memberName", SettingPreferences.getInstance().getUserName());
        parames.put("memberTel", SettingPreferences.getInstance().getUserPhone());
        // String.valueOf turns the channel into text whatever its type; a null object becomes
        // "null".
        parames.put("channel", String.valueOf(entity.getChannel()));
        TreeMap<String, String> parameNew = MajorEx.securityKeyMethodEnc(parames);
        return apiService.submitRefund(parameNew);
    }
}
