/*
 * Asks the user to confirm enabling, disabling or removing one account, then reports the flag and
 * account to a listener. showtips reuses the same layout as a plain message box whose OK button
 * only closes it. The inherited no-argument show() is overridden to do nothing, so the dialog
 * appears only through show(AccountInfo, String) or showtips. Views are bound in onStart, which
 * runs inside super.show(), so every entry point shows the dialog before it touches txContent.
 * Cancel always dismisses; in confirm mode, OK leaves closing to the listener.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.AccountInfo;

public class AccountManageTipsDialog extends Dialog {
    /**
     * Flag values given to show and passed back unchanged to the listener. The switch in show
     * recognises only these three.
     */
    public final static String FLAG_ENABLE = "1";
    public final static String FLAG_DISABLE = "2";
    public final static String FLAG_REMOVE = "3";
    private TextView txContent;

    private TextView ok;
    private AccountInfo mInfo;
    private String mFlag;

    public AccountManageTipsDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dialog_account_manage_tips);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        initView();
    }

    /**
     * Empty override, so calling show() with no arguments never displays this dialog.
     */
    @Override
    @Deprecated
    public void show() {
    }

    /**
     * Runs on every onStart, so each show re-attaches the confirm handler to OK, even after
     * showtips has replaced it.
     */
    private void initView() {
        txContent = findViewById(R.id.merchant_account_manage_content);

        View cancel = findViewById(R.id.merchant_account_manage_cancel);
        ok = findViewById(R.id.merchant_account_manage_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After showtips without an earlier show(info, flag), mFlag and mInfo are still
                // null, and this guard keeps the listener from being called.
                if (mOnAccountManageTipsClickListener != null && mFlag != null && mInfo != null) {
                    mOnAccountManageTipsClickListener.onAccountManageTipsClick(AccountManageTipsDialog.this, mFlag, mInfo);
                }
            }
        });
    }

    /**
     * When info is non-null, flag must also be non-null, because a switch on a null String throws
     * NullPointerException. Both values are stored even when info is null or the flag is unknown,
     * and in those cases the dialog stays hidden.
     */
    public void show(AccountInfo info, String flag) {
        mFlag = flag;
        mInfo = info;
        if (info != null) {
            switch (flag) {
                case FLAG_ENABLE:
                    // Each case calls super.show() before setText because txContent is bound only
                    // in onStart.
                    super.show();
                    txContent.setText("您确定要启用用户【".concat(info.getName()).concat("】？"));
                    break;
                case FLAG_DISABLE:
                    super.show();
                    txContent.setText("您确定要禁用用户【".concat(info.getName()).concat("】？"));
                    break;
                case FLAG_REMOVE:
                    super.show();
                    txContent.setText("您确定要删除用户【".concat(info.getName()).concat("】？"));
                    break;
            }
        }
    }

    /**
     * The dismiss-only handler must be set after super.show(), because the onStart inside
     * super.show() restores the confirm handler. The text size and button label set here stay in
     * place for later shows.
     */
    public void showtips(String message) {
        super.show();
        txContent.setText(message);
        txContent.setTextSize(14F);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setText("确认");
    }

    private OnAccountManageTipsClickListener mOnAccountManageTipsClickListener;

    public void setOnAccountManageTipsClickListener(OnAccountManageTipsClickListener listener) {
        mOnAccountManageTipsClickListener = listener;
    }

    public interface OnAccountManageTipsClickListener {
        void onAccountManageTipsClick(Dialog dialog, String flag, AccountInfo info);
    }

}
