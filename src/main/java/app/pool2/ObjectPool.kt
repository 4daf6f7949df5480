package app.pool2

/**
 * Keeps up to [capacity] recycled instances and hands them out again before creating new ones.
 */
abstract class ObjectPool<T : Any>(val capacity: Int) : AbstractPool<T>() {
    private val instances = ArrayDeque<T>()

    protected abstract fun create(): T

    /** Makes a recycled instance look new before it is handed out again. */
    protected open fun reset(instance: T): T = instance

    /** Throws when [instance] may not go back to this pool. */
    protected open fun validate(instance: T) {
    }

    override fun acquire(): T {
        val instance = synchronized(instances) { instances.removeLastOrNull() } ?: return create()
        return reset(instance)
    }

    override fun recycle(instance: T) {
        validate(instance)
        synchronized(instances) {
            if (instances.size < capacity) instances.addLast(instance)
        }
    }

    override fun dispose() {
        synchronized(instances) { instances.clear() }
    }
}
