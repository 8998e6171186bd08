/*
 * Dialog that shows invoice details for a second confirmation: company, email, amount and an
 * optional company code, with submit and close buttons. The content view is set in onCreate and
 * its views are looked up in onStart, so setSecData and setBtnCallBack work only after show() has
 * run; before that the view fields are null.
 */
package com.lanlatro.epark.mine.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

public class InvoiceSecConfirmDialog extends Dialog{
    private TextView txSecCompony,txSecEmail,txSecMoney,txCompanyCode;
    private View rootViewSec,llCompanyCode;
    private Button btnSub,btnClose;

    public InvoiceSecConfirmDialog(Context context){
        super(context, R.style.CustomProgressDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invoice_apply_sec_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show and re-finds the same views from the content view set once in
        // onCreate.
        initView();
    }

    private void initView(){
        rootViewSec = findViewById(R.id.root_sec_confirm_layout);
        //视图自适应缩放
        AppUiUtil.setViewsWith(rootViewSec.getContext(), 0.78, rootViewSec);
        txSecCompony = (TextView) findViewById(R.id.tx_invoice_sec_company);
        llCompanyCode = findViewById(R.id.ll_company_code);
        txCompanyCode = (TextView) findViewById(R.id.tx_company_code);
        txSecEmail = (TextView) findViewById(R.id.tx_invoice_sec_email);
        txSecMoney = (TextView) findViewById(R.id.tx_invoice_sec_money);
        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = (Button) findViewById(R.id.btn_sec_cal);
    }

    public void setSecData(String company, String email, String money,String companyCode) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        txSecCompony.setText(company);
        txSecEmail.setText(email);
        // The amount is formatted by MathsUtil and suffixed with the yuan sign 元.
        txSecMoney.setText(MathsUtil.formatMoneyData(money)+"元");
        // A null or empty code hides the whole company code row rather than showing a blank value.
        if(TextUtils.isEmpty(companyCode)){
            llCompanyCode.setVisibility(View.GONE);
        }else{
            txCompanyCode.setText(companyCode);
            llCompanyCode.setVisibility(View.VISIBLE);
        }

    }

    public void setBtnCallBack(View.OnClickListener submitListener, View.OnClickListener closeListener){
        // A null submit listener leaves the submit button's current listener in place.
        if(submitListener!=null)
            btnSub.setOnClickListener(submitListener);

        // Without a close listener, close only hides the dialog, so it can be shown again later.
        if(closeListener!=null)
            btnClose.setOnClickListener(closeListener);
        else
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
    }

}
