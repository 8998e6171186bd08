/*
 * Combines a label and a text field inflated from one layout and stacked vertically; tapping the
 * label focuses the field. The setters change the label, the field text, its error, input type and
 * height, and gettext reads the field back.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class MyEditTextView extends LinearLayout {
    private TextView my_text;
    private EditText my_edit;

    public MyEditTextView(final Context context) {
        super(context);
        initView();
    }

    public MyEditTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_my_edittext, this);
        my_text = (TextView) view.findViewById(R.id.myedit_text);
        my_edit = (EditText) view.findViewById(R.id.myedit_edit);
        my_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                my_edit.requestFocus();
                // Placing the cursor after the last character lets typing continue the existing
                // text.
                my_edit.setSelection(my_edit.getText().length());

            }
        });
    }

    public void settext(String text) {
        my_text.setText(text);
    }

    public void setError(Spanned error) {
        my_edit.setError(error);
    }

    public void setedit(String edit) {
        my_edit.setText(edit);
    }

    public String gettext() {
        // Leading and trailing spaces are dropped, so "  abc " reads as "abc".
        return my_edit.getText().toString().trim();
    }

    public void setinputtype() {
        my_edit.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public void setedittype() {
        // setHeight takes pixels, so 150 is not scaled by screen density.
        my_edit.setHeight(150);
    }

}
