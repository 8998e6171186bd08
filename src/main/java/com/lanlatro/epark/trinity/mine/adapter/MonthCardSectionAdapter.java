/*
 * Lists road sections by sectionname and tracks one selected section. notifyData replaces the
 * contents and resets the selection, and setSelectPosition reads the item at a position of the
 * current contents. Selecting therefore only makes sense after the matching data is loaded.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.base.CommonAdapter;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;

import java.util.ArrayList;
import java.util.List;

public class MonthCardSectionAdapter extends CommonAdapter<ReCardSectionInfo, MonthCardSectionAdapter.ViewHolder> {
    /**
     * The selected section object itself, not its position; null when none is selected.
     */
    private ReCardSectionInfo mReCardSectionInfo;

    public MonthCardSectionAdapter() {
        super(new ArrayList<ReCardSectionInfo>());
    }

    @Override
    protected ViewHolder onBindHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindView(ViewHolder holder, Context context, ReCardSectionInfo item, int position) {
        holder.text.setText(item.sectionname != null ? item.sectionname : "");
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.trinity_item_card_section_common;
    }

    public void notifyData(List<ReCardSectionInfo> dataList) {
        // Reset because any selection points into the old contents; with a null dataList the
        // adapter ends up empty.
        mReCardSectionInfo = null;
        this.list.clear();
        if (dataList != null) {
            this.list.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        // A negative position or one at or past getCount() clears the selection; for four
        // sections, 4 gives null.
        if (position < 0 || position >= getCount()) {
            mReCardSectionInfo = null;
        } else {
            mReCardSectionInfo = getItem(position);
        }
    }

    public ReCardSectionInfo getSelectData() {
        return mReCardSectionInfo;
    }

    public class ViewHolder extends CommonAdapter.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds text from the row view through MonthCardSectionAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
