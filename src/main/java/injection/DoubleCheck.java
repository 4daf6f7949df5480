/*
 * Caches one delegate result with double-checked locking. get reads the volatile instance without
 * a lock. Only while that value is unset does it lock, recheck, call the delegate, check the
 * result with resolve, and then drop the delegate.
 */
package injection;

import com.google.common.base.Preconditions;
import javax.inject.Provider;

/**
 * Thread-safe provider that invokes the wrapped provider once and caches its result.
 *
 * @param <T> the type of the instance being provided
 */
public final class DoubleCheck<T> implements Provider<T> {

    /**
     * This sentinel marks a value not computed yet, so a delegate that returns null is still
     * cached.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> factory;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheck(Provider<T> factory) {
        this.factory = factory;
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.checkNotNull(delegate);
        // An existing DoubleCheck is returned as is, so caching is not layered twice.
        return delegate instanceof DoubleCheck
                ? (Provider<T>) delegate
                : new DoubleCheck<>(delegate);
    }

    /**
     * If a recursive get on the same thread has already stored a value, the outer result must be
     * that same object, or this throws.
     */
    private static Object resolve(Object currentInstance, Object newInstance) {
        if (currentInstance == UNINITIALIZED) {
            return newInstance;
        } else if (currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + newInstance
                    + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @Override
    public T get() {
        Object localInstance = instance;
        if (localInstance == UNINITIALIZED) {
            synchronized (this) {
                localInstance = instance;
                if (localInstance == UNINITIALIZED) {
                    localInstance = factory.get();

                    instance = resolve(instance, localInstance);
                    // Clearing factory releases the delegate once the result is cached; it is
                    // never read after this.
                    factory = null;
                }
            }
        }
        return (T) localInstance;
    }
}
