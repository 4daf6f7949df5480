package util;

import rx.Subscription;

public class SubscriptionUtils {

    /** Ends the subscription if it is still running; null is allowed. */
    public static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
