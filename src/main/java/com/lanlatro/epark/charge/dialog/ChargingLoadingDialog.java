/*
 * Loading dialog for the charging flow that spins an image endlessly and shows the elapsed time as
 * mm:ss. onCreate inflates the layout, binds the image and time views through ButterKnife and
 * builds the rotation. show() starts the spin and sends the first tick. Each tick re-posts itself
 * one second later through the same handler, so the counter runs until cancel() unbinds the views
 * and clears the handler's queue.
 */
package com.lanlatro.epark.charge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;

public class ChargingLoadingDialog extends Dialog {

    @BindView(R.id.image)
    ImageView image;
    Unbinder unbinder;
    private RotateAnimation rotateAnimation;
    @BindView(R.id.time)
    TextView time;


    public ChargingLoadingDialog(Context context) {
        super(context, R.style.dialogTransparent);
    }

    public ChargingLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChargingLoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_loading_layout);
        setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this);
        // Pivots at 0.5 of the view's own width and height, so the image turns about its centre;
        // one turn takes 1500 ms at constant speed and restarts forever.
        rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        image.setAnimation(rotateAnimation);
    }

    /**
     * Seconds counted since the first tick; no code here resets it.
     */
    int times = 0;
    // 每秒刷新一次已用时间，格式为 mm:ss
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                times++;
                if (time != null) {
                    // Pads minutes and seconds to two digits: times 75 gives "01:15". Minutes are
                    // not capped, so 6000 gives "100:00".
                    String m = "" + (times / 60);
                    m = m.length() <= 1 ? ("0" + m) : m;
                    String s = "" + (times % 60);
                    s = s.length() <= 1 ? ("0" + s) : s;
                    time.setText(m + ":" + s);
                    // Re-sends message 0 after 1000 ms to drive the next tick; once time is null,
                    // as after unbind, nothing is posted and the loop stops.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);
                        }
                    }, 1000);
                }
            }
        }
    };

    @Override
    public void show() {
        super.show();
        image.startAnimation(rotateAnimation);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void cancel() {
        super.cancel();
        unbinder.unbind();
        if (image != null) {
            image.clearAnimation();
        }
        if (handler != null) {
            // Drops the pending one-second repost so no tick runs after cancel.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onViewClicked() {
    }
}
