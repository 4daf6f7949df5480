/*
 * Writes byteCount bytes from the front of the buffer to an OutputStream one head segment at a
 * time, and drops each chunk from the buffer after writing it.
 */
package buffer

import java.io.OutputStream

fun Buffer.writeTo(out: OutputStream, byteCount: Long = size) {
    // byteCount must lie within 0 and size.
    checkOffsetAndCount(size, 0L, byteCount)
    var bytesRemaining = byteCount
    while (bytesRemaining > 0) {
        if (exhausted()) {
            throw IllegalArgumentException("Buffer is empty")
        }
        val head = head!!

        val data = head.dataAsByteArray(true)
        val pos = head.pos
        // For example, with 8 readable bytes in the head and 20 remaining, 8 are written now and
        // the rest come from later segments.
        val toCopy = minOf(bytesRemaining, (head.limit - pos).toLong()).toInt()
        out.write(data, pos, toCopy)

        bytesRemaining -= toCopy.toLong()

        // Drop the bytes just written from the buffer.
        if (toCopy != 0) {
            if (toCopy < 0) {
                throw IllegalStateException("Returned negative read bytes count")
            }
            if (toCopy > head.size) {
                throw IllegalStateException("Returned too many bytes")
            }
            // Skipping removes the written bytes, so the next pass sees the next segment as head.
            skip(toCopy.toLong())
        }
    }
}
