/*
 * Shows read-only details of one ticket-history record in a cancellable dialog.
 * show(HistoryTicketInfo) first calls super.show(), because the ButterKnife bindings are created
 * in onCreate, which that call triggers, and then copies the record's fields into the bound text
 * views. The plain show() passes null, which opens the dialog without changing any text, so the
 * views keep their layout defaults or the previous record's values. The close icon's handler is
 * attached in onStart on every display.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.AccountInfo;
import com.lanlatro.epark.merchant.entity.HistoryTicketInfo;

import java.text.SimpleDateFormat;

public class TicketDetailDialog extends Dialog {

    @BindView(R.id.ticketname)
    TextView ticketname;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.takeperson)
    TextView takeperson;
    @BindView(R.id.tickettime)
    TextView tickettime;
    @BindView(R.id.sendperson)
    TextView sendperson;
    @BindView(R.id.taketicketmode)
    TextView taketicketmode;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.cancel)
    ImageView cancel;

    private HistoryTicketInfo mInfo;

    public TicketDetailDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_ticket_history_dialog);
        ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        initView();
    }

    private void initView() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(HistoryTicketInfo info) {

        super.show();

        mInfo = info;

        if (info != null) {
            ticketname.setText(info.getPkticketName());
            // Adds the currency unit to the price text; for example, "12" becomes "12元".
            price.setText(info.getPrice().concat("元"));
            takeperson.setText(info.getTakeperson());
            try {
                // buytime is read as epoch milliseconds and formatted in the device's default time
                // zone. A null or non-numeric value throws NumberFormatException, which is caught
                // here, so the time view keeps its previous text and the fields below are still
                // filled in.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tickettime.setText(sdf.format(Long.valueOf(info.getBuytime())));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            sendperson.setText(info.getSendperson());
            taketicketmode.setText(info.getReceivetypename());
            status.setText(info.getUsestatus());
        }
    }

    @Override
    public void show() {
        show(null);
    }

    private OnAccountManageClickListener mOnAccountManageClickListener;

    public void setOnAccountManageClickListener(OnAccountManageClickListener listener) {
        mOnAccountManageClickListener = listener;
    }

    public interface OnAccountManageClickListener {
        void onAccountManageClick(Dialog dialog, AccountInfo info);
    }

}
