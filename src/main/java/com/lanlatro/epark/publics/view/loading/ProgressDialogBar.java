/*
 * Spinner-only dialog: a bare ProgressBar on a transparent, undimmed window that a touch outside
 * cannot close.
 */
package com.lanlatro.epark.publics.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的转圈对话框（请求进行中显示）
 */
public class ProgressDialogBar extends Dialog {

    public ProgressDialogBar(Context context) {
        super(context);
        // This must come before setContentView, since Android refuses window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of zero keeps the screen behind at full brightness.
            getWindow().setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }
}
