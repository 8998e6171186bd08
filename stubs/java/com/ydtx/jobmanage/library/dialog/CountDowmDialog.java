/**
 * Stand-in for the countdown dialog of com.ydtx.jobmanage.library: a notice dialog with a content text and a close
 * button; once shown it counts down a few seconds, showing the seconds left on the close button and telling the
 * listener each second. Closing is left to the caller's click listener on close.
 */
package com.ydtx.jobmanage.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ydtx.jobmanage.library.interfaces.OnDialogCountDownLisener;

public class CountDowmDialog extends Dialog {

    private static final long COUNT_DOWN_MILLIS = 5000;
    private static final String CLOSE_TEXT = "关闭";

    public TextView content;
    public TextView close;
    private OnDialogCountDownLisener mListener;
    private CountDownTimer mTimer;

    public CountDowmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        close = new TextView(context);
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, pad, 0, 0);
        close.setText(CLOSE_TEXT);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOnDialogCountDownLisener(OnDialogCountDownLisener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                close.setText(CLOSE_TEXT + "(" + (millisUntilFinished + 999) / 1000 + "s)");
                if (mListener != null) {
                    mListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                close.setText(CLOSE_TEXT);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        }.start();
    }

    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.dismiss();
    }
}
