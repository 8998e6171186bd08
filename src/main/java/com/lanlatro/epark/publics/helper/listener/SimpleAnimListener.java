/*
 * Animation listener whose three callbacks all do nothing, so a subclass or anonymous class
 * overrides only the events it cares about.
 */
package com.lanlatro.epark.publics.helper.listener;

import android.view.animation.Animation;

/**
 * 动画监听：只需重写关心的回调
 */
public class SimpleAnimListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
