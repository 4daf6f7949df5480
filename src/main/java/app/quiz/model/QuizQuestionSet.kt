package app.quiz.model

import com.selravel.quiz.view.entity.BibleQuiz

/**
 * Defaults to type 0 with an empty list, which the daily challenge fills and clears.
 */
class QuizQuestionSet(
    val questionType: Int = 0,
    val quizList: MutableList<BibleQuiz> = mutableListOf()
)
