package scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** Schedulers of the RxJava 1 chains. */
public final class SchedulerHelper {
    private SchedulerHelper() {
    }

    /** Delivers on the Android main thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
