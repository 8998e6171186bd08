/*
 * Forwards RxBus events carrying a given tag to a Handler as Message objects.
 * resisterCountReceiver starts one subscription that filters on a background thread and delivers
 * on the main thread. There the payload decides the message kind: an Integer becomes an error
 * message, and anything else is treated as a List of items. onDestroy cancels the subscription.
 * The Handler must come from the second constructor, because the delivery path sends to it without
 * a null check.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

/**
 * ＠explain 统计条目数的消息接收者
 */
public class CountReceiver {
    public static final int HANDLER_FLAG_TIMES_COUNT_RECEIVER = 1;
    public static final int HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER = 2;
    public static final int HANDLER_FLAG_DATA_NORMAL_COUNT_RECEIVER1 = 3;
    public static final String COUNT_ITEMS_CHANGE_RECEIVER_ACTION = "com.lanlatro.epark.pub.times.acition.one.all.items.changejingdezhen";

    private Handler handler;
    private Subscription subscribe;

    public CountReceiver() {
        super();
    }

    public CountReceiver(Handler handler) {
        this.handler = handler;
    }

    /**
     * 订阅指定 tag 的消息，转发给 handler
     */
    public void resisterCountReceiver(Context context, final String tag) {
        // The subscription is kept in a field so onDestroy can cancel it.
        subscribe = RxBus.getDefault().getObservable()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusEvent) {
                        // Because equals is called on tag, tag must not be null; an event with a
                        // null tag is simply dropped.
                        return tag.equals(rxBusEvent.getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        // Message.obtain takes a message from the pool instead of allocating a new
                        // one for each event.
                        Message msg = Message.obtain();
                        Object object = rxBusEvent.getObj();
                        if (object instanceof Integer) {
                            // For example, an Integer payload of 5 is sent with arg1 = 2 and obj =
                            // 5, and the early return keeps it off the List path.
                            int errorMark = (int) object;
                            msg.obj = errorMark;
                            msg.arg1 = HANDLER_FLAG_DATA_ERROR_COUNT_RECEIVER;
                            handler.sendMessage(msg);
                            return;
                        }
                        // Any payload that is not an Integer is cast to List, so the publisher
                        // must send one of these two types.
                        List infoList = (List) object;
                        msg.arg1 = HANDLER_FLAG_TIMES_COUNT_RECEIVER;
                        msg.obj = infoList;
                        handler.sendMessage(msg);
                    }
                });
    }

    public void onDestroy() {
        // Does nothing if registration never happened or the subscription has already ended.
        if (null != subscribe && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
