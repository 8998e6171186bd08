/*
 * Shows one points-exchange item and passes it to a listener only after the agreement box is
 * ticked. show(entity) calls super.show(), which runs onStart and so looks up the views; only then
 * are the item's values written into them. A clickable span on the rule text opens a hint dialog
 * that is created once and then reused.
 */
package com.lanlatro.epark.mine.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResIntegralGoodsEntity;

import urils.lanlatro.com.ecarutils.Utils.ToastUtils;

public class IntegralExchangeDialog extends Dialog {
    /**
     * May be null; clickExchange checks it before calling.
     */
    private OnExchangeClickListener listener;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvName1;
    private TextView tvName2;
    private TextView tvAmount;
    private TextView tvType;
    private TextView btnExchange;
    private CheckBox checkBox;

    /**
     * Set by show(entity) and handed back to the listener; plain show() leaves the previous value,
     * or null.
     */
    private ResIntegralGoodsEntity entity;

    /**
     * Created on the first tap of the rule link and shown again on later taps.
     */
    private IntegralExchangeHintDialog hintDialog;

    public IntegralExchangeDialog(Context context, OnExchangeClickListener listener) {
        super(context, R.style.CustomProgressDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_dialog_exchange);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the span, the click listeners and the view lookups are redone
        // each time the dialog is shown.
        initView();
    }

    private void initView() {
        TextView tvRule = (TextView) findViewById(R.id.tv_exchange_rule);
        String hintStr = "同意" + "《积分兑换规则》";
        final String hintClickStr = "《积分兑换规则》";
        // With the two-character prefix and the eight-character bracketed title, start is 2 and
        // end is 10. The span therefore covers exactly the title.
        int start = hintStr.indexOf(hintClickStr);
        int end = start + hintClickStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder(hintStr);
        ClickableSpan onClickCar = new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文本的颜色
                ds.setColor(getContext().getResources().getColor(R.color.text_theme_01));
            }

            @Override
            public void onClick(View view) {

                if (hintDialog == null)
                    hintDialog = new IntegralExchangeHintDialog(getContext());
                hintDialog.show();
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        style.setSpan(onClickCar, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRule.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvRule.setMovementMethod(LinkMovementMethod.getInstance());

        btnExchange = (TextView) findViewById(R.id.btn_exchange);
        btnExchange.setOnClickListener(v -> clickExchange());

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        checkBox = (CheckBox) findViewById(R.id.cb_agree);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_exchange_subtitle);
        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvType = (TextView) findViewById(R.id.tv_type);
    }

    public void show(ResIntegralGoodsEntity entity) {
        this.entity = entity;
        // Must come before the view access below, because the fields are only assigned in initView
        // during onStart.
        super.show();

        // The box is reset on every show, so each exchange needs a fresh agreement.
        checkBox.setChecked(false);
        //是否满足兑换
        if (entity.getIsExchange() == 1) {
            // Only an isExchange of 1 enables the button; any other value, such as 0, takes the
            // else branch and disables it.
            tvTitle.setText("积分兑换");
            btnExchange.setEnabled(true);
        } else {
            tvTitle.setText("积分不足");
            btnExchange.setEnabled(false);
        }


        tvAmount.setText(entity.getAmount());
        // The same name is written to both name views.
        tvName1.setText(entity.getName());
        tvName2.setText(entity.getName());
        tvType.setText(entity.getTypeStr());

        // The score is inserted through %s, so a score of 100 gives the text ending in 100
        // followed by the points word.
        tvSubTitle.setText(String.format("本次兑换将消耗%s积分", entity.getScore()));


    }

    private void clickExchange() {
        // While the box is unticked, a toast is shown and the dialog stays open. When it is
        // ticked, closing the dialog is left to the listener.
        if (!checkBox.isChecked()) {
            ToastUtils.showToastShort(getContext(), "请先同意《积分兑换规则》");
        } else {
            if (listener != null)
                listener.onClick(entity);
        }
    }

    public interface OnExchangeClickListener {
        void onClick(ResIntegralGoodsEntity entity);
    }
}
