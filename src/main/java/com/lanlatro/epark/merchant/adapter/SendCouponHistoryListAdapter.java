/*
 * Lists sent-coupon history records, each row showing the ticket name, price, taker and a fixed
 * operation label, and reports taps on that label to a listener. It uses the multi-type adapter
 * with a single delegate that accepts every item, so all rows share one layout and binding goes
 * through this class's convert.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SendCouponHistoryListAdapter extends MultiItemTypeAdapter<HistoryTicketInfo> {

    /**
     * The field is read while a row binds, so it should be set before rows bind; rows bound before
     * that get no handler until they are bound again.
     */
    OnClickListener onClickListener;

    public SendCouponHistoryListAdapter(Context context, List<HistoryTicketInfo> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<HistoryTicketInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.merchant_item_history;
            }

            @Override
            public boolean isForViewType(HistoryTicketInfo item, int position) {
                // Accepting every item makes this delegate the only view type.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, HistoryTicketInfo historyTicketInfo, int position) {
                SendCouponHistoryListAdapter.this.convert(holder, historyTicketInfo, position);
            }
        });
    }

    protected void convert(ViewHolder holder, HistoryTicketInfo historyTicketInfo, int position) {
        holder.setText(R.id.pkticketName, historyTicketInfo.getPkticketName());
        holder.setText(R.id.price, historyTicketInfo.getPrice());
        holder.setText(R.id.ticketPerson, historyTicketInfo.getTakeperson());
        holder.setText(R.id.operation, "查看");
        if (onClickListener != null) {
            holder.getView(R.id.operation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lambda captures the record bound to this row, so each tap reports that
                    // row's own entry.
                    onClickListener.onClick(historyTicketInfo);
                }
            });
        }
    }


    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * The setter is named setOnOperationClickListener while the getter is getOnClickListener; both
     * use the same field.
     */
    public void setOnOperationClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(HistoryTicketInfo historyTicketInfo);
    }
}
