package app.io

import buffer.Buffer as a_2
import buffer.ByteReadInput as r

private val emptyBuffer: r = a_2()

fun r.skipAtMost(count: Long): Long {
    request(count)
    // The return may be less than count when request() leaves fewer bytes buffered.
    val size = minOf(count, bufferRemaining)
    buffer.skip(size)
    return size
}

val r.bufferRemaining: Long
    get() = buffer.size

fun r.readWhile(block: a_2.() -> Boolean) {
    get@ while (!exhausted()) {
        if (!buffer.block()) {
            break@get
        }
    }
}
