/*
 * View callbacks for the plate-binding screen, covering list visibility, the plate list, the add
 * button state and the empty bind view.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 绑定车牌界面
 */
public interface BindCarPlateContract {
    interface IViewSub extends IView {

        void showListView(boolean isShow);

        void setAdapter(List<ResCarPlate> list);

        void hideAddBtn(int carCount, boolean isShow);

        void initBindView();
    }
}
