/*
 * Shows a cancelable confirmation dialog for a parking order: it fills four text fields and wires
 * a confirm and a close button when a show(...) overload with arguments is called. Views are
 * looked up in onStart, which Dialog.show() triggers, so the overloads call super.show() before
 * touching any field. The no-argument show() is left empty, so the dialog can only appear through
 * the overloads. setNeedapprove toggles one extra line and relies on that same lookup having run.
 */
package com.lanlatro.epark.reservedparkingspace.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

public class OrderedConfirmDialog extends Dialog {
    private TextView ploname;
    private TextView carnumber;
    private TextView ordereddate;
    private TextView orderedtime;
    private TextView needapprove;

    private View btnClose;
    private View btnConfirm;

    public OrderedConfirmDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdz_dialog_plo_ordered_confirm);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    protected void onStart() {
        super.onStart();
        // Runs on every start, so the view fields are fetched again each time the dialog is shown;
        // they stay null until the first show.
        initView();
    }

    private void initView() {
        View root = findViewById(R.id.root_sec_confirm_layout);
        AppUiUtil.setViewsWith(root.getContext(), 0.78, root);
        ploname = (TextView) findViewById(R.id.ploname);
        carnumber = (TextView) findViewById(R.id.carnumber);
        ordereddate = (TextView) findViewById(R.id.ordereddate);
        orderedtime = (TextView) findViewById(R.id.orderedtime);
        needapprove = (TextView) findViewById(R.id.needapprove);

        btnClose = findViewById(R.id.invoice_apply_close);
        btnConfirm = findViewById(R.id.invoice_apply_confirm);

    }

    /**
     * Without a close listener, the close button falls back to dismissing the dialog.
     */
    public void show(String ploname, String carnumber, String ordereddate, String orderedtime,
                     View.OnClickListener confirmListener) {
        show(ploname, carnumber, ordereddate, orderedtime, confirmListener, null);
    }

    public void show(String ploname, String carnumber, String ordereddate, String orderedtime,
                     View.OnClickListener confirmListener, View.OnClickListener closeListener) {
        // Must come first: it runs onCreate and onStart, which assign the TextView fields set
        // below.
        super.show();
        this.ploname.setText(ploname != null ? ploname : "");
        this.carnumber.setText(carnumber != null ? carnumber : "");
        this.ordereddate.setText(ordereddate != null ? ordereddate : "");
        this.orderedtime.setText(orderedtime != null ? orderedtime : "");

        // Listeners are replaced on every show. A null listener becomes one that only dismisses,
        // so either button still closes the dialog; a listener from the caller must dismiss the
        // dialog itself if the dialog should close.
        View.OnClickListener closeLis = closeListener != null ? closeListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        View.OnClickListener confirmLis = confirmListener != null ? confirmListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        btnConfirm.setOnClickListener(confirmLis);
        btnClose.setOnClickListener(closeLis);
    }

    /**
     * Uses the view found in onStart, so call this after show(...). GONE also removes the line's
     * space from the layout.
     */
    public void setNeedapprove(boolean need) {
        if (need) {
            needapprove.setVisibility(View.VISIBLE);
        } else {
            needapprove.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty so a plain show() call displays nothing; the overloads above reach the framework
     * through super.show().
     */
    @Override
    @Deprecated
    public void show() {

    }
}
