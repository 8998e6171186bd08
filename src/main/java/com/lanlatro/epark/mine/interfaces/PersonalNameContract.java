/*
 * View contract for nickname editing, adding nothing beyond IView.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 修改昵称
 */
public interface PersonalNameContract {

    interface IViewSub extends IView {
    }
}
