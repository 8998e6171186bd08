/*
 * View callback that fills the city list adapter with the given cities.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 选择城市
 */
public interface SelectCityContract {
    interface View extends IView {

        void setCurrentAdapter(List<SelectCityEntity> data);
    }
}
