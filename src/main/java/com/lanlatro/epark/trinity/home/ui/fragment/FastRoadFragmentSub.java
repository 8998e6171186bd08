/*
 * Adapts FastRoadFragment to use FastPlateAdapterSub and to take vehicle details from the bound
 * car. The car type and plate label come from mBindCarInfo when it is set, and checking the plate
 * box is blocked, with BindPlatesActivity opened instead, when the adapter reports an invalid
 * plate or holds no plates.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.content.Context;
import android.widget.CheckBox;

import com.lanlatro.epark.activity.adapter.FastPlateAdapter;
import com.lanlatro.epark.activity.adapter.FastPlateAdapterSub;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

import java.util.List;

public final class FastRoadFragmentSub extends FastRoadFragment {


    /**
     * 获得当前停车类型
     */
    @Override
    public String getSelectedCarType() {
        // Uses the bound car's own type only when it has one; otherwise, or with no bound car, it
        // falls back to the parent's selection.
        return mBindCarInfo != null && mBindCarInfo.isVehicleType() ? mBindCarInfo.getVehicletype() : super.getSelectedCarType();
    }

    @Override
    protected FastPlateAdapter getFastPlateAdapter(Context context, List<BindCarInfo> bindCarInfo,
                                                   FastPlateAdapter.OnPlateChangedListener onPlateChangedListener) {
        return new FastPlateAdapterSub(context, bindCarInfo, onPlateChangedListener);
    }

    @Override
    protected void setChecked(CheckBox cb, boolean isChecked) {
        // Only checking the plate checkbox is intercepted; unchecking it, or any other checkbox,
        // goes straight to the parent.
        if (cb == mCbCarPlate && isChecked) {
            if (mPlateAdapter instanceof FastPlateAdapterSub) {
                if (((FastPlateAdapterSub) mPlateAdapter).hasInvalidPlate()) {
                    super.setChecked(cb, false);
                    // The box stays unchecked and the bind-plates page opens instead, so the plate
                    // list cannot be used while an invalid plate is present.
                    BindPlatesActivity.to(this, false, 8);
                } else {
                    // A null or empty plate list also leaves the box unchecked and opens the bind
                    // page, with different arguments from the invalid-plate case.
                    if (mPlateAdapter.getData() == null || mPlateAdapter.getData().isEmpty()) {
                        super.setChecked(cb, false);
                        BindPlatesActivity.to(this, 8);
                    } else
                        super.setChecked(cb, isChecked);
                }
            } else
                super.setChecked(cb, isChecked);
        } else
            super.setChecked(cb, isChecked);
    }

    @Override
    protected void loadBindPlateText() {
        if (mBindCarInfo != null) {
            final String carNum = mBindCarInfo.getCarnumber();
            final String typeName = mBindCarInfo.getVehicleTypeName();
            // An empty or null type name gives just the plate number; otherwise the name is
            // appended in full-width parentheses, as in plate（type）.
            final String text = typeName == null || typeName.isEmpty() ? carNum : carNum.concat("（").concat(typeName).concat("）");
            mCbCarPlate.setText(text);
        } else
            super.loadBindPlateText();
    }
}
