package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plate keyboard shown under the plate cells. setKeyboard(cell) picks the keys for the plate
 * cell being typed: cell 0 the province characters, cell 1 the letters, later cells digits and
 * letters, and the seventh cell also the special endings (港 澳 学 警 挂 领). I and O are left
 * out, as plates do not use them. Keys, delete and done are reported to the OnTextListener.
 * A new keyboard shows the letters: the plate cells start on cell 1, after the preset province.
 */
public class CarKeyboardView extends LinearLayout implements View.OnClickListener {

    private static final String[] PROVINCES = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",
            "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云",
            "桂", "琼", "青", "新", "藏"};
    private static final String DIGITS = "1234567890";
    private static final String[] LETTER_ROWS = {"QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    private static final String[] SPECIALS = {"港", "澳", "学", "警", "挂", "领"};
    private static final int COLUMNS = 10;
    private static final int SPECIAL_CELL = 6;

    private static final String KEY_DELETE = "删除";
    private static final String KEY_SURE = "完成";

    private OnTextListener listener;
    /** Key set shown: 0 provinces, 1 letters, 2 digits and letters, 3 with the special endings. */
    private int keyboardMode = -1;

    public CarKeyboardView(Context context) {
        this(context, null);
    }

    public CarKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        int pad = dp(3);
        setPadding(pad, pad, pad, pad);
        setKeyboard(1);
    }

    public void setOnTextItemOnClickListener(OnTextListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the keys for the plate cell with this index.
     */
    public void setKeyboard(int cell) {
        int mode = cell <= 0 ? 0 : cell == 1 ? 1 : cell == SPECIAL_CELL ? 3 : 2;
        if (mode == keyboardMode) return;
        keyboardMode = mode;
        removeAllViews();
        if (mode == 0) {
            for (int start = 0; start < PROVINCES.length; start += 8) {
                String[] row = new String[Math.min(8, PROVINCES.length - start)];
                System.arraycopy(PROVINCES, start, row, 0, row.length);
                addRow(row, start + 8 >= PROVINCES.length);
            }
            return;
        }
        if (mode != 1) {
            addRow(split(DIGITS), false);
        }
        for (int i = 0; i < LETTER_ROWS.length; i++) {
            addRow(split(LETTER_ROWS[i]), i == LETTER_ROWS.length - 1 && mode != 3);
        }
        if (mode == 3) {
            addRow(SPECIALS, true);
        }
    }

    private static String[] split(String keys) {
        String[] out = new String[keys.length()];
        for (int i = 0; i < keys.length(); i++) {
            out[i] = String.valueOf(keys.charAt(i));
        }
        return out;
    }

    /** One row of keys; the last row also gets the delete and done keys. */
    private void addRow(String[] keys, boolean lastRow) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setWeightSum(COLUMNS);
        for (String key : keys) {
            row.addView(newKey(key, Color.WHITE), keyParams(1));
        }
        if (lastRow) {
            row.addView(newKey(KEY_DELETE, Color.parseColor("#ADB3BC")), keyParams(1.5f));
            row.addView(newKey(KEY_SURE, Color.parseColor("#3B8AF0")), keyParams(1.5f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private LayoutParams keyParams(float weight) {
        LayoutParams lp = new LayoutParams(0, dp(42), weight);
        int margin = dp(2);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    private TextView newKey(String text, int color) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.length() > 1 ? 14 : 17);
        key.setTextColor(KEY_SURE.equals(text) ? Color.WHITE : Color.BLACK);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(4));
        key.setBackground(bg);
        key.setOnClickListener(this);
        return key;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        String text = ((TextView) v).getText().toString();
        if (KEY_DELETE.equals(text)) {
            listener.onDelete();
        } else if (KEY_SURE.equals(text)) {
            listener.onSure();
        } else {
            listener.onText(text);
        }
    }

    public interface OnTextListener {
        void onText(String text);

        void onSure();

        void onDelete();
    }
}
