/*
 * Lists bound cars by plate number and keeps one chosen car. notifyData swaps in a new list and
 * drops the current choice, while setSelectPosition looks up a position in whatever list is loaded
 * now. So the choice must be made after the data it refers to.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.base.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MonthCardPlateAdapter extends CommonAdapter<BindCarInfo, MonthCardPlateAdapter.ViewHolder> {
    /**
     * Keeps the chosen car object rather than a position; null means no car is chosen.
     */
    private BindCarInfo mSelectBindCarInfo;

    public MonthCardPlateAdapter() {
        super(new ArrayList<BindCarInfo>());
    }

    @Override
    protected ViewHolder onBindHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindView(ViewHolder holder, Context context, BindCarInfo item, int position) {
        // A car without a plate shows an empty row instead of text left over from a reused view.
        holder.text.setText(item.getCarnumber() != null ? item.getCarnumber() : "");
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.trinity_item_card_section_common;
    }

    public void notifyData(List<BindCarInfo> dataList) {
        // Dropped before the swap, since it refers to an entry of the old list; passing null
        // leaves the list empty.
        mSelectBindCarInfo = null;
        this.list.clear();
        if (dataList != null) {
            this.list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        // Out-of-range positions clear the choice; for two cars, only 0 and 1 select one.
        if (position < 0 || position >= getCount()) {
            mSelectBindCarInfo = null;
        } else {
            mSelectBindCarInfo = getItem(position);
        }
    }

    public BindCarInfo getSelectData() {
        return mSelectBindCarInfo;
    }

    public class ViewHolder extends CommonAdapter.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Sets text from the row view through MonthCardPlateAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
