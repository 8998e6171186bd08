/*
 * Binds one reservation record row for a RecyclerView multi-type adapter. It fills the car number,
 * ploname, date and time range, then sets the status label, its colour and the cancel button from
 * RecordItemEntity's checks. The listener given at construction is called only from the cancel
 * button.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.reservedparkingspace.entity.RecordItemEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PloListRecordItemFroRv implements ItemViewDelegate<RecordItemEntity> {

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener;


    public PloListRecordItemFroRv(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.plorecord_item_layout;
    }


    @Override
    public boolean isForViewType(RecordItemEntity item, int position) {
        // Returning true makes this delegate match every item at every position.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, RecordItemEntity RecordItemEntity, int position) {
        holder.setText(R.id.carnum, RecordItemEntity.carnum);
        holder.setText(R.id.ploname, RecordItemEntity.ploname);
        holder.setText(R.id.odereddate, RecordItemEntity.date);
        // The end of the day is shown as 24:00, e.g. "20:00-23:59" displays as "20:00-24:00"; a
        // null range throws here.
        holder.setText(R.id.orderedrange, RecordItemEntity.range.replaceAll("23:59", "24:00"));
        // Records that canCancel rejects (isvalid not "1") hide cancel and get the getStateStr1
        // label in the neutral colour; the others set label, button and colour separately below.
        if (!RecordItemEntity.canCancel(holder.getContext())) {
            holder.setVisible(R.id.cancelorder, false);
            holder.setText(R.id.appointmenttype, RecordItemEntity.getStateStr1());
            holder.setTextColor(R.id.appointmenttype, holder.getContext().getResources().getColor(R.color.textlabelcolor));
        } else {
            if(!RecordItemEntity.getIsaudit(holder.getContext())){
                holder.setText(R.id.appointmenttype,RecordItemEntity.getStateStr());
            }else {
                // When isaudit is "1" the audit-state label is replaced by the fixed success text.
                holder.setText(R.id.appointmenttype,"预约成功" );
            }
            if(!RecordItemEntity.canCancel2(holder.getContext())){
                holder.setVisible(R.id.cancelorder, false);
            }else {
                holder.setVisible(R.id.cancelorder, true);
            }
            if(RecordItemEntity.getStateStr2()){
                holder.setTextColor(R.id.appointmenttype, holder.getContext().getResources().getColor(R.color.bind_plates_energy));
            }else {
                holder.setTextColor(R.id.appointmenttype, holder.getContext().getResources().getColor(R.color.textlabelcolor));
            }

        }
        // The listener field is read at tap time, with the position captured at bind time.
        holder.setOnClickListener(R.id.cancelorder, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(view, holder, position);
            }
        });
    }
}
