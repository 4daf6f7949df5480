package rx.schedulers;

import java.util.concurrent.Callable;

import oo.l;

/**
 * Keeps one instance per scheduler kind, built behind holder classes and callables.
 */
public final class Schedulers2 {

    static final l singleScheduler;

    /**
     * The JVM initializes a nested holder class on first access, so INSTANCE is built only when
     * SingleCallable.call() first runs.
     */
    static final class SingleHolder {
        static final l INSTANCE = new io.reactivex.internal.schedulers.f();
    }

    static final class SingleCallable
            implements Callable<l> {
        @Override
        public l call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }

    static final l ioScheduler;

    /**
     * Same holder pattern: the I/O instance exists only after IoCallable.call() runs.
     */
    static final class IoHolder {
        static final l INSTANCE = new io.reactivex.internal.schedulers.a_2();
    }

    static final class IoCallable
            implements Callable<l> {
        @Override
        public l call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }

    static final l computationScheduler;

    static final class ComputationHolder {
        static final l INSTANCE = new io.reactivex.internal.schedulers.b_2();
    }

    static final class ComputationCallable
            implements Callable<l> {
        @Override
        public l call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }

    static final l trampolineScheduler;

    static final l newThreadScheduler;


    static final class NewThreadHolder {
        static final l INSTANCE = new io.reactivex.internal.schedulers.c_2();
    }

    static final class NewThreadCallable
            implements Callable<l> {
        @Override
        public l call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }

    static {
        singleScheduler = vo.a_2.g(new SingleCallable());
        ioScheduler = vo.a_2.d(new IoCallable());
        computationScheduler = vo.a_2.e(new ComputationCallable());
        trampolineScheduler = io.reactivex.internal.schedulers.g.d();
        newThreadScheduler = vo.a_2.f(new NewThreadCallable());
    }

    /**
     * Always returns the computation scheduler passed through vo.a_2.k, never the holder instance
     * directly.
     */
    public static l computation() {
        return vo.a_2.k(computationScheduler);
    }
}
