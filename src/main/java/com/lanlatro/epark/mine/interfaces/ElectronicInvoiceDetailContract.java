/*
 * View contract for the older invoice detail page. setSuccData receives the whole response
 * wrapper, not just its data.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 电子发票详情（旧版开票流程）
 */
public interface ElectronicInvoiceDetailContract {

    interface IViewSub extends IView {
        void setSuccData(ResInvoiceDetailEntity data);
    }
}
