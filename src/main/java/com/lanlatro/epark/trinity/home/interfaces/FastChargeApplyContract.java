/*
 * Contract for the fast-charge application screen; the view only sets the button's text and
 * whether it is enabled.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface FastChargeApplyContract {

    interface IViewSub extends IView {
        /**
         * 申请按钮的文字及是否可点
         */
        void setBtnTips(String tips, boolean enable);
    }
}
