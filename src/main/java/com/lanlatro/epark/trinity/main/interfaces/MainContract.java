package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Main screen (tab host). It needs nothing beyond the base view callbacks.
 */
public interface MainContract {

    interface IViewSub extends IView {
    }
}
