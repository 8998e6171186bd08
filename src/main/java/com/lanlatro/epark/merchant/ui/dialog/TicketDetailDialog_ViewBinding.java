/*
 * Binds the eight views of TicketDetailDialog from a supplied root and sets them back to null in
 * unbind. They are seven text fields for the ticket's name, price, people, time, mode and status,
 * plus a cancel image. No click listeners are set here.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanlatro.epark.R;

/**
 * Binds the views and clicks that TicketDetailDialog declares with ButterKnife annotations.
 */
public class TicketDetailDialog_ViewBinding implements Unbinder {
  private TicketDetailDialog target;

  public TicketDetailDialog_ViewBinding(final TicketDetailDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // carry all eight ids with these widget types.
    target.ticketname = Utils.findRequiredViewAsType(source, R.id.ticketname, "field 'ticketname'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.takeperson = Utils.findRequiredViewAsType(source, R.id.takeperson, "field 'takeperson'", TextView.class);
    target.tickettime = Utils.findRequiredViewAsType(source, R.id.tickettime, "field 'tickettime'", TextView.class);
    target.sendperson = Utils.findRequiredViewAsType(source, R.id.sendperson, "field 'sendperson'", TextView.class);
    target.taketicketmode = Utils.findRequiredViewAsType(source, R.id.taketicketmode, "field 'taketicketmode'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketDetailDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references once it is unbound.
    target.ticketname = null;
    target.price = null;
    target.takeperson = null;
    target.tickettime = null;
    target.sendperson = null;
    target.taketicketmode = null;
    target.status = null;
    target.cancel = null;
  }
}
