/*
 * Provides a tappable banner, inflated from a shared layout, that opens the system Wi-Fi settings
 * when touched. Each include overload adds the banner to a RelativeLayout, FrameLayout or
 * LinearLayout parent at full width and content height, hides it, and returns it so the caller can
 * keep the reference and call show later. All four constructors run the same setup.
 */
package com.lanlatro.epark.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class NetShowRelativeLayout extends RelativeLayout {

    private void initView(final Context context) {
        inflate(context, R.layout.include_netstate, this);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent;
                // Build.VERSION.SDK is the API level as a string; levels above 10 use the Wi-Fi
                // settings action, older ones an explicit settings component.
                if (Integer.valueOf(Build.VERSION.SDK) > 10) {
                    intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
            }
        });
    }

    public NetShowRelativeLayout(Context context) {
        super(context);
        initView(context);
    }

    public NetShowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetShowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public NetShowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public NetShowRelativeLayout include(RelativeLayout parent) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        parent.addView(this);
        // The banner starts gone, so adding it takes no space until show() is called.
        hide();
        return this;
    }

    public NetShowRelativeLayout include(FrameLayout parent) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
        parent.addView(this);
        hide();
        return this;
    }

    public NetShowRelativeLayout include(LinearLayout parent) {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP);
        setLayoutParams(layoutParams);
        parent.addView(this);
        hide();
        return this;
    }

    /**
     * show and hide switch between VISIBLE and GONE, so the parent layout reflows around the
     * banner.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
