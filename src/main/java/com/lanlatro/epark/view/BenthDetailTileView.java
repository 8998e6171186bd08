/*
 * A compound view that inflates a title row with content, time and an extra text field. Content
 * and time show blank for null or empty input. An empty extra field is cleared and made INVISIBLE,
 * which keeps its space in the layout instead of collapsing it.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class BenthDetailTileView extends FrameLayout {
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvOther;

    public BenthDetailTileView(Context context) {
        this(context, null);
    }

    public BenthDetailTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The inflated layout becomes this frame's child, so the findViewById calls below find its
        // text views.
        inflate(context, R.layout.benth_detail_title, this);
        mTvContent = (TextView) findViewById(R.id.item_title_content);
        mTvTime = (TextView) findViewById(R.id.item_title_time);
        mTvOther = (TextView) findViewById(R.id.item_title_other);
    }

    public void setTvTime(String tvTime) {
        // null and "" both become "", so the view never receives null.
        tvTime = TextUtils.isEmpty(tvTime) ? "" : tvTime;
        mTvTime.setText(tvTime);
    }

    public void setTvContent(String tvContent) {
        tvContent = TextUtils.isEmpty(tvContent) ? "" : tvContent;
        mTvContent.setText(tvContent);

    }

    public void setTvOther(String tvOther) {
        // Only the empty case touches visibility; a non-empty value sets the text and leaves
        // visibility as it is.
        if (!TextUtils.isEmpty(tvOther)) {
            mTvOther.setText(tvOther);
        } else {
            mTvOther.setText("");
            mTvOther.setVisibility(View.INVISIBLE);
        }
    }
}
