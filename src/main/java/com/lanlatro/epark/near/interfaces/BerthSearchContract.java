/*
 * An empty sub-interface; a search view implements it without adding any methods.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 停车场搜索：视图在IView之外不需要其他回调
 */
public interface BerthSearchContract {
    interface IViewSub extends IView {
    }
}
