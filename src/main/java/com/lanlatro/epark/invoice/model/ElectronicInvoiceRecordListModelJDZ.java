/*
 * Supplies one page of electronic invoice records for a pull-to-refresh list. It adds the paging
 * values and the getInvoiceRecords method to the base map, passes the map through
 * securityKeyMethodEnc, and returns the API Observable of ResEleInvoiceRecordList. The
 * PtrParamInfo argument is not read.
 */
package com.lanlatro.epark.invoice.model;

import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class ElectronicInvoiceRecordListModelJDZ extends PullToRefreshModel {
    @Override
    public Observable<ResEleInvoiceRecordList> reqPtrListData(PtrParamInfo info, String pageIndex, String pageSize) {
        TreeMap<String, String> map = MajorEx.getTreeMapByV();
        map.put("method", "getInvoiceRecords");
        map.put("module", "invoice");
        map.put("service", "Invoice");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // Fixed at -1 for every page, independent of the caller's arguments.
        map.put("searchType","-1");
        // Copies the "u" entry that getTreeMapByV placed in the map; if that entry is absent, null
        // is put.
        map.put("mebId",map.get("u"));
        map = MajorEx.securityKeyMethodEnc(map);
        return apiService.reqMebInvoiceList(map);
    }
}
