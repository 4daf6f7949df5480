// Stand-in for the RollingText library (com.yy.mobile.rollingtextview), which no registry serves:
// not the real library. A strategy: which chars each column passes through on its way from the old
// text to the new one.
package com.yy.mobile.rollingtextview.strategy

import com.yy.mobile.rollingtextview.NextProgress
import com.yy.mobile.rollingtextview.PreviousProgress

interface CharOrderStrategy {
    /** The chars column [column] shows in turn, first the old char, last the new one. */
    fun findCharOrder(
        sourceText: CharSequence,
        targetText: CharSequence,
        column: Int,
        charPool: List<Collection<Char>>,
    ): Pair<List<Char>, Direction>

    /** Called once before the columns of a new text pair are computed. */
    fun beforeCompute(sourceText: CharSequence, targetText: CharSequence, charPool: List<Collection<Char>>) {}

    /** Called once after the columns of a new text pair are computed. */
    fun afterCompute() {}

    /**
     * Where column [column] stands at the animation's [previousProgress]: the index of the char of
     * columns[column] it shows. [index] is the column's place counted from the end of the text.
     */
    fun nextProgress(previousProgress: PreviousProgress, index: Int, columns: List<List<Char>>, column: Int): NextProgress {
        val chars = columns[column]
        val at = Math.round(previousProgress.progress * (chars.size - 1)).toInt()
        return NextProgress(at.coerceIn(0, maxOf(chars.size - 1, 0)), previousProgress.progress)
    }
}
