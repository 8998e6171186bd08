/*
 * View contract for feedback submission. The presenter reports success through its single
 * callback.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 意见反馈提交
 */
public interface ComplaintContract {

    interface IViewSub extends IView {
        /**
         * 反馈提交成功
         */
        void complaintSuccess();
    }
}
