package app.io

import buffer.Buffer as a_2
import buffer.ByteReadInput
import buffer.readByteArray

/**
 * count defaults to size narrowed by toInt(), evaluated on each call.
 */
fun a_2.readByteArray(
    count: Int = size.toInt()
): ByteArray {
    return (this as ByteReadInput).readByteArray(count)
}
