/*
 * Helpers that skip or scan bytes through a source's underlying buffer.
 */
package app.io

import buffer.Buffer
import buffer.ByteReadInput

private val emptyBuffer: ByteReadInput = Buffer()

fun ByteReadInput.skipAtMost(count: Long): Long {
    // After request, the skip is capped by the buffered size: count 10 with 4 buffered skips 4.
    request(count)
    val size = minOf(count, bufferRemaining)
    buffer.skip(size)
    return size
}

val ByteReadInput.bufferRemaining: Long
    get() = buffer.size

fun ByteReadInput.readWhile(block: Buffer.() -> Boolean) {
    get@ while (!exhausted()) {
        if (!buffer.block()) {
            break@get
        }
    }
}
