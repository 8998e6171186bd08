/*
 * Lists selectable type entries and hides those with gone set. getCount and getItem both skip
 * hidden entries, so the positions passed to conver refer to visible entries only.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class FastTypeAdpater extends CommonBaseAdapter<ResPark.SelectTypeInfo> {

    public FastTypeAdpater(Context context, List<ResPark.SelectTypeInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getCount() {
        int count = 0;
        List<ResPark.SelectTypeInfo> data = getData();
        if (null != data) {
            for (ResPark.SelectTypeInfo info : data) {
                if (!info.gone) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public ResPark.SelectTypeInfo getItem(final int index) {
        List<ResPark.SelectTypeInfo> data = getData();
        if (null != data) {
            // count rises only for visible entries that are not the target. With [A gone, B, C],
            // index 0 returns B and index 1 returns C.
            int count = 0;
            for (ResPark.SelectTypeInfo info : data) {
                if (!info.gone) {
                    if (count == index) {
                        return info;
                    } else {
                        count++;
                    }
                }
            }
        }
        // Reached only when index is past the visible entries; it then falls back to the
        // superclass lookup by raw index.
        return super.getItem(index);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_car_type;
    }

    @Override
    public void conver(final ViewHolderBee holderBee, final ResPark.SelectTypeInfo data, int position) {
        // The position is compared with the visible count, so the separator is hidden under the
        // last visible entry.
        holderBee.getView(R.id.item_fast_type_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        holderBee.setText(R.id.item_tx_car_type, data.name);
        holderBee.getView(R.id.item_cb_car_type).setSelected(data.checked);
        // The empty string is written back into the data object itself, so couponTip stays changed
        // after this row is drawn.
        if (TextUtils.isEmpty(data.couponTip)) {
            //提示为空时置为空串
            data.couponTip = "";
        }
        holderBee.setText(R.id.item_fast_type_tip, data.couponTip);
    }
}
