/*
 * Binds a list of strings to bottom pop-up rows, drawing the last row in gray3 and every other row
 * in theme_01.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class BottomPopViewAdpater extends CommonBaseAdapter<String> {

    public BottomPopViewAdpater(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bottom_pop_view;
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final String data, int position) {
        TextView itemText = (TextView) holderBee.getView(R.id.item_bottom_pop_tx);
        // Comparing against getData().size() - 1 marks only the final row: with three items,
        // position 2 gets gray3 and positions 0 and 1 get theme_01.
        if ((getData().size() - 1) == position) {
            itemText.setTextColor(getContext().getResources().getColor(R.color.gray3));
        } else {
            itemText.setTextColor(getContext().getResources().getColor(R.color.theme_01));
        }
        holderBee.setText(R.id.item_bottom_pop_tx,data);
    }
}
