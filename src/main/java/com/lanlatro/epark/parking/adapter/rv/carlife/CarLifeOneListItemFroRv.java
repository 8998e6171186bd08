/*
 * Fills a detail row with an entry's name and a second line built from its address and distance;
 * its type check accepts every item.
 */
package com.lanlatro.epark.parking.adapter.rv.carlife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CarLifeOneListItemFroRv implements ItemViewDelegate<ResCarLifeDetailtInfo> {


    @Override
    public int getItemViewLayoutId() {

        return R.layout.item_car_life_one_list;
    }


    @Override
    public boolean isForViewType(ResCarLifeDetailtInfo item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeDetailtInfo resCarLifeDetailtInfo, int position) {

        holder.setText(R.id.address_detail_tv, resCarLifeDetailtInfo.name);
        // Address and distance are joined with five spaces, so an address "A" and a distance "300"
        // give "A     300". String concatenation renders a null field as the text null.
        holder.setText(R.id.distance_tv, resCarLifeDetailtInfo.address + "     " +
                resCarLifeDetailtInfo.distance);

    }

}
