/*
 * Collects a name and phone number for one account and hands them to a registered listener. In add
 * mode it builds a new AccountInfo; in edit mode it writes the values into the AccountInfo that
 * was passed in. show(AccountInfo) picks the mode from whether its argument is null, and the plain
 * show() always falls back to add mode. Views are looked up in onStart, which Dialog.show() runs
 * synchronously, so they exist only after super.show(). The OK button never closes the dialog
 * itself; the listener gets the dialog so it can close it.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.AccountInfo;

public class AccountManageDialog extends Dialog {
    private TextView txTitle;
    private EditText etName;
    private EditText etPhone;

    /**
     * Account being edited, or null in add mode. show(AccountInfo) sets it and the OK handler
     * reads it to choose the branch.
     */
    private AccountInfo mInfo;

    public AccountManageDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dialog_account_manage);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        initView();
    }

    private void initView() {
        txTitle = findViewById(R.id.merchant_account_manage_title);
        etName = findViewById(R.id.merchant_account_manage_name_et);
        etPhone = findViewById(R.id.merchant_account_manage_phone_et);

        View cancel = findViewById(R.id.merchant_account_manage_cancel);
        View ok = findViewById(R.id.merchant_account_manage_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, tapping OK does nothing and the dialog stays open.
                if (mOnAccountManageClickListener != null) {
                    if (mInfo == null) {//新增子账号
                        AccountInfo newInfo = new AccountInfo();
                        newInfo.setPhone(etPhone.getText().toString());
                        newInfo.setName(etName.getText().toString());
                        mOnAccountManageClickListener.onAccountManageClick(AccountManageDialog.this, newInfo, false);
                    } else {//编辑子账号
                        // The caller's AccountInfo is changed in place before the listener runs.
                        // It already holds the typed values even if the listener then rejects
                        // them.
                        AccountManageDialog.this.mInfo.setPhone(etPhone.getText().toString());
                        AccountManageDialog.this.mInfo.setName(etName.getText().toString());
                        mOnAccountManageClickListener.onAccountManageClick(AccountManageDialog.this, AccountManageDialog.this
                                .mInfo, true);
                    }
                }
            }
        });
    }


    /**
     * super.show() must come first because it triggers onCreate and onStart. Before that, txTitle
     * and both edit texts are still null.
     */
    public void show(AccountInfo info) {
        super.show();

        mInfo = info;
        if (info != null) {
            txTitle.setText("编辑账号");
            etName.setText(info.getName());
            etPhone.setText(info.getPhone());
            // Puts the cursor after the existing name so typing continues the name instead of
            // inserting at its start.
            etName.setSelection(etName.length());
        } else {
            txTitle.setText("新增账号");
            etName.setText("");
            etPhone.setText("");
        }
    }

    @Override
    public void show() {
        // Callers of the inherited no-argument show() therefore always get the add mode with empty
        // fields.
        show(null);
    }

    private OnAccountManageClickListener mOnAccountManageClickListener;

    public void setOnAccountManageClickListener(OnAccountManageClickListener listener) {
        mOnAccountManageClickListener = listener;
    }

    public interface OnAccountManageClickListener {
        /**
         * isEdit is false with a freshly built AccountInfo. It is true with the same instance that
         * was given to show(AccountInfo).
         */
        void onAccountManageClick(Dialog dialog, AccountInfo info, boolean isEdit);
    }

}
