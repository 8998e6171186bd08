/*
 * Binds one row of the car-life service list: a name, a short tip and an icon. Rows are matched by
 * their position in the list, not by the item's data, except for the name, which first comes from
 * the item.
 */
package com.lanlatro.epark.main.adapter.rv.carlife;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 0洗车 1 加油 2 查违章 3保险.
 */
public class ServiceListItemOneFroRv implements ItemViewDelegate<ResCarLifeListInfo> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_service_list;
    }

    @Override
    public boolean isForViewType(ResCarLifeListInfo item, int position) {
        // Accepts every item, so this delegate draws every row of the service list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ResCarLifeListInfo item, int position) {
        TextView txName = holder.getView(R.id.tx_item_service_name);
        TextView txToast = holder.getView(R.id.tx_item_service_tip);
        ImageView imgIcon = holder.getView(R.id.iv_service_icon);
        // The name from paraname shows only for positions above 3, because positions 0 to 3
        // overwrite it just below.
        holder.setText(R.id.tx_item_service_name, item.paraname);


        // Position, not item content, picks the text and icon. For example, the row at position 2
        // always shows the violation-check entry, whatever its paraname is. For positions above 3,
        // tip and icon are not set, so they stay as the view already holds them.
        if (position == 0) {
            txName.setText("洗车");
            txToast.setText("全场一折起");
            imgIcon.setImageResource(R.drawable.serve_car_wash_ic);
        } else if (position == 1) {
            txName.setText("加油");
            txToast.setText("限时九折");
            imgIcon.setImageResource(R.drawable.serve_refuel_ic);
        } else if (position == 2) {
            txName.setText("查违章");
            txToast.setText("轻松查违章");
            imgIcon.setImageResource(R.drawable.serve_check_illegal_ic);
        } else if (position == 3) {
            txName.setText("保险");
            txToast.setText("各种折扣保险");
            imgIcon.setImageResource(R.drawable.serve_insurance_ic);
        }
    }
}
