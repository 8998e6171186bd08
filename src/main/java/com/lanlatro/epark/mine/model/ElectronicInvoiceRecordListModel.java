/*
 * Sends one page request for the member's invoice history through getMebInvoiceList, using only
 * paging parameters; param is never read. The signed map goes to reqMebInvoiceList, and the
 * response parses into ResEleInvoiceRecordList.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 开票记录分页列表，按月分组（month + records）
 */
public class ElectronicInvoiceRecordListModel extends PullToRefreshModel {
    @Override
    public Observable<ResEleInvoiceRecordList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getMebInvoiceList");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqMebInvoiceList(map);
    }
}
