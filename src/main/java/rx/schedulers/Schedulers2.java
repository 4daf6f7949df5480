/*
 * Creates RxJava's single, io, computation, trampoline and new-thread schedulers once, in the
 * static initializer. Each one except trampoline goes through its RxJavaPlugins init hook, which
 * may replace the default scheduler. Only computation is exposed, and each call to it passes
 * through the plugin's per-call hook. Each default scheduler is wrapped in a callable that reads a
 * holder class's field.
 */
package rx.schedulers;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Schedulers2 {

    static final Scheduler singleScheduler;

    /**
     * Holder idiom: JVM class initialization creates INSTANCE lazily, on the first read of the
     * field, and only once even with concurrent callers. So a default scheduler is built only if
     * its callable is called.
     */
    static final class SingleHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.SingleScheduler();
    }

    static final class SingleCallable
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final Scheduler ioScheduler;

    static final class IoHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class IoCallable
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final Scheduler computationScheduler;

    static final class ComputationHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class ComputationCallable
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final Scheduler trampolineScheduler;

    static final Scheduler newThreadScheduler;


    static final class NewThreadHolder {
        static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class NewThreadCallable
            implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static {
        // Runs once at class load, in this order. The init hooks either call the callable or hand
        // it to an installed init handler.
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoCallable());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        // Taken directly, with no plugin init hook.
        trampolineScheduler = io.reactivex.internal.schedulers.TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }

    /**
     * Always returns the computation scheduler passed through RxJavaPlugins.onComputationScheduler, never the holder instance
     * directly.
     */
    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }
}
