/*
 * Rx 1 helpers; RetryWithDelay has the notification-handler shape that Observable.retryWhen takes,
 * so a failing source is resubscribed after a fixed pause.
 */
package com.lanlatro.epark.publics.http.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Rx扩展工具
 */
public class RxExUtil {

    /**
     * 失败重试：出错后延时重新订阅，最多重试maxRetries次，之后把错误交给下游
     */
    public static class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private final int maxRetries;
        private final int retryDelayMillis;
        /**
         * Kept across every error this instance sees; nothing resets it.
         */
        private int retryCount;

        public RetryWithDelay(int maxRetries, int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(Throwable throwable) {
                    // The pre-increment counts this error first. With maxRetries 3, errors 1 to 3
                    // each wait retryDelayMillis and resubscribe, and the fourth error goes
                    // downstream. With maxRetries 0, the first error goes straight through.
                    if (++retryCount <= maxRetries) {
                        // The item the timer emits is what makes retryWhen resubscribe; the error
                        // itself is dropped.
                        return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                }
            });
        }
    }
}
