/*
 * Row delegate for nearby-location items whose isParkType() is true. It fills the
 * item_near_park_lot layout with the name, the address with its distance, and the value from
 * getRest().
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 正常的数据实体
 */
public class BerthListItemOneFroRv implements ItemViewDelegate<NearInfo> {

    @Override
    public boolean isForViewType(NearInfo item, int position) {
        return item.isParkType();
    }

    @Override
    public void convert(ViewHolder holder, NearInfo nearInfo, int position) {
        TextView parkNameTv = holder.getView(R.id.address_detail_tv);
        TextView distanceTv = holder.getView(R.id.distance_tv);
        TextView parkEmtyCountTv = holder.getView(R.id.park_empty_count_tv);
        parkNameTv.setText(nearInfo.getName());
        // Address and distance share one text view, separated by six spaces; for example "Main Rd"
        // and "120m" become "Main Rd      120m". The address passes through MajorEx.getNotEmptyStr
        // first.
        String distanceStr = MajorEx.getNotEmptyStr(nearInfo.getAddress()).concat("      ").concat(nearInfo.getDistanceString());
        distanceTv.setText(distanceStr);
        parkEmtyCountTv.setText(nearInfo.getRest());
    }

    @Override
    public int getItemViewLayoutId() {
        //获取正式的item布局
        return R.layout.item_near_park_lot;
    }
}
