package app.pool2

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ByteBufferPool(capacity: Int, private val bufferSize: Int) :
    ObjectPool<ByteBuffer>(capacity) {

    override fun validate(instance: ByteBuffer) {
        // Only heap buffers of the pool's own size may be returned to it.
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }

    /**
     * Clearing and restoring big-endian, the allocate default, makes recycled buffers look new.
     */
    override fun reset(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun create(): ByteBuffer {
        // Heap allocation, so it passes validate.
        return ByteBuffer.allocate(bufferSize)
    }
}
