/*
 * View contract for the about page. It adds nothing beyond the shared IView callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 关于我们
 */
public interface AboutUsContract {

    interface IViewSub extends IView {
    }
}
