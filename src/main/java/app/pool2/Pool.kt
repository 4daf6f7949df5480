/*
 * Pool contract with acquire and recycle; PoolDisposer.dispose just calls the pool's own
 * dispose().
 */
package app.pool2

interface Pool<T : Any> : AutoCloseable {
    fun acquire(): T
    fun recycle(instance: T)
    fun dispose()

    object PoolDisposer {
        fun <T : Any> dispose(pool: Pool<T>) {
            pool.dispose()
        }
    }
}
