/*
 * Keeps a hidden EditText and a row of TextView boxes in step. Every text change goes through
 * afterTextChanged, which sanitizes the text, writes the cleaned version back if it differs, then
 * calls onInput to redraw the boxes, switch the keyboard type and notify the listener. Changes to
 * the count, the letter positions or the shown text reapply the current text through setText, so
 * the same path runs. buildBoxes recreates the boxes only when the count changes; refreshBoxes
 * only updates their text and borders.
 */
package com.lanlatro.epark.trinity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 分格输入编号（泊位号、充电桩号）：一排 N 个格子，每格一个字符。
 * <p>
 * One transparent EditText over the row of boxes takes the input; the boxes show its characters.
 * Positions given to {@link #setGroCharLoc} take letters or digits (letters are upper-cased), all
 * other positions digits only. Every change of the text is reported to
 * {@link OnInputFinishListener} with the whole current text, so callers act once its length equals
 * the box count.
 */
public class GroupEditTextViewNew extends FrameLayout {

    private static final int DEFAULT_COUNT = 6;
    private static final int COLOR_BORDER = 0xFFDDDDDD;
    private static final int COLOR_BORDER_CURRENT = 0xFF1E88E5;
    private static final int COLOR_TEXT = 0xFF333333;

    private final LinearLayout mBoxLayout;
    private final EditText mEditText;
    /**
     * Always positive: setGroParkNumType replaces 0 or less with DEFAULT_COUNT.
     */
    private int mCount = DEFAULT_COUNT;
    private final Set<Integer> mCharLoc = new HashSet<>();
    /**
     * Set while afterTextChanged writes back cleaned text, so the nested watcher call returns at
     * once instead of sanitizing again.
     */
    private boolean mSelfChange;
    /**
     * Starts at -1 so the first updateInputType call always applies a type.
     */
    private int mLastInputClass = -1;
    /**
     * The last text reported; a change that leaves the text the same is not reported again.
     */
    private String mLastText = "";
    private OnInputFinishListener mOnInputFinishListener;

    /**
     * 输入变化回调：参数为当前完整输入
     */
    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }

    public GroupEditTextViewNew(Context context) {
        this(context, null);
    }

    public GroupEditTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxLayout = new LinearLayout(context);
        mBoxLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mBoxLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setSingleLine(true);
        mEditText.setPadding(0, 0, 0, 0);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSelfChange) return;
                String clean = sanitize(s.toString());
                // Example: count 6, no letter positions, typed "12a3" cleans to "123"; the text is
                // replaced and the cursor moved to the end.
                if (!clean.equals(s.toString())) {
                    mSelfChange = true;
                    mEditText.setText(clean);
                    mEditText.setSelection(clean.length());
                    mSelfChange = false;
                }
                // Runs for cleaned and unchanged text alike, so the boxes always follow the
                // EditText.
                onInput(clean);
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshBoxes();
            }
        });
        buildBoxes();
        updateInputType();
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        mOnInputFinishListener = listener;
    }

    /**
     * 设置格子数（编号长度），已输入的超长部分被截去
     */
    public GroupEditTextViewNew setGroParkNumType(int count) {
        mCount = count > 0 ? count : DEFAULT_COUNT;
        // LengthFilter stops typing past the box count; setFilters replaces any filters set
        // earlier.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCount)});
        buildBoxes();
        String text = mEditText.getText().toString();
        if (text.length() > mCount) {
            // setText fires the watcher, which refreshes the boxes and input type through onInput.
            setText(text.substring(0, mCount));
        } else {
            // The text is unchanged here and no watcher call follows, so the new boxes are filled
            // by hand.
            refreshBoxes();
            updateInputType();
        }
        return this;
    }

    /**
     * 可输入字母的位置（从 0 开始），其余位置只能输入数字
     */
    public void setGroCharLoc(Integer... positions) {
        mCharLoc.clear();
        if (positions != null) {
            mCharLoc.addAll(Arrays.asList(positions));
        }
        // Reapplying the same text fires the watcher, which re-sanitizes under the new positions.
        // Example: "A12" after position 0 is removed from the set becomes "12".
        setText(mEditText.getText().toString());
    }

    /**
     * 显示编号
     *
     * @param editable false 时不可再修改
     */
    public void setTextStr(String str, boolean editable) {
        if (str == null) return;
        // Only the length is cut here; the watcher still drops characters that don't fit their
        // position.
        setText(str.length() > mCount ? str.substring(0, mCount) : str);
        mEditText.setEnabled(editable);
        mEditText.setFocusable(editable);
        mEditText.setFocusableInTouchMode(editable);
        // Enabled state decides the highlighted box, and the setText refresh ran before
        // setEnabled, so boxes are redrawn again.
        refreshBoxes();
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Guards a call made before the constructor has assigned mEditText.
        if (mEditText == null) return;
        mEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void setText(String text) {
        mEditText.setText(text);
        // The cursor goes to the end so the next typed character is appended.
        mEditText.setSelection(mEditText.getText().length());
    }

    private boolean isCharPosition(int position) {
        return mCharLoc.contains(position);
    }

    /**
     * Keeps the characters that fit their position; letters are upper-cased.
     */
    private String sanitize(String text) {
        StringBuilder sb = new StringBuilder();
        // Position is the index in the output, not the input, so dropped characters don't shift
        // later positions. Example: letter positions {0}, input "-a12": '-' is dropped, 'a' lands
        // at 0 and becomes 'A', giving "A12". Digits are accepted at every position, letter
        // positions included.
        for (int i = 0; i < text.length() && sb.length() < mCount; i++) {
            char c = text.charAt(i);
            int position = sb.length();
            if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (isCharPosition(position) && ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    private void onInput(String text) {
        refreshBoxes();
        updateInputType();
        // A rejected keystroke leaves the text as it was; boxes are refreshed but the listener is
        // not called.
        if (text.equals(mLastText)) return;
        mLastText = text;
        if (mOnInputFinishListener != null) {
            mOnInputFinishListener.onInputFinish(text);
        }
    }

    /**
     * The keyboard offers letters when the next position takes them, digits otherwise.
     */
    private void updateInputType() {
        // The next position to fill is the current length; when all boxes are full it equals
        // mCount, which normally is not a letter position, so digits are offered.
        int next = mEditText.getText().length();
        int inputClass = isCharPosition(next) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER;
        // Skipping an unchanged type avoids restarting the keyboard on every keystroke.
        if (inputClass == mLastInputClass) return;
        mLastInputClass = inputClass;
        if (inputClass == InputType.TYPE_CLASS_TEXT) {
            mEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            mEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText.hasFocus()) {
            // restartInput makes a showing keyboard pick up the new type; without focus the type
            // applies when the field is next focused.
            imm.restartInput(mEditText);
        }
    }

    private void buildBoxes() {
        mBoxLayout.removeAllViews();
        // 4dp gap and 44dp height; boxes share the width equally through weight 1.
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < mCount; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(COLOR_TEXT);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1f);
            lp.leftMargin = i == 0 ? 0 : gap;
            mBoxLayout.addView(box, lp);
        }
    }

    private void refreshBoxes() {
        String text = mEditText.getText().toString();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mBoxLayout.getChildCount(); i++) {
            TextView box = (TextView) mBoxLayout.getChildAt(i);
            box.setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
            // The highlighted box is the next empty one, or the last box when all are full.
            // Example: count 6, "123" highlights box 3; "123456" gives min(6, 5) = 5.
            boolean current = mEditText.isEnabled() && mEditText.hasFocus()
                    && i == Math.min(text.length(), mCount - 1);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(4 * density);
            // The stroke is at least 1 px even at densities below 1.
            bg.setStroke((int) Math.max(1, density), current ? COLOR_BORDER_CURRENT : COLOR_BORDER);
            box.setBackground(bg);
        }
    }
}
