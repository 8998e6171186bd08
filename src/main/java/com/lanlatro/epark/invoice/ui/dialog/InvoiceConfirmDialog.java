/*
 * Shows a confirmation popup that summarises an invoice application before it is sent. A caller
 * uses one of the parameterised show methods. That method first calls the base Dialog show, so
 * onCreate inflates the layout and onStart looks up the views; it then fills the text fields and
 * hides rows whose values are empty. Whether an address is given decides which bank rows may
 * appear and which phone label is used. The confirm and close buttons get the caller's listeners,
 * or plain dismiss handlers when none is given; the no-argument show does nothing.
 */
package com.lanlatro.epark.invoice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

public class InvoiceConfirmDialog extends Dialog {

    private TextView tvTitleType, tvTaxNum, tvAddress, tvContent, tvAmount, tvEmail, tvPhone;

    private TextView khhaccount, khhname;
    private TextView phonelabel;
    private View btnConfirm, btnClose;

    /**
     * Whole row containers are switched between VISIBLE and GONE, so an empty tax number or
     * address removes the row together with its label.
     */
    private View layoutTaxNum, layoutAddress;

    /**
     * The bank name and account rows can only become visible when an address is present; otherwise
     * they are hidden whatever bank values are passed.
     */
    private View layoutkhhname, layoutaccount;

    public InvoiceConfirmDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hz_dialog_invoice_apply_confirm);
        // Back and outside touches dismiss the dialog directly, so neither path runs the close
        // listener set in show.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The views are looked up in onStart rather than onCreate, so this runs again each time
        // the dialog starts; every lookup reads the same content view, so the fields end up
        // pointing at the same views.
        initView();
    }

    private void initView() {
        View rootView = findViewById(R.id.root_sec_confirm_layout);
        AppUiUtil.setViewsWith(rootView.getContext(), 0.78, rootView);

        tvTitleType = (TextView) findViewById(R.id.invoice_apply_title_type);

        layoutTaxNum = findViewById(R.id.invoice_apply_tax_num_layout);
        tvTaxNum = (TextView) findViewById(R.id.invoice_apply_tax_num);

        layoutAddress = findViewById(R.id.invoice_apply_address_layout);

        layoutaccount = findViewById(R.id.invoice_apply_khhaccount_layout);
        layoutkhhname = findViewById(R.id.invoice_apply_khhname_layout);
        tvAddress = (TextView) findViewById(R.id.invoice_apply_address);

        phonelabel = (TextView) findViewById(R.id.phonelabel);

        khhaccount = (TextView) findViewById(R.id.invoice_apply_khhaccount);
        khhname = (TextView) findViewById(R.id.invoice_apply_khhname);

        tvContent = (TextView) findViewById(R.id.invoice_apply_content);
        tvAmount = (TextView) findViewById(R.id.invoice_apply_amount);
        tvEmail = (TextView) findViewById(R.id.invoice_apply_email);
        tvPhone = (TextView) findViewById(R.id.invoice_apply_phone);
        btnClose = findViewById(R.id.invoice_apply_close);
        btnConfirm = findViewById(R.id.invoice_apply_confirm);
    }

    public void show(String invoiceType, String titleType, String taxNum,
                     String address, String content, String amount, String email,
                     String phone,String khhname,String khhaccount , View.OnClickListener onConfirm) {
        // Passes null as the close listener, so the close button falls back to dismiss. The
        // khhname and khhaccount values arrive positionally as bankname and bankaccount.
        show(invoiceType, titleType, taxNum, address, content, amount, email,phone,khhname,khhaccount, onConfirm, null);
    }

    public void show(String invoiceType, String titleType, String taxNum,
                     String address, String content, String amount, String email,
                     String phone,String bankname,String bankaccount, View.OnClickListener onConfirm, View.OnClickListener onClose) {
        // This must come before any setText. On the first show it triggers onCreate and onStart,
        // and that is what assigns the view fields. Calling this.show() instead would reach the
        // empty override below and the fields would stay null.
        super.show();
        tvTitleType.setText(titleType == null ? "" : titleType);
        if (taxNum != null && !taxNum.isEmpty()) {
            tvTaxNum.setText(taxNum);
            layoutTaxNum.setVisibility(View.VISIBLE);
        } else {
            layoutTaxNum.setVisibility(View.GONE);
        }
        // With an address, each bank row shows only if its own value is non-empty, and the label
        // switches to the contact wording. With an empty or null address, all three rows are
        // hidden and the label reads as a mobile number.
        if (address != null && !address.isEmpty()) {
            tvAddress.setText(address);
            layoutAddress.setVisibility(View.VISIBLE);
            if (bankname != null && !"".equals(bankname) && bankname.length() > 0) {
                layoutkhhname.setVisibility(View.VISIBLE);
                khhname.setText(bankname);
            } else {
                layoutkhhname.setVisibility(View.GONE);
            }

            if (bankaccount != null && !"".equals(bankaccount) && bankaccount.length() > 0) {
                layoutaccount.setVisibility(View.VISIBLE);
                khhaccount.setText(bankaccount);
            } else {
                layoutaccount.setVisibility(View.GONE);
            }
            phonelabel.setText("联系方式：");

        } else {
            layoutkhhname.setVisibility(View.GONE);
            layoutaccount.setVisibility(View.GONE);
            layoutAddress.setVisibility(View.GONE);
            phonelabel.setText("手机号码：");

        }
        // Null values become empty strings, so text left over from an earlier show of this same
        // dialog is always overwritten.
        tvContent.setText(content == null ? "" : content);
        tvAmount.setText(amount == null ? "" : amount);
        tvEmail.setText(email == null ? "" : email);
        tvPhone.setText(phone == null ? "" : phone);
        // Without a caller listener, each button only dismisses. With one, the caller's listener
        // replaces dismissal, so it must dismiss the dialog itself if needed.
        View.OnClickListener _onClose = onClose == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onClose;
        View.OnClickListener _onConfirm = onConfirm == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : onConfirm;
        btnConfirm.setOnClickListener(_onConfirm);
        btnClose.setOnClickListener(_onClose);
    }


    /**
     * Left empty on purpose, so a bare show() displays nothing; the parameterised overloads reach
     * the real Dialog show through super.show().
     */
    @Deprecated
    @Override
    public void show() {

    }

}
