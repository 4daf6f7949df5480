package app.io

import buffer.a_2
import buffer.s_2

/**
 * count defaults to l() narrowed by toInt(), evaluated on each call.
 */
fun a_2.readByteArray(
    count: Int = l().toInt()
): ByteArray {
    return s_2.d(this, count)
}
