/**
 * Stand-in for the countdown dialog module's OnDialogCountDownLisener (com.ydtx.jobmanage.library): follows the
 * dialog's countdown.
 */
package com.ydtx.jobmanage.library.interfaces;

public interface OnDialogCountDownLisener {

    void onTick(long millisUntilFinished);

    void onFinish();
}
