/*
 * Exposes the head segment's unread bytes to a callback as a ByteBuffer, then skips as many bytes
 * as the callback advanced the position.
 */
package app.io

import java.nio.ByteBuffer
import buffer.ByteReadInput

fun ByteReadInput.readWithByteBuffer(
    block: (ByteBuffer) -> Unit
) {
    val buffer = buffer
    if (buffer.exhausted()) {
        throw IllegalArgumentException("Buffer is empty")
    }
    val head = buffer.head!!
    val array = head.dataAsByteArray(true)
    val off = head.pos
    val len = head.limit - off
    val byteBuffer = ByteBuffer.wrap(array, off, len)
    block(byteBuffer)
    // The position starts at off, so consuming 3 bytes from pos 10 gives 13 - 10 = 3.
    val bytesRead = byteBuffer.position() - off
    if (bytesRead == 0) {
        return
    }
    if (bytesRead < 0) {
        error("Returned negative read bytes count")
    }
    if (bytesRead > head.size) {
        error("Returned too many bytes")
    }
    buffer.skip(bytesRead.toLong())
}
