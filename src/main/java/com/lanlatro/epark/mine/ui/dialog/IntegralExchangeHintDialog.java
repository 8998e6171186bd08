/*
 * Lists the points-exchange rules from SettingPreferences, one TextView per rule, inside a
 * LinearLayout. The rows are built in onCreate, which runs once per dialog instance. Because
 * IntegralExchangeDialog reuses one instance, the list keeps the rules read at the first show.
 * Both buttons only dismiss the dialog.
 */
package com.lanlatro.epark.mine.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.mine.entity.ResIntegralRuleEntity;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.List;

public class IntegralExchangeHintDialog extends Dialog {

    public IntegralExchangeHintDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_dialog_exchange_hint);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Building in onCreate rather than onStart stops rows from being added again each time the
        // dialog is reshown.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());

        LinearLayout layout = (LinearLayout) findViewById(R.id.integral_rule_layout);
        // Used without a null check; an empty list leaves the layout with no rule rows.
        List<ResIntegralRuleEntity> rules = SettingPreferences.getInstance().getIntegralRule();

        // Each rule gets a new TextView at size 12 in grey, with side margins and a top margin
        // that depends on its position.
        for (int i = 0; i < rules.size(); i++) {
            ResIntegralRuleEntity entity = rules.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(entity.getContent());
            tv.setTextSize(12);
            tv.setTextColor(Color.parseColor("#999999"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The margin values pass through DataFormatUtil.setDip2px before being set on the
            // params.
            params.leftMargin = DataFormatUtil.setDip2px(getContext(), 20);
            params.rightMargin = DataFormatUtil.setDip2px(getContext(), 20);
            // The first row gets a top margin of 16 and every later row gets 5, so three rules
            // give 16, 5 and 5.
            if (i == 0) {
                params.topMargin = DataFormatUtil.setDip2px(getContext(), 16);
            }else {
                params.topMargin = DataFormatUtil.setDip2px(getContext(), 5);
            }
            tv.setLayoutParams(params);
            layout.addView(tv);
        }
    }
}
