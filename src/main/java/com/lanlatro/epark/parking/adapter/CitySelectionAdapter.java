/*
 * Shows city names in a grid, with the suffix removed through getCitynameClearSuffix, and records
 * the measured width of a cell's text view for callers of getWidth.
 */
package com.lanlatro.epark.parking.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class CitySelectionAdapter extends CommonBaseAdapter<SelectCityEntity> {
    private int width;

    public int getWidth() {
        return width;
    }

    public CitySelectionAdapter(Activity context, List<SelectCityEntity> data) {
        super(context, data);
    }

    @Override
    public void conver(ViewHolderBee helper, SelectCityEntity item, int position) {
        TextView view = (TextView) helper.getView(R.id.tv_city_select);

        int measuredWidth = view.getMeasuredWidth();
        // Views not yet measured report 0, so only a positive width is kept. getWidth returns 0
        // until a measured row has been bound, and after that the last positive value wins.
        if (measuredWidth > 0) {
            this.width = measuredWidth;
        }
        view.setText(item.getCitynameClearSuffix());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_city_select_gridview;
    }
}
