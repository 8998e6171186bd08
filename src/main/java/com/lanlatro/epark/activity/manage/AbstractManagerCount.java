/*
 * Provides a base for screens that follow a count broadcast. initHandler must run before
 * regCountReceiver, because the receiver is built around the handler field as it stands at that
 * moment. Messages flagged as time-count changes go to the subclass's solveTimeCountChange, and
 * data-error messages are only logged. getDiffSize separately tallies a list of orders by park
 * type.
 */
package com.lanlatro.epark.activity.manage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.service.CountReceiver;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

public abstract class AbstractManagerCount {

    protected CountReceiver msgReceiver;
    protected Handler handler;

    protected void initHandler(Activity activity) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 picks the case; a message with any other arg1 value is ignored.
                if (msg.arg1 == CountReceiver.HANDLER_FLAG_TIMES_COUNT_RECEIVER) {
                    solveTimeCountChange(msg.obj);
                    TagUtil.showLogError("AbstractManagerCount +solveTimeCountChange");
                } else if (msg.arg1 == CountReceiver.HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER) {
                    // For the data-error flag, obj must be an Integer, or the cast throws
                    // ClassCastException.
                    TagUtil.showLogError("AbstractManagerCount +solveDataError" + (Integer) msg.obj);
                }
            }
        };
    }

    protected void regCountReceiver(Activity activity) {
        msgReceiver = new CountReceiver(handler);
        msgReceiver.resisterCountReceiver(activity, "com.lanlatro.epark.pub.times.acition.one.all.items.changejingdezhen");
    }

    protected void unregCountReceiver(Activity activity) {
        // A call before regCountReceiver does nothing. msgReceiver is not cleared, so a second
        // call runs onDestroy on the same receiver again.
        if (msgReceiver != null) {
            msgReceiver.onDestroy();
        }
    }

    /**
     * 处理广播的返回数据
     *
     * @param msg
     */
    protected abstract void solveTimeCountChange(Object msg);

    protected HomeControllSizeInfo getDiffSize(List<ResTimeInfo> parkList) {
        HomeControllSizeInfo diffSize = new HomeControllSizeInfo(0, 0);

        // A null or empty list returns the object exactly as constructed.
        if (parkList == null || parkList.size() == 0) {
            return diffSize;
        }
        int loop = parkList.size();
        for (int i = 0; i < loop; i++) {
            // Only parktype "1" counts as roadside; any other value, including null, counts as a
            // parking lot. Example: types "1", "2", null give sizeRoadSide +1 and sizeParkLot +2.
            // A null element throws NullPointerException.
            if ("1".equals(parkList.get(i).parktype)) {
                diffSize.sizeRoadSide = diffSize.sizeRoadSide + 1;
            } else {
                diffSize.sizeParkLot = diffSize.sizeParkLot + 1;
            }
        }
        return diffSize;
    }
}
