/*
 * Shows each bound ResCarPlate as a plate label whose text is the car number and whose background
 * drawable is chosen by carnumtype.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class CarNumAdpater extends CommonBaseAdapter<ResCarPlate> {

    public CarNumAdpater(Context context, List<ResCarPlate> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_plate_new;
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final ResCarPlate data, int position) {

        // The loop copies carnumber one character at a time, and appending "" adds nothing, so
        // newCarPlate ends up equal to carnumber, e.g. "AB123" stays "AB123".
        String newCarPlate = "";
        int length = data.carnumber.length();
        for (int i = 0; i < length; i++) {
            newCarPlate = newCarPlate + data.carnumber.substring(i, i+1) + "";
        }

        holderBee.setText(R.id.tv_car_plate,newCarPlate);
        // Only the exact string "1" selects the plate_8 background; any other value, including
        // null, gets plate_7.
        if ("1".equals(data.carnumtype)) {
            holderBee.getView(R.id.tv_car_plate).setBackgroundResource(R.drawable.bangdingchepai_box_bg_plate_8);
        } else {
            holderBee.getView(R.id.tv_car_plate).setBackgroundResource(R.drawable.bangdingchepai_box_bg_plate_7);
        }
    }
}
