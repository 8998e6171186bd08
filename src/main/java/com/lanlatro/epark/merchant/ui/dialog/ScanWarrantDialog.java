/*
 * Shows a large authorization dialog whose agree button counts down in its label once per second.
 * The dialog is itself the Runnable posted on the agree button. show() schedules the first tick
 * one second later, each tick reposts itself until the count reaches zero, and dismiss() removes
 * any pending tick. Agree dismisses and then forwards the tapped view to an optional click
 * listener; cancel only dismisses. Touching outside does not close it.
 */
package com.lanlatro.epark.merchant.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatro.epark.R;

public class ScanWarrantDialog extends Dialog implements Runnable {
    Context mContext;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.agree)
    Button agree;

    /**
     * Seconds left on the agree label. show() resets it to 4 before the first tick fires, so the
     * labels run 4s, 3s, 2s, 1s, and the fifth tick, about five seconds after show, enables the
     * button.
     */
    private int counts = 5;

    public ScanWarrantDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_warrant_layout);
        initSize();
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // agree is bound in onCreate. Dialog.show() runs onCreate on first display, so the button
        // exists here unless the binding failed.
        if (agree != null) {
            agree.postDelayed(this, 1000);
        }
        counts = 4;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Without this, a pending tick would keep reposting itself on the button after the dialog
        // is closed.
        agree.removeCallbacks(this);
    }

    @OnClick({R.id.cancel, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.agree:
                // The dialog is already dismissed when the listener runs.
                this.dismiss();
                if (onClickListener != null)
                    onClickListener.onClick(view);
                break;
        }
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    View.OnClickListener onClickListener;

    // Counts down on the agree button once per second until it becomes enabled
    @Override
    public void run() {

        if (agree == null)
            return;
        if (counts > 0 && agree != null) {
            agree.setText("同意(" + counts + "s)");
            counts--;
            agree.postDelayed(this, 1000);
        } else {
            agree.setText("同意");
            agree.setText("同意");
            agree.setEnabled(true);
            agree.removeCallbacks(this);
        }
    }

    private void initSize() {

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The context is cast to Activity, so building this dialog with any other Context throws
        // ClassCastException. The size is 90% of the display in each direction; for example, a
        // 1080x1920 display gives 972x1728.
        p.width = (int) ((((Activity) mContext)).getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
        p.height = (int) ((((Activity) mContext)).getWindowManager().getDefaultDisplay().getHeight() * 0.90f);
        getWindow().setAttributes(p);


    }

}
