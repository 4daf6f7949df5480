package app.rxutil;

import rx.d_2;
import rx.schedulers.Schedulers;

import schedulers.MainThreadSchedulers;

/**
 * Shared stateless transformers. Each passes a worker scheduler to R and the main-thread scheduler
 * to A, so one instance per scheduler serves every stream.
 */
public class RxTransformers {

    private static final d_2.c_2 computationTransformer = new d_2.c_2() {
        @Override
        public Object call(Object o) {
            return ((d_2) o).R(Schedulers.computation()).A(MainThreadSchedulers.mainThread());
        }
    };

    private static final d_2.c_2 ioTransformer = new d_2.c_2() {
        @Override
        public Object call(Object o) {
            return ((d_2) o).R(Schedulers.io()).A(MainThreadSchedulers.mainThread());
        }
    };

    private static final d_2.c_2 newThreadTransformer = new d_2.c_2() {
        @Override
        public Object call(Object o) {
            return ((d_2) o).R(Schedulers.newThread()).A(MainThreadSchedulers.mainThread());
        }
    };

    private static final d_2.c_2 trampolineTransformer = new d_2.c_2() {
        @Override
        public Object call(Object o) {
            return ((d_2) o).R(Schedulers.trampoline()).A(MainThreadSchedulers.mainThread());
        }
    };

    private static final d_2.c_2 mainThreadTransformer = new d_2.c_2() {
        @Override
        public Object call(Object o) {
            return ((d_2) o).A(MainThreadSchedulers.mainThread());
        }
    };


    /**
     * The same raw instance is returned for every T. The unchecked cast holds because the
     * transformer never depends on the element type.
     */
    public static <T> d_2.c_2<T, T> getIoTransformer() {
        return ioTransformer;
    }
}
