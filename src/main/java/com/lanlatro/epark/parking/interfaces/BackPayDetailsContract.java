/*
 * View callbacks for the arrears detail screen, which fill in the detail and show or hide its
 * views.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 欠费补缴详情界面
 */
public interface BackPayDetailsContract {
    interface IViewSub extends IView {

        void setData(ResBackDetail info);

        void showViews(boolean isShow);
    }
}
