package download;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/** The downloads a screen started: clear stops them all. */
public class DownloadManager {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Stops every download added so far. */
    public void clear() {
        subscriptions.clear();
    }
}
