/*
 * Base for home-page panels: each holds its host activity, a position index and a Handler that
 * subclasses create in initHandler. getView simply returns getControlView.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.lanlatro.epark.main.ui.activity.MainActivity;

/**
 * Fun： 首页公共逻辑
 */

public abstract class AbstractHomeViewControl {

    protected Handler handler;
    protected int index;
    protected MainActivity context;


    public AbstractHomeViewControl(Activity context, int index) {
        // Any Activity other than MainActivity makes this cast throw ClassCastException.
        this.context = (MainActivity) context;
        this.index = index;
    }

    public View getView() {
        return getControlView();
    }

    public abstract View getControlView();

    protected abstract void initHandler();

    public abstract void reqPostRun(final int index);
    public abstract void closeCountText(boolean isNeedClose);
    public abstract void onDestroy();
}
