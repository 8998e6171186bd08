package com.synedex.ecarnetwork.base.manage;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a screen's running requests so they can be cancelled together.
 */
public class RxManage {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /** Cancels every held request; new ones can still be added afterwards. */
    public void clear() {
        subscriptions.clear();
    }
}
