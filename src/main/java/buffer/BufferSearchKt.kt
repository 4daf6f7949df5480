/*
 * Finds the first occurrence of a byte in the buffer range from startIndex up to the smaller of
 * endIndex and size, and returns its absolute index or -1. It first finds the segment holding
 * startIndex by walking from the head or the tail, whichever is nearer, then scans that segment
 * and the ones after it.
 */
package buffer

fun Buffer.indexOfByte(b: Byte, startIndex: Long, endIndex: Long): Long {
    // For example, size 10 and endIndex 100 give end 10.
    val end = endIndex.coerceAtMost(size)
    checkBounds(size, startIndex, end)

    if (startIndex == end) return -1L

    if (head == null) return -1L
    var currentHead: Segment?
    var offset: Long

    if (size - startIndex < startIndex) { // Walk back from the tail to the segment holding startIndex.
        currentHead = tail
        offset = size

        while (currentHead != null && offset > startIndex) {
            offset -= (currentHead.limit - currentHead.pos).toLong()
            if (offset <= startIndex) {
                break
            }
            currentHead = currentHead.prev
        }
    } else { // Walk forward from the head to the segment holding startIndex.
        currentHead = head
        offset = 0L

        while (currentHead != null) {
            val nextOffset = offset + (currentHead.limit - currentHead.pos)
            if (nextOffset > startIndex) {
                break
            }
            currentHead = currentHead.next
            offset = nextOffset
        }
    }

    if (offset == -1L) return -1L

    // Scan the segments from there until we find b.
    var currentOffset = offset
    while (end > currentOffset) {
        val segment = currentHead!!
        val bound = segment.indexOf(
            b,
            maxOf((startIndex - currentOffset).toInt(), 0),
            minOf(segment.size, (end - currentOffset).toInt()),
        )

        if (bound != -1) {
            return currentOffset + bound
        }

        currentOffset += segment.size.toLong()

        currentHead = segment.next
        // Stops once the segments run out or the next offset reaches end.
        if (currentHead == null || currentOffset >= end) {
            return -1L
        }
    }
    error("Check failed.")
}
