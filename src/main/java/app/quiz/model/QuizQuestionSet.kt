package app.quiz.model

import com.selravel.quiz.view.entity.BibleQuiz

/**
 * Defaults to type 0 with an empty list, which callers see as read-only.
 */
class QuizQuestionSet(
    val questionType: Int = 0,
    val quizList: List<BibleQuiz> = mutableListOf()
)
