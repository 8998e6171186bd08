/*
 * Binds a reservable section row under an area. It shows the section name and bookable count. Its
 * apply button posts the item on RxBus: to the search flow when the item is searchable, otherwise
 * to the home flow.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/*
 预约小区的子级Item布局
 */
public class ReservedStopChildOneFroRv implements ItemViewDelegate<ResReservedStopInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_reserved_child;
    }

    @Override
    public boolean isForViewType(ResReservedStopInfo item, int position) {
        // A child item that is hidden is instead matched by ReservedStopItemEmptyFroRv.
        return item.isChild() && item.isItemShow();
    }

    @Override
    public void convert(ViewHolder holder, ResReservedStopInfo reservedStopInfo, int position) {

        holder.setText(R.id.tx_reserved_section_name, reservedStopInfo.sectionname);

        TextView txNum = holder.getView(R.id.tx_reservable_num);
        txNum.setText(String.format("可预约车位：%s", reservedStopInfo.booknum));

        TextView txApply = holder.getView(R.id.tx_to_apply_reserved);
        // The listener is replaced on every bind, so a recycled holder posts the item of its
        // current row.
        txApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reservedStopInfo.isSearchable()) {  // 搜索页面预约
                    RxBus.getDefault().post(reservedStopInfo, "RX_FLAG_SEARCH_TO_RESERVED");
                } else {  // 首页预约
                    // Casts the view's context to Activity, so this path requires the list to be
                    // hosted directly in an Activity context.
                    AppUiUtil.hideKeyBoard((Activity)txNum.getContext());
                    RxBus.getDefault().post(reservedStopInfo, "RX_FLAG_TO_RESERVED");
                }
            }
        });

        // A disabled view does not dispatch clicks, so this flag decides whether a tap posts
        // anything.
        txApply.setEnabled(reservedStopInfo.isEnable());
    }

}
