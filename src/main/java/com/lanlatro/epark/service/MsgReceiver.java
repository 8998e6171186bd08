/*
 * Subscribes to RxBus events that carry a ResTimeInfo under a given tag and turns each one into a
 * timer Message for a Handler. Filtering runs on a background thread and solveRoadTime on the main
 * thread. There the sign of parktime picks a forward or backward clock flag, and countdown is
 * stepped down by one. onDestroy detaches the Handler and cancels the subscription, after which no
 * more messages are sent.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

/**
 * ＠explain rxBus 消息订阅者
 */
public class MsgReceiver {
    public static final String TIMES_PARK_ROAD_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.roadjingdezhen";
    public static final String TIMES_PARK_LOT_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.parklotjingdezhen";
    public static final int PARK_SIDE_CLOCK_FLAG_POSITIVE = 3;
    public static final int PARK_SIDE_CLOCK_FLAG_NEGATIVE = 4;
    protected Subscription subscribe;
    private Handler handler;

    public MsgReceiver() {
    }

    public MsgReceiver(Handler handler) {
        this.handler = handler;
    }

    public void resisterCountReceiver(Context context, final String tag) {

        // onBackpressureLatest keeps only the newest pending event when the subscriber falls
        // behind, so a slow main thread skips stale timer ticks instead of queueing them.
        subscribe = RxBus.getDefault().getObservable().onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusEvent) {
                        // The class must match exactly, so subclasses of ResTimeInfo are also
                        // rejected; the type check runs before the tag check.
                        Class objectClass = rxBusEvent.getObj().getClass();
                        if (!ResTimeInfo.class.equals(objectClass)) {
                            return false;
                        }
                        return tag.equals(rxBusEvent.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        ResTimeInfo resTimeInfo = (ResTimeInfo) rxBusEvent.getObj();
                        solveRoadTime(resTimeInfo);

                    }
                });
    }

    /**
     * 按停车时长的正负确定计时方向，递减倒计时后发送给 handler
     *
     * @param resTimeInfo 计时信息
     */
    private void solveRoadTime(ResTimeInfo resTimeInfo) {
        Message msg = Message.obtain();
        //停车时长可能为负
        if (resTimeInfo.parktime >= 0) {
//            计时状态
            resTimeInfo.time = resTimeInfo.parktime;
            msg.arg1 = PARK_SIDE_CLOCK_FLAG_POSITIVE;
        } else {
            resTimeInfo.time = resTimeInfo.parktime * -1;
            msg.arg1 = PARK_SIDE_CLOCK_FLAG_NEGATIVE;
        }

        msg.obj = resTimeInfo;

        // countdown is a boxed number: null or zero is left as it is, and 10 becomes 9. The change
        // happens after msg.obj is set, but the message holds the same object, so the Handler sees
        // the decremented value.
        if (resTimeInfo.countdown != null && resTimeInfo.countdown > 0) {
            resTimeInfo.countdown--;
        }

        // handler is null after onDestroy or with the no-argument constructor; in that case the
        // message is built but not sent.
        if (null != handler) {
            handler.sendMessage(msg);
        }

    }

    /**
     * Both steps are needed: unsubscribing ends delivery, and the null handler keeps solveRoadTime
     * from sending if it still runs.
     */
    public void onDestroy() {
        if (null != handler) {
            handler = null;
        }
        if (null != subscribe && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

}
