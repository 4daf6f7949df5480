package buffer

/**
 * One piece of a [Buffer]: a fixed array of which the bytes from [pos] up to [limit] are readable.
 * Segments form a doubly linked list from the buffer's head to its tail.
 */
class Segment {
    @JvmField val data: ByteArray = ByteArray(SIZE)
    @JvmField var pos: Int = 0
    @JvmField var limit: Int = 0
    @JvmField var next: Segment? = null
    @JvmField var prev: Segment? = null

    val size: Int
        get() = limit - pos

    /** The backing array; callers given a read-only view must not write to it. */
    fun dataAsByteArray(readOnly: Boolean): ByteArray = data

    /** Index of [b] among the readable bytes from [startIndex] to [endIndex], relative to [pos], or -1. */
    fun indexOf(b: Byte, startIndex: Int, endIndex: Int): Int {
        for (i in pos + startIndex until pos + endIndex) {
            if (data[i] == b) return i - pos
        }
        return -1
    }

    companion object {
        const val SIZE = 8192
    }
}
