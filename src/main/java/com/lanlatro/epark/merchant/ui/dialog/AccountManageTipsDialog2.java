/*
 * Confirms enabling, disabling or removing one account and reports the choice to a listener, using
 * a layout that also has a title view. It also offers two message-box modes whose OK button only
 * dismisses. show(String) hides the title, while showtips leaves it as it is. The no-argument
 * show() does nothing, so the dialog appears only through these entry points. Views are bound in
 * onStart, which super.show() runs, so each entry point shows the dialog before touching any view.
 * Cancel always dismisses.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.merchant.entity.AccountInfo;

public class AccountManageTipsDialog2 extends Dialog {
    public final static String FLAG_ENABLE = "1";
    public final static String FLAG_DISABLE = "2";
    public final static String FLAG_REMOVE = "3";
    private TextView txContent;
    /**
     * Title view. Only show(String) changes it, hiding it with GONE, and no other path makes it
     * visible again.
     */
    private TextView merchant_account_manage_title;
    private TextView ok;
    private AccountInfo mInfo;
    private String mFlag;


    public AccountManageTipsDialog2(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_dialog_account_manage_tips2);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        initView();
    }

    /**
     * Empty override, so show() with no arguments never opens this dialog.
     */
    @Override
    @Deprecated
    public void show() {

    }

    /**
     * Called on every onStart, so each show puts the confirm handler back on OK after a
     * message-box mode has replaced it.
     */
    private void initView() {
        txContent = findViewById(R.id.merchant_account_manage_content);
        merchant_account_manage_title= findViewById(R.id.merchant_account_manage_title);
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
                // A message-box mode without an earlier account confirmation leaves mFlag and
                // mInfo null, and then this guard skips the listener.
                if (mOnAccountManageTipsClickListener != null && mFlag != null && mInfo != null) {
                    mOnAccountManageTipsClickListener.onAccountManageTipsClick(AccountManageTipsDialog2.this, mFlag, mInfo);
                }
            }
        });
    }

    /**
     * Message box without a title. It matches showtips except that it hides the title. Its OK
     * handler is set after super.show() so that the rebinding in onStart does not overwrite it.
     */
    public void show(String message) {
        super.show();
        merchant_account_manage_title.setVisibility(View.GONE);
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

    /**
     * flag must be non-null whenever info is non-null, because switching on a null String throws
     * NullPointerException. An unknown flag or a null info stores both values but never shows the
     * dialog.
     */
    public void show(AccountInfo info, String flag) {
        mFlag = flag;
        mInfo = info;
        if (info != null) {
            switch (flag) {
                case FLAG_ENABLE:
                    // super.show() comes before setText in each case because txContent is bound
                    // only in onStart.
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
     * Same as show(String) but leaves the title's visibility unchanged. The 14sp text size and the
     * new OK label stay in place for later shows.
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
