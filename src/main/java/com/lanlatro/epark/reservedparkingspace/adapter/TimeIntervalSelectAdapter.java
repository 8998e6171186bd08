/*
 * Shows DateStrEntity time ranges as single-select rows in a RecyclerView. Selection lives in each
 * entity's isSelect flag inside the list handed to the constructor, so the caller sees the same
 * flags. A tap first calls the optional click listener, then clears every flag, marks the tapped
 * item and redraws the list. Static helpers turn a yyyy-MM-dd string into a today or weekday
 * label.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.reservedparkingspace.entity.DateStrEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeIntervalSelectAdapter extends RecyclerView.Adapter<TimeIntervalSelectAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty default with the caller's own list object.
     */
    List<DateStrEntity> mlist = new ArrayList<>();
    Context context;
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener;

    public TimeIntervalSelectAdapter(List<DateStrEntity> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_select_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DateStrEntity item = mlist.get(position);
            // Both branches set the state, so a recycled view never keeps the previous item's
            // selected look.
            if (item.isSelect){
                holder.daydateview.setSelected(true);
            }else {
                holder.daydateview.setSelected(false);
            }
        // Ranges ending at 23:59:59 display as ending at 24:00, e.g. "08:00:00-23:59:59" becomes
        // "08:00:00-24:00".
        holder.daydateview.setText(item.getDaterange().replaceAll("23:59:59","24:00"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flags change, so inside it the previously selected
                // item is still marked.
                if (onItemClickListener != null) {
                 onItemClickListener.onItemClick(v, holder, position);
                }
                setAllUnselect();
                mlist.get(position).isSelect = true;
                // A full refresh is needed because the previously selected row, wherever it is,
                // must be redrawn as unselected.
                notifyDataSetChanged();

            }
        });
    }

    private void setAllUnselect() {
        for (int i = 0; i < mlist.size(); i++) {
            mlist.get(i).isSelect = false;
        }
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView daydateview;

        public ViewHolder(View itemView) {
            super(itemView);
            daydateview = itemView.findViewById(R.id.daydateview);
        }
    }

    /**
     * Returns the today label if the date matches the device date, else the weekday name;
     * DAY_OF_WEEK runs 1 (Sunday) to 7, so a Monday gives 2 and index 1.
     */
    public static String dateToWeek(String datetime) {

        if (isToday(datetime)) {
            return "今天";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            // On a parse failure the exception is only printed and the calendar keeps the current
            // time, so the current weekday is returned.
            cal.setTime(f.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        return weekDays[w];
    }

    /**
     * Compares with today's date in the default time zone; strings in any other format never
     * match, and null throws.
     */
    public static boolean isToday(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (dateStr.equals(sdf.format(new Date()).toString())) {
            return true;
        } else {
            return false;
        }
    }

    public MultiItemTypeAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Rows bound earlier pick up a new listener too, since the click handler reads the field when
     * tapped.
     */
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
