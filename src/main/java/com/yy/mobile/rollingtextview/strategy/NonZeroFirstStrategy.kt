package com.yy.mobile.rollingtextview.strategy

open class NonZeroFirstStrategy(
    strategy: b_2
) : b_2 {
    private val c = strategy
    /**
     * a and b stay true only while every column so far had a leading or trailing zero. Once one
     * fails, it stays false until d resets it.
     */
    private var a = true
    private var b = true

    // Index of the first '0' after leading '\u0000' padding, or -1.
    private fun e(list: List<Char>): Int {
        list.forEachIndexed { index, char ->
            if (char == '0') return index
            if (char != '\u0000') return -1
        }
        return -1
    }

    // Index of the last '0' before trailing '\u0000' padding, or -1.
    private fun f(list: List<Char>): Int {
        // index starts at size and is decremented before each previous(), so it always names the
        // element just read.
        list.listIterator(list.size).run {
            var index = list.size
            while (hasPrevious()) {
                index--
                when (previous()) {
                    '0' -> return index
                    '\u0000' -> {}
                    else -> return -1
                }
            }
        }
        return -1
    }

    override fun findCharOrder(
        sourceText: CharSequence,
        targetText: CharSequence,
        column: Int,
        charPool: List<Collection<Char>>,
    ): Pair<List<Char>, Direction> {
        var (chars, direction) = c.findCharOrder(sourceText, targetText, column, charPool)
        val lastColumn = maxOf(sourceText.length, targetText.length)
        val firstIdx = e(chars)
        val lastIdx = f(chars)
        // The last column, lastColumn - 1, is never trimmed and always clears both flags.
        val hasLeading = a
                && firstIdx != -1
                && column != lastColumn - 1
        val hasTrailing = b
                && lastIdx != -1
                && column != lastColumn - 1
        if (!hasLeading) a = false
        if (!hasTrailing) b = false

        if (hasLeading && hasTrailing) {
            chars = com.yy.mobile.rollingtextview.f.c_2(chars, '\u0000', '\u0000', { firstIdx }, { lastIdx })
        } else if (hasLeading) {
            chars = com.yy.mobile.rollingtextview.f.c_2(chars, '\u0000', null, { firstIdx }, { lastIdx })
        } else if (hasTrailing) {
            chars = com.yy.mobile.rollingtextview.f.c_2(chars, null, '\u0000', { firstIdx }, { lastIdx })
        }
        if (hasLeading && hasTrailing) {
            chars = com.yy.mobile.rollingtextview.f.a(chars, lastIdx - firstIdx + 1, firstIdx)
        } else if (hasLeading) {
            chars = com.yy.mobile.rollingtextview.f.a(chars, chars.size - firstIdx, firstIdx)
        } else if (hasTrailing) {
            chars = com.yy.mobile.rollingtextview.f.a(chars, lastIdx + 1)
        }
        return chars to direction
    }

    override fun d(
        sourceText: CharSequence,
        targetText: CharSequence,
        charPool: List<Collection<Char>>,
    ) {
        c.d(sourceText, targetText, charPool)
        // A new text pair re-arms both flags for its columns.
        a = true
        b = true
    }

    override fun b() {
        c.b()
    }

    override fun c(
        previousProgress: com.yy.mobile.rollingtextview.c_2,
        index: Int,
        columns: List<List<Char>>,
        column: Int,
    ) = c.c(previousProgress, index, columns, column)
}
