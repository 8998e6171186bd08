/*
 * Links six single-character EditTexts so typing moves focus to the next box and backspace clears
 * and steps back to the previous one. At most one box is kept focusable at a time; pos records
 * which box takes input and parkStr caches the joined text of all six. Each box has a
 * CustomTextWatcher that advances the focus and refreshes parkStr, but only the sixth box's
 * watcher passes parkStr to OnInputFinishListener. Touches go through initEditFocus, which uses
 * the length of parkStr to put focus on the first box still waiting for input, and the setTextStr,
 * setTextString and setTextEnergy methods fill the boxes from a string.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.TagUtil;

/**
 * 链接六个EditText联动的控件
 */

public class GroupEditTextView extends LinearLayout implements View.OnTouchListener, View.OnKeyListener {
    private EditText fastpark_edit1;
    private EditText fastpark_edit2;
    private EditText fastpark_edit3;
    private EditText fastpark_edit4;
    private EditText fastpark_edit5;
    private EditText fastpark_edit6;
    /**
     * Joined text of the boxes, rewritten by the watchers and the setters; initEditFocus reads its
     * length to choose the box to focus.
     */
    private String parkStr = "";
    private EditText[] fastpark_text;
    /**
     * Index from 0 to 5 of the box taking input; onKey steps it back and the watchers move it
     * forward.
     */
    private int pos = 0;
    /**
     * Length of parkStr after the previous text change; the watcher compares it with the new
     * joined length so that a deletion does not move focus forward.
     */
    private int length = 0;
    private OnInputFinishListener onInputFinishListener = null;

    /**
     * 设置输入完成回调监听
     */
    public void setOnInputFinishListener(
            OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    public GroupEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GroupEditTextView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.display_text, this);
        // inflate with a root returns that root, so this empty listener is set on this layout
        // itself and makes it clickable.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        fastpark_edit1 = (EditText) findViewById(R.id.fastpark_edit1);
        fastpark_edit2 = (EditText) findViewById(R.id.fastpark_edit2);
        fastpark_edit3 = (EditText) findViewById(R.id.fastpark_edit3);
        fastpark_edit4 = (EditText) findViewById(R.id.fastpark_edit4);
        fastpark_edit5 = (EditText) findViewById(R.id.fastpark_edit5);
        fastpark_edit6 = (EditText) findViewById(R.id.fastpark_edit6);

        fastpark_edit1.setOnTouchListener(this);
        fastpark_edit2.setOnTouchListener(this);
        fastpark_edit3.setOnTouchListener(this);
        fastpark_edit4.setOnTouchListener(this);
        fastpark_edit5.setOnTouchListener(this);
        fastpark_edit6.setOnTouchListener(this);

        fastpark_edit1.setOnKeyListener(this);
        fastpark_edit2.setOnKeyListener(this);
        fastpark_edit3.setOnKeyListener(this);
        fastpark_edit4.setOnKeyListener(this);
        fastpark_edit5.setOnKeyListener(this);
        fastpark_edit6.setOnKeyListener(this);

        fastpark_edit1.addTextChangedListener(new CustomTextWatcher(fastpark_edit1));
        fastpark_edit2.addTextChangedListener(new CustomTextWatcher(fastpark_edit2));
        fastpark_edit3.addTextChangedListener(new CustomTextWatcher(fastpark_edit3));
        fastpark_edit4.addTextChangedListener(new CustomTextWatcher(fastpark_edit4));
        fastpark_edit5.addTextChangedListener(new CustomTextWatcher(fastpark_edit5));
        // Only this watcher has canListen set, so the finish listener fires only on changes in the
        // sixth box.
        fastpark_edit6.addTextChangedListener(new CustomTextWatcher(fastpark_edit6, true));
        fastpark_text = new EditText[]{fastpark_edit1, fastpark_edit2,
                fastpark_edit3, fastpark_edit4, fastpark_edit5, fastpark_edit6};
    }

    /**
     * 初始化编辑框焦点位置
     */
    public void initEditFocus() {
        // With nothing entered, the first box takes focus and the rest are made unfocusable so a
        // tap cannot start input further along; the soft keyboard is asked to show.
        if ("".equals(parkStr)) {
            fastpark_edit1.requestFocus();
            fastpark_edit2.setFocusable(false);
            fastpark_edit3.setFocusable(false);
            fastpark_edit4.setFocusable(false);
            fastpark_edit5.setFocusable(false);
            fastpark_edit6.setFocusable(false);
            fastpark_edit1.setCursorVisible(true);
            InputMethodManager imm = (InputMethodManager) fastpark_edit1.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fastpark_edit1, 0);
        } else {
            // With three characters, p is 3, so the fourth box (index 3) gets focus and pos
            // becomes 3; six or more characters send focus to the last box.
            int p = parkStr.length();
            //字符串长度小于6显示焦点放到空的 EditText上输入
            fastpark_edit1.setFocusable(false);
            fastpark_edit2.setFocusable(false);
            fastpark_edit3.setFocusable(false);
            fastpark_edit4.setFocusable(false);
            fastpark_edit5.setFocusable(false);
            fastpark_edit6.setFocusable(false);

            if (p >= 0 && p < 6) {
                fastpark_text[p].setFocusable(true);
                fastpark_text[p].setFocusableInTouchMode(true);
                fastpark_text[p].requestFocus();
                pos = p;
                fastpark_text[p].setSelection(fastpark_text[p].getText()
                        .toString().length());
            } else {
                //否则放到最后一个 EditText
                fastpark_text[5].setFocusable(true);
                fastpark_text[5].setFocusableInTouchMode(true);
                fastpark_text[5].requestFocus();
                pos = 5;
                fastpark_text[5].setSelection(fastpark_text[5].getText()
                        .toString().length());
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch-down sends focus back to the box after the entered text; returning false
        // lets the EditText still handle the touch.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            initEditFocus();
        }
        return false;
    }

    /**
     * 键盘删除事件.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // pos > 0 means backspace in the first box is not handled here.
        if (keyCode == KeyEvent.KEYCODE_DEL
                && event.getAction() == KeyEvent.ACTION_DOWN && pos > 0) {
            TagUtil.showLogDebug("##" + pos);

            // When the last box holds a character it is cleared and focus stays; otherwise the box
            // before pos is cleared and focus moves back, e.g. pos 3 clears box 2 and pos becomes
            // 2.
            if (pos == 5 && !"".equals(fastpark_text[pos].getText().toString())) {
                fastpark_text[pos].setText("");
                fastpark_text[pos].setFocusable(true);
                fastpark_text[pos].setFocusableInTouchMode(true);
                fastpark_text[pos].requestFocus();
            } else {
                // 清空前一位后再前推指向, 清空时文字监听可能已改写 pos.
                fastpark_text[pos - 1].setText("");
                pos--;
                fastpark_text[pos].setFocusable(true);
                fastpark_text[pos].setFocusableInTouchMode(true);
                fastpark_text[pos].requestFocus();
            }

            // Leaves only the new current box focusable.
            for (int i = 0; i < fastpark_text.length; i++) {
                if (i != pos) {
                    fastpark_text[i].setFocusable(false);
                }
            }
        }
        // Returning false lets the focused EditText also process the delete key itself.
        return false;
    }

    /**
     * 设置6位的集合.
     *
     * @param str
     * @param b   是否可编辑
     */
    public void setTextStr(String str, boolean b) {
        if (str != null) {
            parkStr = str;
            int p = str.length();
            // Only a six-character string fills the boxes; any other length only replaces parkStr.
            if (p == 6) {
                for (int i = 0; i < p; i++) {
                    String s = str.substring(i, i + 1);
                    fastpark_text[i].setText(s);
                    // 设置是否可写.
                    fastpark_text[i].setFocusable(b);
                    // With b false every box is disabled and unfocusable, yet the last box is then
                    // given focus and cursor again below.
                    fastpark_text[i].setEnabled(b);
                }
                //移除指针.
                fastpark_edit1.setCursorVisible(false);
                EditText editText = fastpark_text[p - 1];
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setCursorVisible(true);
                editText.setSelection(editText.getText().toString().length());
            }
        }
    }

    /**
     * 显示数据，设置6位不能再次输入.
     */
    public void setTextStr(String str) {
        if (str != null) {
            parkStr = str;
            int p = str.length();
            if (p == 6) {
                for (int i = 0; i < p; i++) {
                    String s = str.substring(i, i + 1);
                    fastpark_text[i].setText(s);
                    // Read-only display: every box is filled, then made unfocusable and disabled.
                    fastpark_text[i].setFocusable(false);
                    fastpark_text[i].setEnabled(false);
                }

            }
        }
    }

    /**
     * 显示数据.
     */
    public void setTextString(String str) {
        if (null != str) {
            parkStr = str;
            int p = str.length();
            if (p == 6) {
                for (int i = 0; i < p; i++) {
                    String s = str.substring(i, i + 1);
                    fastpark_text[i].setText(s);
                }
                // Unlike setTextStr, the boxes stay enabled and only the last box receives focus.
                fastpark_text[5].setFocusable(true);
                fastpark_text[5].setFocusableInTouchMode(true);
                fastpark_text[5].requestFocus();

            }
        }
    }

    /**
     * 显示数据.
     */
    public void setTextEnergy(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Fills one box per character; with four characters boxes 0 to 3 are filled and focus
            // goes to box 4, while with six characters focus goes to box 5 with the cursor after
            // its text.
            int p = str.length();
            for (int i = 0; i < p; i++) {
                String s = str.substring(i, i + 1);
                this.fastpark_text[i].setText(s);
            }
            if (p == 6) {
                p = p - 1;
                fastpark_text[p].setSelection(fastpark_text[p]
                        .getText().toString().length());
            }
            fastpark_text[p].setFocusable(true);
            fastpark_text[p].setFocusableInTouchMode(true);
            fastpark_text[p].requestFocus();
            parkStr = str;
        }
    }

    /**
     * 让底层能选择第六位
     */
    public EditText getEditView() {
        // Gives callers the sixth box directly.
        return fastpark_text[5];
    }

    private String getEditString() {
        // Each part is trimmed, so a box holding only whitespace adds nothing to the joined text.
        return fastpark_edit1.getText().toString().trim()
                + fastpark_edit2.getText().toString().trim()
                + fastpark_edit3.getText().toString().trim()
                + fastpark_edit4.getText().toString().trim()
                + fastpark_edit5.getText().toString().trim()
                + fastpark_edit6.getText().toString().trim();
    }

    /**
     * 输入完成回调接口
     */
    public interface OnInputFinishListener {
        void onInputFinish(String arg);
    }

    private class CustomTextWatcher implements TextWatcher {
        /**
         * False for boxes one to five, whose changes never reach the finish listener.
         */
        private boolean canListen = false;

        public CustomTextWatcher(EditText view) {
        }

        public CustomTextWatcher(EditText view, boolean canListen) {
            this.canListen = canListen;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // If the sixth box has focus it keeps it and pos becomes 5; otherwise the first
            // focused box holding one character passes focus to the next box, but only when the
            // joined text did not shrink. Example: box 1 focused, previous length 1, typing "A"
            // gives length 2, so box 2 gets focus and pos becomes 2.
            for (int i = 0; i < fastpark_text.length; i++) {
                if (i == 5 && fastpark_edit6.isFocused()) {
                    fastpark_edit6.setFocusable(true);
                    fastpark_edit6.setFocusableInTouchMode(true);
                    fastpark_edit6.requestFocus();
                    fastpark_edit6.setSelection(fastpark_edit6.getText().length());
                    pos = 5;
                    break;
                } else if (fastpark_text[i].isFocused() && fastpark_text[i].getText().toString().length() == 1
                        && length <= getEditString().length()) {
                    fastpark_text[i + 1].setFocusable(true);
                    fastpark_text[i + 1].setFocusableInTouchMode(true);
                    fastpark_text[i + 1].requestFocus();
                    fastpark_text[i + 1].setSelection(fastpark_text[i + 1].getText()
                            .toString().length());
                    pos = i + 1;
                    break;
                }
            }

            // Recomputed after the focus move; the finish listener receives this text even when
            // fewer than six characters are entered.
            parkStr = getEditString();
            length = parkStr.length();
            if (onInputFinishListener != null && canListen) {
                onInputFinishListener.onInputFinish(parkStr);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only logs; all focus handling happens in onTextChanged.
            TagUtil.showLogDebug("group edit text change");
        }
    }
}
