package app.io

import buffer.ByteReadInput

fun ByteReadInput.readAvailable(buffer: ByteArray, offset: Int, length: Int): Int {
    val read = readAtMostTo(buffer, offset, offset + length)
    // A result of -1 from readAtMostTo is reported as zero bytes read.
    return if (read == -1) 0 else read
}
