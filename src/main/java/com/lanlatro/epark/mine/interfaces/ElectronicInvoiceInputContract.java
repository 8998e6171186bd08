/*
 * View contract for the invoice input form, with no callbacks beyond IView.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 电子发票信息填写
 */
public interface ElectronicInvoiceInputContract {

    interface IViewSub extends IView {
    }
}
