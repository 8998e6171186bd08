/*
 * Declares a view contract that adds no methods to IView.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface BindPlatesContractLj {

    interface IViewSub extends IView {



    }

}
