/*
 * Shows sellable tickets as tappable cards, each with a count, a name and a pair of checkboxes
 * choosing a static or dynamic QR code. Tapping a card records it as selectedTicket and redraws
 * the whole list, which moves the check image to the matching card. The QR choice is stored on
 * each CanSellTicket through setStatic, so it survives view recycling.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CanSellTicket;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TicketCardAdapter extends CommonAdapter<CanSellTicket> {
    /**
     * Compared with rows by ticketsid, not by reference.
     */
    private CanSellTicket selectedTicket = null;

    private boolean isStatic = true;

    public TicketCardAdapter(Context context, List<CanSellTicket> sLists) {
        super(context, sLists);
    }

    public CanSellTicket getSelectedTicket() {
        return selectedTicket;
    }

    public void setSelectedTicket(CanSellTicket selectedTicket) {
        this.selectedTicket = selectedTicket;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.merchant_ticket_item;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CanSellTicket ticket, int position) {
        viewHolder.itemView.setOnClickListener(v -> {
            selectedTicket = ticket;
            ticket.setSelect(true);
            notifyDataSetChanged();
        });

        TextView cardnum = viewHolder.getView(R.id.cardnum);
        cardnum.setText(ticket.getCansellnum().concat("张"));

        TextView yhq = viewHolder.getView(R.id.yhq);
        yhq.setText(ticket.getTicketsname());

        CheckBox staticQr = viewHolder.getView(R.id.cb_static_qr);
        CheckBox dynamicQr = viewHolder.getView(R.id.cb_dynamic_qr);
        // Listeners are cleared before the checked states are restored, so restoring a recycled
        // row does not fire the previous row's listeners and overwrite that ticket's choice.
        staticQr.setOnCheckedChangeListener(null);
        dynamicQr.setOnCheckedChangeListener(null);
        staticQr.setChecked(ticket.isStatic());
        dynamicQr.setChecked(!ticket.isStatic());
        // Each box sets the other to its opposite. Checking static calls setStatic(true) and
        // unchecks dynamic; the dynamic listener then writes true again and sets static to
        // checked, which is already its state, so no further event fires and the loop ends.
        staticQr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ticket.setStatic(isChecked);
            dynamicQr.setChecked(!ticket.isStatic());
        });
        dynamicQr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ticket.setStatic(!isChecked);
            staticQr.setChecked(ticket.isStatic());
        });

        ImageView checkedView = viewHolder.getView(R.id.checkeview);
        if (selectedTicket != null && selectedTicket.getTicketsid().equals(ticket.getTicketsid())) {
            checkedView.setVisibility(View.VISIBLE);
        } else {
            checkedView.setVisibility(View.GONE);
        }
    }

}
