/*
 * Reusable RxJava transformers that run an Observable's subscription work on a chosen scheduler
 * and deliver its emissions on the Android main thread. Each transformer is one shared, raw-typed
 * instance. Only the IO variant has a public accessor.
 */
package app.rxutil;

import rx.Observable;
import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public class RxTransformers {

    private static final Observable.Transformer computationTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            // subscribeOn decides where the source does its work, here the computation pool.
            // observeOn then moves every emission to the main thread for UI use.
            return ((Observable) o).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private static final Observable.Transformer ioTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            return ((Observable) o).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private static final Observable.Transformer newThreadTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            return ((Observable) o).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private static final Observable.Transformer trampolineTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            // Trampoline queues work on the thread that subscribes, so the source runs there; only
            // delivery is moved to the main thread.
            return ((Observable) o).subscribeOn(Schedulers.trampoline()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private static final Observable.Transformer mainThreadTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object o) {
            // There is no subscribeOn here, so the source runs on whichever thread subscribes;
            // only emissions are switched to the main thread.
            return ((Observable) o).observeOn(AndroidSchedulers.mainThread());
        }
    };


    /**
     * The one raw instance is handed out as a typed transformer through an unchecked conversion.
     * This works for any T because the transformer only changes threading, never the item type.
     */
    public static <T> Observable.Transformer<T, T> getIoTransformer() {
        return ioTransformer;
    }
}
