package com.synedex.ecarnetwork.util.rx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import com.synedex.ecarnetwork.interfaces.view.ILoading;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Schedulers for requests: the work runs on the io scheduler and the result arrives on the main thread.
 */
public class RxUtils {

    private static Handler mainHandler;

    /**
     * @param showLoading whether the view's loading indicator is shown while the request runs
     * @param loading     the view (may be null: then nothing is shown)
     */
    public static <T> Observable.Transformer<T, T> getScheduler(final boolean showLoading, final ILoading loading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (!showLoading || loading == null) {
                    return scheduled;
                }
                final Observable<T> shown = scheduled;
                // Deferred so that each subscription has its own "hidden" flag.
                return Observable.defer(new Func0<Observable<T>>() {
                    @Override
                    public Observable<T> call() {
                        final AtomicBoolean hidden = new AtomicBoolean();
                        final Action0 dismiss = new Action0() {
                            @Override
                            public void call() {
                                // The reply, the end and the unsubscribe all come by; hide once.
                                if (hidden.getAndSet(true)) return;
                                runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.dismissLoading();
                                    }
                                });
                            }
                        };
                        return shown.doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                runOnMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        loading.showLoading();
                                    }
                                });
                            }
                        }).doOnNext(new Action1<T>() {
                            @Override
                            public void call(T t) {
                                // Hidden before the reply is handed on, so that a dialog opened
                                // by the reply's handler stays.
                                dismiss.call();
                            }
                        }).doOnTerminate(dismiss).doOnUnsubscribe(dismiss);
                    }
                });
            }
        };
    }

    /** Work on io, result on the main thread, without a loading indicator. */
    public static <T> Observable.Transformer<T, T> rxScheduler() {
        return getScheduler(false, null);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (RxUtils.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
