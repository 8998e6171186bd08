package com.lanlatro.epark.view.cardpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose pages are drawn into its padding too, so the neighbours of the centred card
 * show at its sides. The card look comes from a PageTransformer such as ZoomOutPageTransformer.
 */
public class CenterViewPager extends ViewPager {

    public CenterViewPager(Context context) {
        super(context);
        setClipToPadding(false);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /**
     * Transforms a page by its position: 0 centred, -1 one page to the left, 1 one to the right.
     */
    public interface PageTransformer extends ViewPager.PageTransformer {
        @Override
        void transformPage(View page, float position);
    }
}
