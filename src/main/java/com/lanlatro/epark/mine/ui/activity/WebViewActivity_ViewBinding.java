/*
 * Resolves four required views from the source tree into the activity's fields, and connects the
 * close button to onViewClick through a debounced listener. unbind clears those fields and
 * detaches the listener, and may run only once.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the title, WebView, progress bar and close button of WebViewActivity; the close button
 * calls onViewClick. ShareWebActivity_ViewBinding extends this and calls super.unbind().
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View closeView;

  /**
   * Searches from the decor view, so the activity's content must already be set.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mTitleView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // A single lookup serves both as the mCloseView field and as the click target.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseView' and method 'onViewClick'");
    target.mCloseView = view;
    // Kept so unbind can detach the listener after the activity's field is cleared.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity sees null in these fields, and its null checks skip the WebView and
    // progress work.
    target.mTitleView = null;
    target.mWebView = null;
    target.mProgressBar = null;
    target.mCloseView = null;

    // Removes the anonymous listener, which holds a reference to target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
