/*
 * Nests a view interface that adds no methods beyond those IView already declares.
 */
package com.lanlatro.epark.merchant.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

public interface AccountManagerContract {

    public interface IViewSub extends IView {
    }
}
