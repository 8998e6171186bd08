/*
 * Holds integer options whose rows reuse the recharge amount layout and currency string. One row
 * at a time can be marked selected, tracked by position, with -1 for none.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class RechargePayWayAdapter extends CommonAdapter<Integer> {
    private int mSelectedPosition = -1;

    public RechargePayWayAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * Drops the previous entries and adds the given values in argument order before redrawing; the
     * selected position is not reset.
     */
    public void addData(Integer... values) {
        getList().clear();
        Collections.addAll(getList(), values);
        notifyDataSetChanged();
    }

    public void clearSelectedPosition() {
        if (mSelectedPosition == -1) {
            return;
        }

        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        if (mSelectedPosition == position) {
            return;
        }

        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Maps a value to its first index: 20 in the list 10, 20, 20 selects index 1. A missing value
     * is ignored.
     */
    public void setValue(int value) {
        int position = getList().indexOf(value);
        if (position == -1) {
            return;
        }

        setSelectedPosition(position);
    }

    @Override
    protected void convert(ViewHolder holder, Integer item,int position) {
        TextView textView= holder.getView(R.id.item_recharge_amount);
        textView.setText(mContext.getString(R.string.rmb_zh, String.valueOf(item)));

        // Every rebound row recomputes its selected state, so the redraw in setSelectedPosition
        // also clears the old highlight.
        textView.setSelected(mSelectedPosition == position);

    }



    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_recharge_amount_layout;
    }
}
