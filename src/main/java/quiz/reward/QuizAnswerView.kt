/*
 * Contract for a view that displays a BibleQuiz and reports each answer to a listener as a
 * Boolean.
 */
package quiz.reward

import com.selravel.quiz.view.entity.BibleQuiz

interface QuizAnswerView {
    fun setAnswerListener(listener: (Boolean) -> Unit)

    fun setQuiz(quiz: BibleQuiz)
}
