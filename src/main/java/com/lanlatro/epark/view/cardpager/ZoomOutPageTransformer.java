/*
 * Scales, fades and shifts pages of a CenterViewPager by their distance from the centre. Pages
 * beyond one page on either side are made fully transparent. Pages within range scale horizontally
 * from 0.9 to 1, scale vertically a little less, fade between alpha 0.5 and 1, and move toward the
 * centre.
 */
package com.lanlatro.epark.view.cardpager;

import android.view.View;

import com.lanlatro.epark.util.DataFormatUtil;

/**
 * 自定义CenterViewPager里面的viewpager显示样式
 */
public class ZoomOutPageTransformer implements CenterViewPager.PageTransformer {

    private static float MIN_SCALE = 0.9f;
    private static float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1f) {
            // 这页面像左边滚出屏幕。
            view.setAlpha(0);

        } else if (position <= 1f) {
            // 修改默认的滑动过渡缩小
            // this page shrinks as well
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;

            // Example: position 0.5 on a 1000×500 page gives scale 0.95, horzMargin 25, vertMargin
            // 12.5, shiftX 18.75.
            float shiftX = horzMargin - vertMargin / 2;
            if (position < 0) {
                view.setTranslationX(shiftX - DataFormatUtil.setDip2px(view.getContext(), 2f));
                // Vertical scale is 0.05 under the horizontal scale on the left and 0.04 under on
                // the right. Position 0 takes the right branch, so the centred page gets scaleY
                // 0.96.
                view.setScaleY(scaleFactor - 0.05f);
            } else {
                view.setTranslationX(-shiftX + DataFormatUtil.setDip2px(view.getContext(), 2.5f));
                view.setScaleY(scaleFactor - 0.04f);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Alpha maps scale 0.9 to 1 linearly onto 0.5 to 1; at scale 0.95 this gives 0.75.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            view.setAlpha(0);
        }
    }
}
