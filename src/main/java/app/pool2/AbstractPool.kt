/*
 * Base pool whose recycle and dispose do nothing; close() routes to dispose().
 */
package app.pool2

abstract class AbstractPool<T : Any> : Pool<T> {
    override fun recycle(instance: T) {

    }

    override fun close() {
        Pool.PoolDisposer.dispose(this)
    }

    override fun dispose() {
    }
}
