/*
 * Provider subtype that adds no methods of its own.
 */
package injection;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
