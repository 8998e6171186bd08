/*
 * A compound view that inflates a layout with a time line and a content line. The plain setters
 * show blank text for null or empty input. setTvTimeHtml passes prebuilt styled text straight
 * through.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class BenthDetailContentView extends FrameLayout {
    private TextView mTvTime;
    private TextView mTvContent;

    public BenthDetailContentView(Context context) {
        this(context, null);
    }

    public BenthDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as this frame's child, so the lookups
        // below search it.
        inflate(context, R.layout.benth_detail_content, this);
        mTvTime = (TextView) findViewById(R.id.item_content_time);
        mTvContent = (TextView) findViewById(R.id.item_contnet_content);
    }

    /**
     * Passed through unchanged, with no replacement for null.
     */
    public void setTvTimeHtml(SpannableStringBuilder spanned) {
        mTvTime.setText(spanned);
    }

    public void setTvTime(String tvTime) {
        // TextUtils.isEmpty is true for both null and "", so either shows as blank text.
        tvTime = TextUtils.isEmpty(tvTime) ? "" : tvTime;
        mTvTime.setText(tvTime);
    }

    public void setTvContent(String tvContent) {
        tvContent = TextUtils.isEmpty(tvContent) ? "" : tvContent;
        mTvContent.setText(tvContent);

    }

}
