package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.parking.entity.ResOrderRecord;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 代缴停车费
 */
public class PayOtherRecordModel extends PullToRefreshModel{

    /**
     * The paging arguments pageIndex and pageSize are not sent. ptrParamInfo must be non-null, and its carPlate
     * passes through getNotEmptyStr.
     */
    @Override
    public Observable<ResOrderRecord> reqPtrListData(PtrParamInfo ptrParamInfo, String pageIndex, String pageSize) {

        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getUnpayOrdersByCarPlateNew");
        map.put("carplate", MajorEx.getNotEmptyStr(ptrParamInfo.carPlate));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqUnpayOrdersByCarPlate(map);
    }
}
