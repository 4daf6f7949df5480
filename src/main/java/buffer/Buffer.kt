package buffer

import java.io.EOFException

/** A source of bytes that are read through its [buffer]. */
interface ByteReadInput : AutoCloseable {
    val buffer: Buffer

    fun exhausted(): Boolean

    /** Buffers at least [byteCount] bytes if the source holds them; false when it holds fewer. */
    fun request(byteCount: Long): Boolean

    /** Reads up to endIndex - startIndex bytes into [sink]; -1 once the source is exhausted. */
    fun readAtMostTo(sink: ByteArray, startIndex: Int = 0, endIndex: Int = sink.size): Int
}

/** A destination that bytes are written to. */
interface ByteDestination {
    fun write(source: ByteArray, startIndex: Int = 0, endIndex: Int = source.size)
}

/** A packet is built by writing into a buffer that is then read back. */
typealias ByteStringBuilder = Buffer

/** Bytes held in memory as a list of segments: written at the tail, read from the head. */
class Buffer : ByteReadInput, ByteDestination {
    @JvmField var head: Segment? = null
    @JvmField var tail: Segment? = null

    var size: Long = 0L
        private set

    override val buffer: Buffer
        get() = this

    override fun exhausted(): Boolean = size == 0L

    override fun request(byteCount: Long): Boolean {
        require(byteCount >= 0) { "byteCount: $byteCount" }
        return size >= byteCount
    }

    override fun readAtMostTo(sink: ByteArray, startIndex: Int, endIndex: Int): Int {
        checkBounds(sink.size.toLong(), startIndex.toLong(), endIndex.toLong())
        val segment = head ?: return -1
        val toCopy = minOf(endIndex - startIndex, segment.size)
        System.arraycopy(segment.data, segment.pos, sink, startIndex, toCopy)
        segment.pos += toCopy
        size -= toCopy
        if (segment.pos == segment.limit) removeHead()
        return toCopy
    }

    fun readByte(): Byte {
        val segment = head ?: throw EOFException("Buffer is empty")
        val b = segment.data[segment.pos++]
        size--
        if (segment.pos == segment.limit) removeHead()
        return b
    }

    fun skip(byteCount: Long) {
        checkOffsetAndCount(size, 0L, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val segment = head!!
            val toSkip = minOf(remaining, segment.size.toLong()).toInt()
            segment.pos += toSkip
            size -= toSkip
            remaining -= toSkip
            if (segment.pos == segment.limit) removeHead()
        }
    }

    override fun write(source: ByteArray, startIndex: Int, endIndex: Int) {
        checkBounds(source.size.toLong(), startIndex.toLong(), endIndex.toLong())
        var index = startIndex
        while (index < endIndex) {
            val segment = writableSegment()
            val toCopy = minOf(endIndex - index, Segment.SIZE - segment.limit)
            System.arraycopy(source, index, segment.data, segment.limit, toCopy)
            segment.limit += toCopy
            size += toCopy
            index += toCopy
        }
    }

    fun writeByte(b: Byte) {
        val segment = writableSegment()
        segment.data[segment.limit++] = b
        size++
    }

    override fun close() {
        skip(size)
    }

    private fun writableSegment(): Segment {
        val last = tail
        if (last != null && last.limit < Segment.SIZE) return last
        val segment = Segment()
        if (last == null) {
            head = segment
        } else {
            last.next = segment
            segment.prev = last
        }
        tail = segment
        return segment
    }

    private fun removeHead() {
        val next = head!!.next
        next?.prev = null
        head = next
        if (next == null) tail = null
    }
}

/** Throws unless startIndex..endIndex is a range within 0..size. */
fun checkBounds(size: Long, startIndex: Long, endIndex: Long) {
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex ($startIndex) and endIndex ($endIndex) are not within the range [0..size($size))")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex ($startIndex) > endIndex ($endIndex)")
    }
}

/** Throws unless byteCount bytes from offset lie within 0..size. */
fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    if (offset < 0 || offset > size || size - offset < byteCount || byteCount < 0) {
        throw IllegalArgumentException("offset ($offset) and byteCount ($byteCount) are not within the range [0..size($size))")
    }
}
