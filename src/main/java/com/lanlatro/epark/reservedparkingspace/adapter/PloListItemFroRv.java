/*
 * Binds one parking lot row: name, distance, address, the booked time ranges and a free label, and
 * wires the booking button to the listener handed in by PloListAdapter.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.reservedparkingspace.entity.PloListEntitiy;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PloListItemFroRv implements ItemViewDelegate<PloListEntitiy> {

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener;

    public PloListItemFroRv(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.parkingspaceitem_layout;
    }

    @Override
    public boolean isForViewType(PloListEntitiy item, int position) {
        // Claims every item, so this is the only row layout the adapter uses.
        return true;
    }


    @Override
    public void convert(final ViewHolder holder, PloListEntitiy item, final int position) {

        holder.setText(R.id.ploname, item.getPloname());
        holder.setText(R.id.plodistance, item.getDistance());
        holder.setText(R.id.ploaddress, item.getAddress());

        String orderedtime = item.getDaterange();

        //24:00 显示处理
        orderedtime = orderedtime.replaceAll("23:59:59", "24:00");
        //相同时间段连续不一致改为分号分隔
        orderedtime = orderedtime.replaceAll(",", ";");
        //不同时间段改为换行分隔
        orderedtime = orderedtime.replaceAll("(;)(.*?)(\\1)(.*?)", "$1$2\n$4");

        holder.setText(R.id.orderedtime, orderedtime);
        //免费标志
        holder.setVisible(R.id.freelabel, item.getChargerule().isEmpty());
        holder.setOnClickListener(R.id.toordered, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the booking button reports clicks; the reported position is the one bound
                // when the row was drawn.
                onItemClickListener.onItemClick(v, holder, position);
            }
        });

    }

}
