package app.text.charset

import buffer.Buffer
import buffer.ByteDestination
import buffer.ByteReadInput
import buffer.Segment
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder

/**
 * Decodes at most [max] characters from [input] into [out]; the bytes of the characters decoded
 * are taken from the input, the rest stay. Returns the number of characters decoded.
 */
fun decodeLoop(decoder: CharsetDecoder, input: ByteReadInput, out: Appendable, max: Int): Int {
    while (input.request(input.buffer.size + 1)) {
    }
    val bytes = ByteBuffer.wrap(peek(input.buffer))
    val capacity = minOf(max.toLong(), (bytes.remaining() * decoder.maxCharsPerByte()).toLong() + 1)
    val chars = CharBuffer.allocate(capacity.toInt())
    decoder.reset()
    val result = decoder.decode(bytes, chars, true)
    if (result.isError) result.throwException()
    if (result.isUnderflow) decoder.flush(chars)
    input.buffer.skip(bytes.position().toLong())
    chars.flip()
    out.append(chars)
    return chars.length
}

/**
 * Encodes characters of [input] from [fromIndex] towards [toIndex] into [destination], one segment
 * of bytes at a time. Returns the number of characters encoded.
 */
fun encodeLoop(encoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int, destination: ByteDestination): Int {
    val chars = CharBuffer.wrap(input, fromIndex, toIndex)
    val bytes = ByteBuffer.allocate(Segment.SIZE)
    val result = encoder.encode(chars, bytes, true)
    if (result.isError) result.throwException()
    if (result.isUnderflow) encoder.flush(bytes)
    destination.write(bytes.array(), 0, bytes.position())
    return chars.position() - fromIndex
}

private fun peek(buffer: Buffer): ByteArray {
    val result = ByteArray(buffer.size.toInt())
    var offset = 0
    var segment = buffer.head
    while (segment != null) {
        System.arraycopy(segment.data, segment.pos, result, offset, segment.size)
        offset += segment.size
        segment = segment.next
    }
    return result
}
