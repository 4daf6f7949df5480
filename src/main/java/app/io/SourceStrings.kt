/*
 * Reads bytes as strings or byte arrays and encodes strings, with a UTF-8 fast path and charset
 * coders for other charsets.
 */
package app.io

import java.nio.charset.Charset
import app.text.charset.decodeToString
import app.text.charset.encodeToPacket
import buffer.ByteReadInput
import buffer.readByteArray
import buffer.readString

fun ByteReadInput.readAllBytes(): ByteArray {
    return readByteArray()
}

fun ByteReadInput.readStringLimited(
    charset: Charset = Charsets.UTF_8,
    max: Int = Int.MAX_VALUE
): String {
    return when {
        // With max at Int.MAX_VALUE, the UTF-8 path reads everything without passing a count.
        charset == Charsets.UTF_8 -> if (max == Int.MAX_VALUE) {
            readString()
        } else {
            // Reads min(size, max) bytes; with size = 10 and max = 4, four are passed.
            readString(
                minOf(
                    buffer.size,
                    max.toLong()
                )
            )
        }
        else -> charset.newDecoder().decodeToString(this, max)
    }
}

fun String.encodeToBytes(
    charset: Charset = Charsets.UTF_8
): ByteArray {
    return when {
        // UTF-8 encoding throws on malformed sequences, such as lone surrogates, instead of
        // substituting them.
        charset == Charsets.UTF_8 -> encodeToByteArray(throwOnInvalidSequence = true)
        else -> charset.newEncoder().encodeToPacket(this, 0, length).readByteArray()
    }
}
