/*
 * ButterKnife binding for ShareWebActivity that adds the header share button on top of the
 * WebViewActivity bindings. Clicks are debounced and passed to onShareClick. unbind clears the
 * listener and references, then calls the parent's unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ShareWebActivity_ViewBinding extends WebViewActivity_ViewBinding {
    private ShareWebActivity target;

    private View shareBlackView;

    public ShareWebActivity_ViewBinding(ShareWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareWebActivity_ViewBinding(final ShareWebActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails if the layout has no head_right_share_black view, so the header
        // must contain it.
        view = Utils.findRequiredView(source, R.id.head_right_share_black, "method 'onShareClick'");
        shareBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        shareBlackView.setOnClickListener(null);
        shareBlackView = null;

        super.unbind();
    }
}
