/*
 * Shared ObjectPool of 4096-byte arrays, constructed with capacity 128.
 */
package app.pool2

object ByteArrayPools {
    val pool: Pool<ByteArray> = object : ObjectPool<ByteArray>(128) {
        override fun create(): ByteArray {
            return ByteArray(4096)
        }
    }
}
