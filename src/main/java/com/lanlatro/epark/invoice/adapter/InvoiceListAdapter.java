/*
 * Renders selectable invoice order rows in a RecyclerView. Each InvoiceInfo is bound with its
 * time, description, state text and colour, amount, and a category label chosen by the type given
 * at construction. Tapping a row flips that item's isselect flag, notifies an optional listener,
 * then redraws every row. Selection therefore lives in the shared data list, not in the views.
 */
package com.lanlatro.epark.invoice.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.InvoiceInfo;
import com.lanlatro.epark.invoice.ui.fragment.InvoiceListFragment;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InvoiceListAdapter extends CommonAdapter<InvoiceInfo> {

    /**
     * Compared against InvoiceListFragment's ROAD, POL, MOTH and CHARGE constants. It defaults to
     * 0 with the two-argument constructor, and a value that matches no case sets no invoice_desc
     * text.
     */
    int type;

    /**
     * Optional callback. When it is null, a tap only toggles the flag and redraws.
     */
    onAllSelectLisener onALLselect;

    public InvoiceListAdapter(Context context, List<InvoiceInfo> datas) {
        super(context, datas);
    }

    public InvoiceListAdapter(Context context, List<InvoiceInfo> datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final InvoiceInfo invoiceInfo, int position) {
        // Only the first row shows the top space; every later row shows a divider instead.
        holder.setVisible(R.id.layout_divider, position != 0);
        holder.setVisible(R.id.layout_space,position == 0);
        holder.setText(R.id.invoice_time, invoiceInfo.createTickStr != null ? invoiceInfo.createTickStr : "");
        holder.setText(R.id.invoice_title, invoiceInfo.description);
        holder.setText(R.id.invoice_state, invoiceInfo.getStateString());
        holder.setTextColor(R.id.invoice_state, holder.getContext().getResources().
                getColor(invoiceInfo.getStateColorId()));
        holder.setText(R.id.invoice_amount, holder.getContext().getString(R.string.rmb_zh,
                MathsUtil.formatMoneyData(invoiceInfo.amount)));
        switch (type){
            case InvoiceListFragment.ROAD:
                holder.setText(R.id.invoice_desc,"路边");
                break;
            case InvoiceListFragment.POL:
                holder.setText(R.id.invoice_desc,"停车场");
                break;
            case InvoiceListFragment.MOTH:
                holder.setText(R.id.invoice_desc,"月卡");
                break;
            case InvoiceListFragment.CHARGE:
                holder.setText(R.id.invoice_desc,"充电桩");
                break;
        }
        // The checkbox reflects isselect as it stands on each bind, so it stays correct after
        // views are recycled.
        holder.setSelected(R.id.cb_invoice_area_child, invoiceInfo.isselect);
        holder.setOnClickListener(R.id.itemview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the captured item itself, so the change is stored in the list the
                // adapter was built with.
                if (invoiceInfo.isselect) {
                    invoiceInfo.isselect = false;
                } else {
                    invoiceInfo.isselect = true;
                }
                // Runs after the flip, so the listener reads the new selection state.
                if (onALLselect != null) {
                    onALLselect.onALLselect();
                }
                // Rebinds all rows rather than only this one, so every checkbox is redrawn from
                // the data.
                notifyDataSetChanged();

            }
        });
    }

    public onAllSelectLisener getOnALLselect() {
        return onALLselect;
    }

    public void setOnALLselect(onAllSelectLisener onALLselect) {
        this.onALLselect = onALLselect;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.hz_item_invoice_list;
    }

    /**
     * Fired after any row's selection changes. It passes no arguments, so implementers must read
     * isselect from the data list themselves.
     */
    public interface onAllSelectLisener{
        void onALLselect();
    }


}
