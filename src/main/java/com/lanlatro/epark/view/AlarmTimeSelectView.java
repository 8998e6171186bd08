/*
 * A clickable row that shows a text label and a check image while selected. The label comes from
 * the sex_select_text attribute. A click only has an effect when the row is unchecked and a
 * listener is set; it then checks the row and reports it, so a caller can uncheck the other rows.
 * The only way to uncheck a row is to call setIsChecked(false).
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class AlarmTimeSelectView extends LinearLayout {


    TextView mSexview;
    ImageView mEnsuresex;
    RelativeLayout mSex;
    private boolean isChecked = false;
    private OnSexSelectedChangListener listener;
    private CharSequence sex;

    public AlarmTimeSelectView(Context context) {
        this(context, null);
    }

    public AlarmTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before initData, which writes into the views found here.
        initView(context);

        TypedArray array = null;
        try {

            // When the view is built from code, attrs is null, the label text is null, and the
            // label shows empty.
            array = context.obtainStyledAttributes(attrs,
                    R.styleable.SexSelectLayout);
            sex = array.getText(R.styleable.SexSelectLayout_sex_select_text);
        } finally {
            if (array != null)
                array.recycle();
        }
        initData();


        initListener();
    }

    private void initListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing, not even checking the row; clicking a
                // row that is already checked never reports again.
                if (listener != null && !isChecked) {
                    setIsChecked(true);
                    listener.sexSelectedChange(AlarmTimeSelectView.this);
                }
            }
        });
    }

    public String getItemText() {
        return mSexview.getText().toString();

    }

    /**
     * Updates the check image at once, so external state changes stay in step with what is shown.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        showPicture();
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void showPicture() {
        if (isChecked) {
            mEnsuresex.setVisibility(View.VISIBLE);
        } else {
            mEnsuresex.setVisibility(View.GONE);
        }
    }

    private void initData() {
        mSexview.setText(sex);
        // The size is given in raw pixels because getDimension already converts the dimen resource
        // to pixels.
        mSexview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_14));
        mSexview.setTextColor(getResources().getColor(R.color.text_02));
    }


    public void setOnSexSelectedChangListener(OnSexSelectedChangListener listener) {
        this.listener = listener;
    }

    public interface OnSexSelectedChangListener {
        void sexSelectedChange(View view);
    }

    private void initView(Context context) {
        inflate(context, R.layout.sex_select_layout, this);
        mSexview = (TextView) this.findViewById(R.id.tv_sexview);
        mEnsuresex = (ImageView) this.findViewById(R.id.iv_ensuresex);
        mSex = (RelativeLayout) this.findViewById(R.id.rl_sex);
    }
}
