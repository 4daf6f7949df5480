package app.io

import buffer.r

fun r.readAvailable(buffer: ByteArray, offset: Int, length: Int): Int {
    val read = E0(buffer, offset, offset + length)
    // A result of -1 from E0 is reported as zero bytes read.
    return if (read == -1) 0 else read
}
