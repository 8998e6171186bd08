/*
 * View contract for the violation detail page, with no callbacks of its own.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 违章查询详情
 */
public interface ViolationInquiryContract {

    interface IViewSub extends IView {
    }
}
