/**
 * Stand-in for Android-PickerView 4.x's BasePickerView: the bottom panel that holds a picker, with a cancel
 * button, a title and a confirm button above the wheels. Here it is a dialog at the bottom of the screen.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Lays a title bar (cancel, title, confirm) over contentContainer, which subclasses fill with
 * wheels, inside a Dialog at the bottom of the screen; confirm runs returnData() and then
 * dismisses.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final TextView tvTitle;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView btnCancel = button(options.textContentCancel, options.textColorCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = new TextView(options.context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(options.textColorTitle);
        tvTitle.setTextSize(options.textSizeTitle);
        tvTitle.setText(options.textContentTitle);
        TextView btnSubmit = button(options.textContentConfirm, options.textColorConfirm);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        titleBar.addView(btnCancel);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(btnSubmit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setGravity(Gravity.CENTER);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is always a Dialog and isDialog is never read; the library, when isDialog is off,
        // adds the panel to the activity's own window instead.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(mPickerOptions.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(mPickerOptions.textSizeTitle);
        tv.setPadding(32, 24, 32, 24);
        return tv;
    }

    /** A wheel styled with the builder's content text size and centre colour (where the platform allows). */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(mPickerOptions.context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
        // Below API 29 the colour and size stay the platform's, and textColorOut, dividerColor and
        // isCenterLabel are never applied, unlike the library's wheel, which uses them.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    mPickerOptions.context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    /** Hands the current choice to the listener. */
    protected abstract void returnData();

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
