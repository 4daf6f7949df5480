package buffer

import java.io.EOFException
import okio.Timeout

/** Reads every byte until the source is exhausted. */
fun ByteReadInput.readByteArray(): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    val chunk = ByteArray(Segment.SIZE)
    while (true) {
        val read = readAtMostTo(chunk, 0, chunk.size)
        if (read == -1) break
        out.write(chunk, 0, read)
    }
    return out.toByteArray()
}

/** Reads exactly [byteCount] bytes; throws EOFException when the source holds fewer. */
fun ByteReadInput.readByteArray(byteCount: Int): ByteArray {
    require(byteCount >= 0) { "byteCount ($byteCount) < 0" }
    val result = ByteArray(byteCount)
    var offset = 0
    while (offset < byteCount) {
        val read = readAtMostTo(result, offset, byteCount)
        if (read == -1) throw EOFException("Source exhausted before reading $byteCount bytes; read $offset")
        offset += read
    }
    return result
}

/** Decodes every remaining byte as UTF-8. */
fun ByteReadInput.readString(): String = readByteArray().decodeToString()

/** Decodes the next [byteCount] bytes as UTF-8. */
fun ByteReadInput.readString(byteCount: Long): String = readByteArray(byteCount.toInt()).decodeToString()

/** An okio source that reads from [input] until it is exhausted. */
fun source(input: ByteReadInput): okio.Source = sourceOf(input, Long.MAX_VALUE)

/** An okio source that reads at most [byteCount] bytes from [input]. */
fun sourceLimit(input: ByteReadInput, byteCount: Int): okio.Source = sourceOf(input, byteCount.toLong())

private fun sourceOf(input: ByteReadInput, limit: Long): okio.Source = object : okio.Source {
    private var remaining = limit

    override fun read(sink: okio.Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        if (remaining == 0L) return -1L
        val chunk = ByteArray(minOf(byteCount, remaining, Segment.SIZE.toLong()).toInt())
        val read = input.readAtMostTo(chunk, 0, chunk.size)
        if (read == -1) return -1L
        sink.write(chunk, 0, read)
        remaining -= read
        return read.toLong()
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() = input.close()
}
