/*
 * Holds a five-question push round plus two option positions of the first question, shown as
 * preview choices "A" and "B", and checks the round before use. A choice maps through
 * previewOptionIndices to a position in the first question's quizAnswer list, which supplies the
 * option text and the correctness result. isValid needs every quiz complete with exactly four
 * options.
 */
package com.selravel.quiz.push

import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.utils.NoProguard

data class PushQuizRound(
    val quizzes: List<BibleQuiz>,
    val previewOptionIndices: List<Int>
) : NoProguard {
    val firstQuestion: BibleQuiz?
        get() = quizzes.firstOrNull()

    val optionA: String?
        get() = previewOption(SELECTED_A)

    val optionB: String?
        get() = previewOption(SELECTED_B)

    fun isValid(): Boolean {
        if (quizzes.size != ROUND_SIZE || !quizzes.all { hasFourOptions(it) }) return false

        val question = firstQuestion ?: return false
        val options = question.quizAnswer ?: return false
        // The preview pair must be two sorted, distinct, in-range positions that include
        // rightIndex(); with rightIndex 3, [1,3] passes, [3,1] fails the sorted check and [1,2]
        // fails the inclusion check.
        if (
            previewOptionIndices.size != PREVIEW_OPTION_COUNT
            || previewOptionIndices != previewOptionIndices.sorted()
            || previewOptionIndices.distinct().size != previewOptionIndices.size
            || previewOptionIndices.any { it !in options.indices }
            || question.rightIndex() !in previewOptionIndices
        ) {
            return false
        }

        // Fails when both previewed options have the same text as rightAnswer.
        return previewOptionIndices.any { options[it] != question.rightAnswer }
    }

    fun isSelectedCorrect(selected: String?): Boolean? {
        val selectedIndex = selectedOriginalIndex(selected) ?: return null
        return firstQuestion?.let { selectedIndex == it.rightIndex() }
    }

    fun selectedValue(selected: String?): String? {
        val selectedIndex = selectedOriginalIndex(selected) ?: return null
        return firstQuestion?.quizAnswer?.getOrNull(selectedIndex)
    }

    private fun previewOption(selected: String): String? = selectedValue(selected)

    /**
     * Any value other than exactly "A" or "B", including null, gives null, which both callers
     * above pass through.
     */
    fun selectedOriginalIndex(selected: String?): Int? = when (selected) {
        SELECTED_A -> previewOptionIndices.getOrNull(0)
        SELECTED_B -> previewOptionIndices.getOrNull(1)
        else -> null
    }

    private fun hasFourOptions(quiz: BibleQuiz): Boolean {
        return !quiz.quizId.isNullOrBlank()
            && !quiz.quizTitle.isNullOrBlank()
            && !quiz.rightAnswer.isNullOrBlank()
            && quiz.quizAnswer?.size == OPTION_COUNT
            && quiz.rightIndex() in 0 until OPTION_COUNT
    }

    companion object {
        const val ROUND_SIZE = 5
        const val PREVIEW_OPTION_COUNT = 2
        const val OPTION_COUNT = 4
        const val SELECTED_A = "A"
        const val SELECTED_B = "B"
    }
}
