package com.yy.mobile.rollingtextview.strategy

import com.yy.mobile.rollingtextview.PreviousProgress
import com.yy.mobile.rollingtextview.util.CircularList
import com.yy.mobile.rollingtextview.util.ReplaceList

open class NonZeroFirstStrategy(
    private val strategy: CharOrderStrategy
) : CharOrderStrategy {
    /**
     * sourceZeroFirst and targetZeroFirst stay true only while every column so far had a leading or
     * trailing zero. Once one fails, it stays false until beforeCompute resets it.
     */
    private var sourceZeroFirst = true
    private var targetZeroFirst = true

    // Index of the first '0' after leading '\u0000' padding, or -1.
    private fun firstZeroAfterEmpty(list: List<Char>): Int {
        list.forEachIndexed { index, char ->
            if (char == '0') return index
            if (char != '\u0000') return -1
        }
        return -1
    }

    // Index of the last '0' before trailing '\u0000' padding, or -1.
    private fun lastZeroBeforeEmpty(list: List<Char>): Int {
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
        var (chars, direction) = strategy.findCharOrder(sourceText, targetText, column, charPool)
        // The column at index lastColumn - 1 is always excluded from both cases.
        val lastColumn = maxOf(sourceText.length, targetText.length)
        val firstIdx = firstZeroAfterEmpty(chars)
        val lastIdx = lastZeroBeforeEmpty(chars)
        val hasLeading = sourceZeroFirst
                && firstIdx != -1
                && column != lastColumn - 1
        val hasTrailing = targetZeroFirst
                && lastIdx != -1
                && column != lastColumn - 1
        if (!hasLeading) sourceZeroFirst = false
        if (!hasTrailing) targetZeroFirst = false

        if (hasLeading && hasTrailing) {
            chars = ReplaceList(chars, '\u0000', '\u0000', { firstIdx }, { lastIdx })
        } else if (hasLeading) {
            chars = ReplaceList(chars, '\u0000', null, { firstIdx }, { lastIdx })
        } else if (hasTrailing) {
            chars = ReplaceList(chars, null, '\u0000', { firstIdx }, { lastIdx })
        }
        if (hasLeading && hasTrailing) {
            // With both cases, the window runs from firstIdx to lastIdx inclusive, so firstIdx 1
            // and lastIdx 4 give 4 entries.
            chars = CircularList(chars, lastIdx - firstIdx + 1, firstIdx)
        } else if (hasLeading) {
            chars = CircularList(chars, chars.size - firstIdx, firstIdx)
        } else if (hasTrailing) {
            chars = CircularList(chars, lastIdx + 1)
        }
        return chars to direction
    }

    override fun beforeCompute(
        sourceText: CharSequence,
        targetText: CharSequence,
        charPool: List<Collection<Char>>,
    ) {
        // The flags are reset after the wrapped strategy runs, so every computation starts with
        // both flags true.
        strategy.beforeCompute(sourceText, targetText, charPool)
        sourceZeroFirst = true
        targetZeroFirst = true
    }

    override fun afterCompute() {
        strategy.afterCompute()
    }

    override fun nextProgress(
        previousProgress: PreviousProgress,
        index: Int,
        columns: List<List<Char>>,
        column: Int,
    ) = strategy.nextProgress(previousProgress, index, columns, column)
}
