package app.io

import java.nio.charset.Charset
import buffer.r
import buffer.s_2
import buffer.t

@bp.c_2
fun r.readAllBytes(): ByteArray {
    return s_2.c(this)
}

fun r.readStringLimited(
    charset: Charset = Charsets.UTF_8,
    max: Int = Int.MAX_VALUE
): String {
    return when {
        charset == Charsets.UTF_8 -> if (max == Int.MAX_VALUE) {
            t.c(this)
        } else {
            // Reads min(l(), max) bytes; with l() = 10 and max = 4, four are passed.
            t.d(
                this,
                minOf(
                    buffer.l(),
                    max.toLong()
                )
            )
        }
        else -> ko.b_2.a(charset.newDecoder(), this, max)
    }
}

fun String.encodeToBytes(
    charset: Charset = Charsets.UTF_8
): ByteArray {
    return when {
        // Unpaired surrogates throw instead of being replaced.
        charset == Charsets.UTF_8 -> encodeToByteArray(throwOnInvalidSequence = true)
        else -> ko.a_2.c(charset.newEncoder(), this, 0, length)
    }
}
