/*
 * Makes the status bar transparent and lets the window content run beneath it. Helpers then push
 * chosen views down by the status bar height, through top padding or top margin. Each view's first
 * top padding or margin is stored, and repeated calls start from that stored value rather than
 * stacking heights. Status bar text colour and plain margin changes are separate helpers.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 沉浸式状态栏：窗口内容延伸到透明状态栏之下，需要避开状态栏的视图由调用方用
 * fitsStatusBarPadding / fitsStatusBarMargin 下移一个状态栏高度。
 * <p>
 * The views' own top padding and margins are remembered on first use, so the fits methods can be
 * called again (list rebinds, relayouts) without adding the status bar height twice.
 */
public class ImmerseModeUtils {

    /**
     * Weak keys let a view be collected while still listed; each value is the view's top padding
     * or margin before any status bar adjustment.
     */
    private static final Map<View, Integer> sOriginalPaddingTop = new WeakHashMap<>();
    private static final Map<View, Integer> sOriginalMarginTop = new WeakHashMap<>();

    private ImmerseModeUtils() {
    }

    /**
     * 是否支持沉浸式状态栏（5.0 及以上可设置透明状态栏）
     */
    public static boolean isSupportImmerse() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 打开沉浸式状态栏：状态栏透明，布局从屏幕顶端开始
     */
    public static void openImmerseStatusBar(Activity activity) {
        if (activity == null || !isSupportImmerse()) return;
        Window window = activity.getWindow();
        // Clears the translucent flag, which draws a tinted scrim over the content, and has the
        // window draw the bar background itself so the transparent colour takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // Existing visibility flags are kept; LAYOUT_FULLSCREEN places content under the status
        // bar and LAYOUT_STABLE keeps insets steady when bars show or hide.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏文字颜色：dark 为 true 时深色文字（用于浅色背景），false 时浅色文字
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // The light status bar flag exists only from API 23; on earlier versions the text colour
        // is left unchanged.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform dimen by name and returns 0 if it is not found, so the fits methods
        // then add nothing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 以顶部内边距避开状态栏：顶部内边距为状态栏高度
     */
    public static void fitsStatusBarPadding(Activity activity, View... views) {
        fitsStatusBarPadding(activity, false, views);
    }

    /**
     * @param keepPadding true: the status bar height is added to the view's own top padding;
     *                    false: the top padding becomes the status bar height alone
     */
    public static void fitsStatusBarPadding(Activity activity, boolean keepPadding, View... views) {
        if (activity == null || views == null || !isSupportImmerse()) return;
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            // The first call records the view's own top padding and later calls reuse it; e.g.
            // with keepPadding, 10 px and a 72 px bar give 82 px every time, not 154 and then 226.
            Integer original = sOriginalPaddingTop.get(view);
            if (original == null) {
                original = view.getPaddingTop();
                sOriginalPaddingTop.put(view, original);
            }
            // Without keepPadding the original is still recorded but unused, so a later
            // keepPadding call still starts from it.
            int top = keepPadding ? original + statusBarHeight : statusBarHeight;
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 以顶部外边距避开状态栏：顶部外边距为视图原有外边距加状态栏高度
     */
    public static void fitsStatusBarMargin(Activity activity, View... views) {
        if (activity == null || views == null || !isSupportImmerse()) return;
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Views whose layout params carry no margins are skipped without notice.
            if (!(lp instanceof ViewGroup.MarginLayoutParams)) continue;
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            Integer original = sOriginalMarginTop.get(view);
            if (original == null) {
                original = mlp.topMargin;
                sOriginalMarginTop.put(view, original);
            }
            // Always the recorded margin plus the bar height; e.g. 16 px and a 72 px bar give 88
            // px on every call.
            mlp.topMargin = original + statusBarHeight;
            // Setting the params again makes the changed margin trigger a new layout.
            view.setLayoutParams(mlp);
        }
    }

    /**
     * 设置视图外边距（px）
     *
     * @param replace true: the margins become the given values; false: the given values are added
     *                to the current margins
     */
    public static void fitsMargin(View view, int left, int top, int right, int bottom, boolean replace) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        if (replace) {
            mlp.setMargins(left, top, right, bottom);
        } else {
            // Adding is not recorded the way the fits methods record values, so each call with
            // replace false shifts the view again; e.g. adding 8 to a top margin of 0 twice gives
            // 16.
            mlp.setMargins(mlp.leftMargin + left, mlp.topMargin + top,
                    mlp.rightMargin + right, mlp.bottomMargin + bottom);
        }
        view.setLayoutParams(mlp);
    }
}
