/**
 * Stand-in for the maker's pull-to-refresh library (erefreshlib): the header (pull from start) or footer (pull
 * from end) of a PullToRefreshBase: an arrow, a progress indicator, a label and a "last updated" line.
 */
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final boolean isHeader;
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView label;
    private final TextView subLabel;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    LoadingLayout(Context context, boolean isHeader) {
        super(context);
        this.isHeader = isHeader;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        arrow = new ImageView(context);
        addView(arrow, new LayoutParams(dp(20), dp(20)));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(dp(20), dp(20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        subLabel = new TextView(context);
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        addView(texts, textParams);

        pullLabel = isHeader ? "下拉刷新" : "上拉加载";
        releaseLabel = isHeader ? "松开刷新" : "松开加载";
        refreshingLabel = "正在载入";
        reset();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        if (progress.getVisibility() != VISIBLE && arrow.getRotation() == baseRotation()) label.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (progress.getVisibility() == VISIBLE) label.setText(refreshingLabel);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        if (progress.getVisibility() != VISIBLE && arrow.getRotation() != baseRotation()) label.setText(releaseLabel);
    }

    /** The header's arrow points down (pull down), the footer's up. */
    private float baseRotation() {
        return isHeader ? 0f : 180f;
    }

    void reset() {
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(baseRotation());
        label.setText(pullLabel);
    }

    void pullToRefresh() {
        arrow.setRotation(baseRotation());
        label.setText(pullLabel);
    }

    void releaseToRefresh() {
        arrow.setRotation(baseRotation() + 180f);
        label.setText(releaseLabel);
    }

    void refreshing() {
        arrow.setVisibility(INVISIBLE);
        progress.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }

    void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        subLabel.setVisibility(text == null ? GONE : VISIBLE);
    }

    void setLoadingDrawable(Drawable drawable) {
        arrow.setImageDrawable(drawable);
    }

    void setTextColor(ColorStateList color) {
        if (color == null) return;
        label.setTextColor(color);
        subLabel.setTextColor(color);
    }

    void setProgressColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
