/*
 * Narrows FastPlateAdapter to plates that need a vehicle type. While any bound plate lacks a type,
 * nothing can be selected and the no-selection text asks for the type to be added. Rows also show
 * the type name next to the number, and the new-energy preference is turned off.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastPlateAdapterSub extends FastPlateAdapter {

    public FastPlateAdapterSub(Context context, List<BindCarInfo> datas, OnPlateChangedListener listener) {
        super(context, datas, listener);
    }

    @Override
    public String getNoSelectedString() {
        return hasInvalidPlate() ? "请补充车辆类型后自主停车" : super.getNoSelectedString();
    }

    @Override
    protected void setIndex(BindCarInfo info) {
        // Every selection goes through here, including the one adjustPlate makes after setData, so
        // a single plate without a type keeps info null.
        if (hasInvalidPlate()) {
            //存在未补充车辆类型的车牌时不选中
            super.setIndex(null);
        } else {
            super.setIndex(info);
        }
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final BindCarInfo data, final int position) {
        super.conver(holderBee, data, position);
        if (data != null) {
            final String carNumber = data.getCarnumber();
            final String typeName = data.getVehicleTypeName();
            // A type name is appended in full-width brackets: a plate X with type Y shows "X（Y）".
            // With no type name, only the number is shown.
            holderBee.setText(R.id.item_tx_car_type, typeName == null || typeName.isEmpty() ? carNumber : carNumber.concat("（").concat(typeName).concat("）"));
        }
    }

    public boolean hasInvalidPlate() {
        List<BindCarInfo> carInfoList = getData();
        if (carInfoList != null && !carInfoList.isEmpty()) {
            for (BindCarInfo info : carInfoList) {
                // A null entry also counts as an invalid plate.
                if (info == null || !info.isVehicleType()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isValidPlate() {
        return true;
    }

    @Override
    public boolean hasEnergyMark() {
        return false;
    }
}
