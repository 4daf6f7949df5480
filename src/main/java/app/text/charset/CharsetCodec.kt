package app.text.charset

import buffer.ByteDestination
import buffer.ByteReadInput
import buffer.ByteStringBuilder
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Decodes the bytes from [input] into a string using this decoder.
 */
fun CharsetDecoder.decodeToString(input: ByteReadInput, max: Int = Int.MAX_VALUE): String {
    // Capacity is min(max, buffer size), compared as Long so the result always fits an Int. For
    // example, max 100 with 40 bytes gives 40.
    val builder = StringBuilder(minOf(max.toLong(), input.buffer.size).toInt())

    decodeLoop(this, input, builder, max)

    return builder.toString()
}

/**
 * Encodes [input] from [fromIndex] to [toIndex] into a new buffer using this encoder.
 */
fun CharsetEncoder.encodeToPacket(input: CharSequence, fromIndex: Int = 0, toIndex: Int = input.length): ByteReadInput {
    val sb = ByteStringBuilder()
    encodeInto(sb, input, fromIndex, toIndex)

    return sb
}

/**
 * Encodes [input] from [fromIndex] to [toIndex] into [destination] using this encoder.
 */
fun CharsetEncoder.encodeInto(destination: ByteDestination, input: CharSequence, fromIndex: Int, toIndex: Int) {
    var index = fromIndex
    // Each pass moves on by count characters. An empty range writes nothing, and check throws
    // IllegalStateException on a negative count.
    while (index < toIndex) {
        val count = encodeLoop(this, input, index, toIndex, destination)
        check(count >= 0)
        index += count
    }
}
