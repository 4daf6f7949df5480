package workscheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler background requests run on: the shared I/O pool.
 */
public final class WorkerScheduler {

    private WorkerScheduler() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
