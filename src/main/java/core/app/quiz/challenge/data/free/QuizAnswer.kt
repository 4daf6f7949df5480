package core.app.quiz.challenge.data.free

import com.selravel.quiz.view.entity.BibleQuiz

/** One answer of the free quiz: the option picked, whether it was right, and the quiz. */
data class QuizAnswer(val selectedIndex: Int, val isRight: Boolean, val quiz: BibleQuiz)
