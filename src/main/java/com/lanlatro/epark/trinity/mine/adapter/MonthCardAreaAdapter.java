/*
 * Lists card section entries by their canname and remembers one selected entry. notifyData
 * replaces the whole list and clears the selection, and setSelectPosition resolves a position
 * against the current list. So a selection has to be set after the data it points into.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.base.CommonAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;

import java.util.ArrayList;
import java.util.List;

public class MonthCardAreaAdapter extends CommonAdapter<ReCardSectionList, MonthCardAreaAdapter.ViewHolder> {
    /**
     * Holds the selected item itself, not its index; null means nothing is selected.
     */
    private ReCardSectionList mReCardSectionList;

    public MonthCardAreaAdapter() {
        super(new ArrayList<ReCardSectionList>());
    }

    @Override
    protected ViewHolder onBindHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindView(ViewHolder holder, Context context, ReCardSectionList item, int position) {
        holder.text.setText(item.canname != null ? item.canname : "");
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.trinity_item_card_section_common;
    }

    public void notifyData(List<ReCardSectionList> dataList) {
        // Cleared first because the old selection belongs to the list being replaced; a null
        // dataList leaves the adapter empty.
        mReCardSectionList = null;
        this.list.clear();
        if (dataList != null) {
            this.list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        // Any position outside the list clears the selection; with three items, both -1 and 3 give
        // null.
        if (position < 0 || position >= getCount()) {
            mReCardSectionList = null;
        } else {
            mReCardSectionList = getItem(position);
        }
    }

    public ReCardSectionList getSelectData() {
        return mReCardSectionList;
    }

    public class ViewHolder extends CommonAdapter.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills text from the row view through MonthCardAreaAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

}
