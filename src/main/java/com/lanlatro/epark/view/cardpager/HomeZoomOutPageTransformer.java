/*
 * Scales pages of a CenterViewPager horizontally by their distance from the centre and shifts them
 * sideways. Only pages within one page of the centre (position -1 to 1) are touched. Pages further
 * out keep whatever transform they last had.
 */
package com.lanlatro.epark.view.cardpager;

import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

/**
 * 自定义CenterViewPager里面的viewpager显示样式
 */
public class HomeZoomOutPageTransformer implements CenterViewPager.PageTransformer {

    private static float MIN_SCALE = 0.80f;
    private static float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1f) {
            // 这页面像左边滚出屏幕。
        } else if (position <= 1f) {
            // 修改默认的滑动过渡缩小
            // this page shrinks as well
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // Example: position 0.5 on a 1000×500 page gives scale 0.9, horzMargin 50, vertMargin
            // 25, shiftX 25.
            float shiftX = horzMargin - Math.abs(vertMargin);
            // Left-hand pages move right by shiftX, less the value setDip2px returns for 5f.
            // Centre and right-hand pages move left by shiftX, plus the value it returns for 2.5f.
            if (position < 0) {
                view.setTranslationX(shiftX - DataFormatUtil.setDip2px(view.getContext(), 5f));
            } else {
                view.setTranslationX(-shiftX + DataFormatUtil.setDip2px(view.getContext(), 2.5f));
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);

        }
    }
}
