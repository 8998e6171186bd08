/*
 * Lists bookable time slots in a RecyclerView and lets the user pick one contiguous run of them.
 * Selection lives in the isSelect flags of the caller's DateSelectEntity objects; each click
 * recounts them through hasSelectedItem, checks adjacency and the maxtimenum limit, notifies the
 * external listener, then flips the clicked slot and redraws every row. Rejected clicks show a
 * toast throttled to once per two seconds.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlatro.epark.R;
import com.lanlatro.epark.reservedparkingspace.entity.DateSelectEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class DateSelectAdapter extends RecyclerView.Adapter<DateSelectAdapter.ViewHolder> {

    /**
     * Replaced by the constructor with the caller's own list, so the selection flags written here
     * are visible to the caller.
     */
    List<DateSelectEntity> mlist = new ArrayList<>();
    Context context;
    /**
     * time1 and time2 throttle the contiguity toast; time3 and time4 do the same for the limit
     * toast.
     */
    long time1;
    long time2;//保证toast的缓存为2s

    long time3;
    long time4;
    /**
     * Both are refreshed by hasSelectedItem on every click; selectposition ends as the index of
     * the last selected slot.
     */
    int selectnums;
    int selectposition;
    /**
     * Defaults to 0, in which case only the first slot can be picked: with one already selected,
     * any further addition fails the limit check.
     */
    int maxtimenum;

    /**
     * 点击事件接口
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener;

    public DateSelectAdapter(List<DateSelectEntity> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;

    }

    public int getMaxtimenum() {
        return maxtimenum;
    }

    /**
     * Must be set before the user picks a second slot, because the limit is only checked while
     * something is already selected.
     */
    public void setMaxtimenum(int maxtimenum) {
        this.maxtimenum = maxtimenum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_select_layout, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        DateSelectEntity item = mlist.get(position);

        // Disabled rows stay visible at 30 percent opacity and do not receive clicks.
        if (item.isSelect) {
            holder.daydateview.setSelected(true);
        } else {
            holder.daydateview.setSelected(false);
        }

        if (!item.isEnable) {
            holder.itemView.setEnabled(false);
            holder.daydateview.setAlpha(0.3f);
        } else {
            holder.itemView.setEnabled(true);
            holder.daydateview.setAlpha(1f);
        }

        // Shows the end of day as 24:00 instead of 23:59.
        holder.daydateview.setText(item.dateStr.replaceAll("23:59", "24:00"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected any enabled slot may start a run, so neither check below
                // applies.
                if (hasSelectedItem()) {

                    int preSize = position - 1;
                    boolean has_pre = false;//标记前一个条目是否选中
                    if (preSize >= 0) {
                        has_pre = mlist.get(preSize).isSelect;
                    }

                    boolean has_next = false;//标记后一个条目是否选中
                    int nextsize = position + 1;
                    if (nextsize <= (mlist.size() - 1)) {
                        has_next = mlist.get(nextsize).isSelect;
                    }

                    boolean has_itemSelect = mlist.get(position).isSelect;//标记当前item是否选中

                    // Rejects a slot that does not touch the selection and a slot between two
                    // selected ones. With slots 3 and 4 selected, clicking 5 or 4 passes, clicking
                    // 7 is rejected, and clicking 3 while 2 and 4 are also selected is rejected.
                    if ((!has_pre && !has_next && !has_itemSelect) || (has_pre && has_next)) {
                        time1 = System.currentTimeMillis();
                        if ((time1 - time2) > 2000) {
                            Toast.makeText(context, "预约时段需连续选择", Toast.LENGTH_SHORT).show();
                            time2 = System.currentTimeMillis();
                        }
                        return;
                    }

                    // Only additions are limited; clicking an already selected slot can always
                    // deselect it. With maxtimenum 2 and slots 3 and 4 selected, clicking 5 is
                    // rejected.
                    if ((selectnums >= maxtimenum) && !has_itemSelect) {
                        time3 = System.currentTimeMillis();
                        if ((time3 - time4) > 2000) {
                            Toast.makeText(context, "超过最大可预约时段数", Toast.LENGTH_SHORT).show();
                            time4 = System.currentTimeMillis();
                        }
                        return;
                    }


                }

                // The listener runs before the flag flips, so it sees the selection as it was
                // before this click.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, position);
                }

                //设置选中
                boolean isselect = holder.daydateview.isSelected();
                //设置点击后的变换反向
                mlist.get(position).isSelect = !isselect;
                // Redraws all rows, not just the clicked one.
                DateSelectAdapter.this.notifyDataSetChanged();

            }
        });


    }

    private void setAllUnselect() {
        for (int i = 0; i < mlist.size(); i++) {
            mlist.get(i).isSelect = false;
        }
    }

    /**
     * 是否有选中的item
     *
     * @return
     */
    private boolean hasSelectedItem() {
        selectnums = 0;
        boolean hasselected = false;
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.get(i).isSelect == true) {
                hasselected = true;
                selectposition = i;
                selectnums++;
            }
        }
        return hasselected;
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    public MultiItemTypeAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView daydateview;

        public ViewHolder(View itemView) {
            super(itemView);
            daydateview = (TextView) itemView.findViewById(R.id.daydateview);
        }
    }
}
