package com.lanlatro.epark.view;

/**
 * Told when the count area of a timer view is tapped (see CountOvalView.setListener).
 */
public interface CallBack {
    void call();
}
