/*
 * Wraps one PopupWindow for an Activity and dims that Activity's window while the popup shows. The
 * constructor sets the defaults: content-height, full width, focusable, white background, dismiss
 * on an outside touch, and the AnimSlideBottom animation. Every show method sets the content view
 * and then toggles: if the popup is showing it is dismissed, otherwise it is shown and the window
 * alpha lowered. A single dismiss listener puts the alpha back to 1 whatever closed the popup, so
 * showing and hiding need no call order from callers.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class PopupWindowHelper {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    public PopupWindowHelper(Activity activity) {
        this.mActivity = activity;
        this.setPopupStyle();
    }

    /**
     * Changes the alpha of the whole Activity window, not of the popup; 1 is fully opaque and 0.6
     * dims it.
     */
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    private void setPopupStyle() {
        // Only the constructor calls this, so the null check always passes and the popup is built
        // exactly once per helper.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            mPopupWindow.setHeight(WRAP_CONTENT);
            mPopupWindow.setWidth(MATCH_PARENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimSlideBottom);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The dismiss listener is the only place the dimming is undone, whether by
                    // toggle, outside touch, back key or dismissPopupWindow.
                    setWindowAlpha(1);
                }
            });
        }
    }

    public void setBackgroundDrawable(Drawable drawable){
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnimationStyle(int styleRes){
        mPopupWindow.setAnimationStyle(styleRes);
    }

    public void setPopupWindowHeight(int height){
        if(mPopupWindow!=null){
            mPopupWindow.setHeight(height);
        }
    }

    public void setPopupWindowDefaultHeight(){
        if(mPopupWindow!=null){
            mPopupWindow.setHeight(WRAP_CONTENT);
        }
    }

    public void showPopupWindow(View contentView, View parentView) {
        // The content is replaced before the check, so a call made while the popup shows swaps the
        // content and then closes it.
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            //设置背景半透明
            setWindowAlpha(0.6f);
        }
    }

    public void showPopupWindow(View contentView, View parentView,float alpha) {
        // Same toggle with bottom gravity and no offset, using the caller's alpha in place of the
        // fixed 0.6.
        showPopupWindow( contentView,  parentView,alpha,Gravity.BOTTOM,0,0);
    }

    public void showPopupWindow(View contentView, View parentView,float alpha,int gravity, int x, int y) {
        mPopupWindow.setContentView(contentView);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAtLocation(parentView, gravity, x, y);
            //设置背景半透明
            setWindowAlpha(alpha);
        }
    }

    public void showAsDropDown(View view, View parent,float alpha){
        // The first argument is the popup content and parent is the anchor; the offsets are 0 and
        // the gravity is top-start.
        showAsDropDown( view,  parent,alpha, 0, 0, Gravity.TOP | Gravity.START);
    }
    public void showAsDropDown(View view, View parent, float srcAlpha, int xOff, int yOff, int gravity){
        mPopupWindow.setContentView(view);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // Only on API 24 the height becomes the screen height minus the anchor's visible
            // bottom edge, for example 1920 - 400 = 1520 px; that height remains for later shows
            // until setPopupWindowDefaultHeight.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                //7.0适配，计算当前可用大小
                Rect rect = new Rect();
                parent.getGlobalVisibleRect(rect);
                int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                mPopupWindow.setHeight(h);
            }

            // The gravity overload of showAsDropDown needs API 19; below that the popup is placed
            // on the window with the same gravity and offsets, not under the anchor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mPopupWindow.showAsDropDown(parent, xOff, yOff, gravity);
            } else {
                mPopupWindow.showAtLocation(parent, gravity, xOff, yOff);
            }
            //设置背景半透明
            setWindowAlpha(srcAlpha);
        }
    }

    /**
     * 设置点击外部可取消
     * 拦截back键和menu键
     *
     * @param focusable 是否拦截返回键
     * @param isOutsideTouch 是否用于点击外部消失
     */
    public void setFocusableTouch(boolean focusable, boolean isOutsideTouch) {
        mPopupWindow.setFocusable(focusable);
        mPopupWindow.setOutsideTouchable(isOutsideTouch);
        // In PopupWindow, -1 selects the platform default animation, which replaces the
        // slide-from-bottom style set in setPopupStyle.
        mPopupWindow.setAnimationStyle(-1);
    }
    //是否显示弹窗
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }
    /**
     * 隐藏弹窗
     */
    public void dismissPopupWindow() {
        // Does nothing when the popup is hidden or no Activity was given; otherwise the dismiss
        // listener restores the alpha.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mActivity != null) {
            mPopupWindow.dismiss();
        }
    }

}
