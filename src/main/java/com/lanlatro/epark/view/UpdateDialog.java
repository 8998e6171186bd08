package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * Message dialog with a message, a smaller description under it and two buttons: custom button 1
 * (prompt_cal) and button 2 (prompt_sub). Texts and listeners may be set before or after show().
 */
public class UpdateDialog extends Dialog {

    private final Context context;
    private TextView tvMsg;
    private TextView tvMsgDes;
    private TextView btn1;
    private TextView btn2;

    private CharSequence msg;
    private CharSequence msgDes;
    private boolean hideBtn1;
    private View.OnClickListener btn2Listener;
    private String btn2Text;
    private int btn2TextColorRes;

    public UpdateDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        AppUiUtil.setViewsWith(context, 0.78, findViewById(R.id.prompt_layout));
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        tvMsgDes = (TextView) findViewById(R.id.prompt_text_des);
        btn1 = (TextView) findViewById(R.id.prompt_cal);
        btn2 = (TextView) findViewById(R.id.prompt_sub);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        applyViews();
    }

    private void applyViews() {
        if (tvMsg == null) return;
        tvMsg.setText(msg);
        tvMsgDes.setText(msgDes);
        tvMsgDes.setVisibility(TextUtils.isEmpty(msgDes) ? View.GONE : View.VISIBLE);
        btn1.setVisibility(hideBtn1 ? View.GONE : View.VISIBLE);
        if (btn2Text != null) btn2.setText(btn2Text);
        if (btn2TextColorRes != 0) btn2.setTextColor(ContextCompat.getColorStateList(context, btn2TextColorRes));
        btn2.setOnClickListener(btn2Listener);
    }

    /** Hides custom button 1, leaving button 2 alone. */
    public void hideCustomBtn1() {
        hideBtn1 = true;
        applyViews();
    }

    public void setProgressMsg(String msg) {
        this.msg = msg;
        applyViews();
    }

    /** The description under the message; empty hides it. */
    public void setProgressMsgDes(String msgDes) {
        this.msgDes = msgDes;
        applyViews();
    }

    /**
     * Sets button 2's listener, text and text colour (a colour or colour-selector resource; 0
     * keeps the layout's).
     */
    public void setButton2OnClickListener(View.OnClickListener listener, String text, int textColorRes) {
        this.btn2Listener = listener;
        this.btn2Text = text;
        this.btn2TextColorRes = textColorRes;
        applyViews();
    }
}
