package com.lanlatro.epark.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.R;

/**
 * describe:底部弹框封装类
 */
public class PopupBasic {

    public static final int CtLeftToRight = 0X2AF9;
    public static final int CtTopToBottom = 0X2AFA;
    public static final int SELECT_PHOTOS = 0X2AFB;
    public static final int SELECT_CAMERA = 0X2AFC;  // popup


    private PopupWindow mPopupWindow=null;
    private View mRootView;
    private Window mWnd;

    /**
     * The contentView argument becomes the popup's content, not a position reference; the popup is
     * always placed relative to the host window's root view.
     */
    public PopupBasic(Window wnd, View contentView, int width, int height) {
        mWnd = wnd;
        mRootView = wnd.getDecorView().getRootView();

        mPopupWindow = new PopupWindow(contentView, width, height);
    }

    /**
     * 获得PopupWindow
     *
     * @return 当前实例的PopupWindow
     */
    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Restores full opacity after the show overloads dim the window. Only setClickOutsideClose
     * installs it, so the alpha comes back on dismiss only after that call.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener
    {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

    /**
     * 设置能否点击周边关闭
     *
     * @param clickable
     */
    public void setClickOutsideClose(boolean clickable) {
        mPopupWindow.setOutsideTouchable(clickable);
        mPopupWindow.setFocusable(clickable);
        mPopupWindow.setTouchable(clickable);
        // Outside touches dismiss the popup only while it has a background, so passing false also
        // drops the drawable.
        mPopupWindow.setBackgroundDrawable(clickable ? new ColorDrawable(0x4F000000) : null);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 设置建立动画的风格
     *
     * @param animStyle 动画的风格
     */
    public void setAnimation(int animStyle) {
        mPopupWindow.setAnimationStyle(animStyle);
    }

    /**
     * 是否正在显示
     *
     * @return 正在显示返回true否者返回false
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * 根据父视图给定的位置和偏移量来显示自己
     *
     * @param anchor 父视图在屏幕中的位置
     * @param dx     x轴方向上的偏移量
     * @param dy     y轴方向上的偏移量
     */
    public void show(View anchor, int dx, int dy) {
        // Showing only when hidden stops repeated calls from moving the popup.
        if (!mPopupWindow.isShowing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // NO_GRAVITY takes x and y from the screen's top-left. For example, an anchor at (100,
            // 400) with dx 0 and dy -50 opens at (100, 350).
            mPopupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, location[0] + dx, location[1] + dy);
        }
    }

    /**
     * 根据父视图给定的位置和偏移量来显示自己
     *
     * @param anchor  父视图在屏幕中的位置
     * @param gravity 父视图的中心位置
     * @param x       可用于x轴用
     * @param y       可用于y轴用
     */
    public void show(View anchor, int gravity, int x, int y) {
        if (!mPopupWindow.isShowing()) {
            // The window is dimmed before the popup opens; the dismiss listener sets it back to
            // 1.0.
            backgroundAlpha(0.5f);
            // This replaces any style given through setAnimation.
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
            mPopupWindow.showAtLocation(mRootView, gravity, x, y);
        }
    }

    /**
     * 根据父视图给定的位置和偏移量来显示自己
     *
     * @param anchor  父视图在屏幕中的位置
     * @param gravity 父视图的中心位置
     * @param x       可用于x轴用
     * @param y       可用于y轴用
     * @param alpha   弹窗之后，父视图的透明度
     */
    public void show(View anchor, int gravity, int x, int y, float alpha) {
        if (!mPopupWindow.isShowing()) {
            backgroundAlpha(alpha);
            mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
            mPopupWindow.showAtLocation(mRootView, gravity, x, y);
        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha covers the whole host window, from 0.0 to 1.0.
        WindowManager.LayoutParams lp = mWnd.getAttributes();
        lp.alpha = bgAlpha; // 1表示完全不透明
        mWnd.setAttributes(lp);
    }
    public void hide() {
        // When the popup is already hidden, repeated hide calls do nothing.
        if (mPopupWindow.isShowing()) mPopupWindow.dismiss();
    }
}
