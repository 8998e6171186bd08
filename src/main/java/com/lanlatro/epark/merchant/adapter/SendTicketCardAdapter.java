/*
 * Shows sellable tickets as cards with their remaining count and name, and marks the card whose
 * ticketsid equals the stored id with a check image. Selection is held as that id; the matching
 * CanSellTicket object is only picked up while binding, so getCanSellTicket reflects a new
 * selection only after the matching row has been bound.
 */
package com.lanlatro.epark.merchant.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.CanSellTicket;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SendTicketCardAdapter extends CommonAdapter<CanSellTicket> {
    /**
     * Ticket object for the selected id, filled in by convert; it is null until a row with a
     * matching id binds.
     */
    private CanSellTicket canSellTicket;
    /**
     * Id of the selected ticket, compared with equals against each row's ticketsid.
     */
    private String ticketsid = "";

    public SendTicketCardAdapter(Context context, List<CanSellTicket> sLists) {
        super(context, sLists);
    }

    public CanSellTicket getCanSellTicket() {
        return this.canSellTicket;
    }

    public void setCanSellTicket(CanSellTicket canSellTicket) {
        this.canSellTicket = canSellTicket;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.merchant_send_ticket_item;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CanSellTicket ticket, int position) {
        TextView cardnum = (TextView) viewHolder.getView(R.id.cardnum);
        // getCansellnum must not return null here, or concat throws.
        cardnum.setText(ticket.getCansellnum().concat("张"));

        TextView yhq = (TextView) viewHolder.getView(R.id.yhq);
        yhq.setText(ticket.getTicketsname());


        ImageView checkedView = (ImageView) viewHolder.getView(R.id.checkeview);

        // The selection is cleared once it no longer matches the stored id, then set when a
        // matching row binds.
        if (this.canSellTicket != null && (this.ticketsid == null
                || !this.ticketsid.equals(this.canSellTicket.getTicketsid()))) {
            this.canSellTicket = null;
        }

        // For example, with ticketsid "7", the row whose ticket id is "7" shows the check and
        // becomes canSellTicket, and every other row hides its check.
        if (this.ticketsid != null && this.ticketsid.equals(ticket.getTicketsid())) {
            checkedView.setVisibility(View.VISIBLE);
            this.canSellTicket = ticket;
        } else {
            checkedView.setVisibility(View.GONE);
        }
    }


    public String getTicketsid() {
        return ticketsid;
    }

    public void setTicketsid(String ticketsid) {
        this.ticketsid = ticketsid;
    }
}
