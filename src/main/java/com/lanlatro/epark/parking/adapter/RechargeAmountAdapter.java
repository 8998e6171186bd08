/*
 * Presents recharge amounts as integers, formatting each with a currency string and highlighting
 * the one at mSelectedPosition. addData replaces the list, and the selection methods redraw only
 * on an actual change.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;

public class RechargeAmountAdapter extends CommonAdapter<Integer> {
    /**
     * -1 means no amount is selected. addData does not reset it, so a position chosen in the old
     * list stays in effect.
     */
    private int mSelectedPosition = -1;

    public RechargeAmountAdapter(Context context) {
        super(context, new ArrayList<>());
    }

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
     * Finds the first position that holds the given amount: with amounts 50, 100 and 200, a value
     * of 100 selects position 1. An amount not in the list leaves the selection unchanged.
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
        // The selected state drives the highlighted look of the chosen amount.
        textView.setSelected(mSelectedPosition == position);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_recharge_amount_layout;
    }


}
