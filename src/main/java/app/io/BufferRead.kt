package app.io

import buffer.Buffer
import buffer.ByteReadInput
import buffer.readByteArray

/**
 * count defaults to size narrowed by toInt(), evaluated on each call.
 */
fun Buffer.readByteArray(
    count: Int = size.toInt()
): ByteArray {
    return (this as ByteReadInput).readByteArray(count)
}
