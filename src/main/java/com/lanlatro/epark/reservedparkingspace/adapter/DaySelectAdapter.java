/*
 * Shows a horizontal list of days and keeps exactly one of them selected after the first click.
 * Each row turns a yyyy-MM-dd string into a month/day label plus a weekday name, or the word for
 * today when it matches the current date. Clicks notify the external listener, clear every
 * isSelect flag in the caller's list, mark the clicked day and redraw all rows.
 */
package com.lanlatro.epark.reservedparkingspace.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.reservedparkingspace.entity.DateStrEntity;
import com.lanlatro.epark.reservedparkingspace.ui.view.DaySelectView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaySelectAdapter extends RecyclerView.Adapter<DaySelectAdapter.ViewHolder> {

    List<DateStrEntity> mlist = new ArrayList<>();
    Context context;

    /**
     * 点击事件接口
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener;

    public DaySelectAdapter(List<DateStrEntity> mlist, Context context) {
        this.mlist = mlist;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectday, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        DateStrEntity item = mlist.get(position);

        // The selected look follows the entity flag, so rows reused by the RecyclerView never keep
        // a stale state.
        if (item.isSelect) {
            holder.daySelectView.setViewSelect();
        } else {
            holder.daySelectView.setViewUnselect();
        }

        if (item.getDatestr() != null) {
            try {
                // Drops the first five characters of yyyy-MM-dd and swaps dashes for slashes, so
                // the label reads MM/dd; a shorter string throws here and the label is simply left
                // unset.
                String day = item.getDatestr().substring(5, item.getDatestr().length()).replace("-", "/");
                holder.daySelectView.setDaydate(day);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (item.getDatestr() != null) {
            String dayname = dateToWeek(item.getDatestr());
            holder.daySelectView.setDayname(dayname);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener runs before the selection changes, so it sees the previous choice.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder, position);
                }
                //重置为未选中状态
                setAllUnselect();
                mlist.get(position).isSelect = true;
                DaySelectAdapter.this.notifyDataSetChanged();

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

    /**
     * Returns the today word when the date equals the current date; otherwise it parses with
     * yyyy-MM-dd and maps DAY_OF_WEEK, which runs 1 for Sunday to 7 for Saturday, onto the array
     * by subtracting one. On a parse failure the stack trace is printed and the calendar keeps the
     * current time, so the current weekday is returned.
     */
    public static String dateToWeek(String datetime) {

        if (isToday(datetime)) {
            return "今天";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(formatter.parse(datetime));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
        }

    }

    /**
     * Compares the whole string with today formatted as yyyy-MM-dd, so the match is exact text and
     * a date with a time part never counts as today.
     */
    public static boolean isToday(String datetime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = formatter.format(new Date()).toString();

        if (datetime.equals(today)) {
            return true;
        } else {
            return false;
        }

    }


    public MultiItemTypeAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        DaySelectView daySelectView;

        public ViewHolder(View itemView) {
            super(itemView);
            daySelectView = (DaySelectView) itemView.findViewById(R.id.day);
        }
    }
}
