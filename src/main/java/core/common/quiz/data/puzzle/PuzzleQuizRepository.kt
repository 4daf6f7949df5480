package core.common.quiz.data.puzzle

import com.selravel.base.App
import com.selravel.quiz.view.entity.BibleQuiz
import prefs.PrefsHelper
import quiz2.BibleQuizRepository
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The free puzzle quiz in rounds of ten loaded quizzes, with the answer given to each. Once every
 * quiz of a round is answered, the next load moves on to the next ten (back to the first ten at
 * the end of the list) and starts them unanswered.
 */
class PuzzleQuizRepository private constructor() {

    class AnswerRecord(val userAnswer: Int, val isCorrect: Boolean, val quiz: BibleQuiz)

    class QuizListResult(private val quizzes: List<BibleQuiz>, private val answeredCount: Int) {
        fun quizzes(): List<BibleQuiz> = quizzes

        /** How many quizzes at the start of the round are answered: where play resumes. */
        fun answeredCount(): Int = answeredCount
    }

    fun saveAnswer(record: AnswerRecord) {
        PrefsHelper.setInt(KEY_ANSWER + record.quiz.quizId, record.userAnswer)
    }

    /** The answer index given to the quiz, or -1 when it is unanswered. */
    fun getUserAnswer(quizId: String?): Int = PrefsHelper.getInt(KEY_ANSWER + quizId, -1)

    fun loadQuizList(): Observable<QuizListResult> = Observable.fromCallable {
        BibleQuizRepository.init(App.mContext)
        val all = BibleQuizRepository.getLoadedQuizzes()
        var start = PrefsHelper.getInt(KEY_START, 0)
        if (start + ROUND > all.size) start = 0
        var round = all.subList(start, minOf(start + ROUND, all.size))
        var answered = round.takeWhile { getUserAnswer(it.quizId) >= 0 }.size
        if (round.isNotEmpty() && answered == round.size) {
            start = if (start + 2 * ROUND > all.size) 0 else start + ROUND
            PrefsHelper.setInt(KEY_START, start)
            round = all.subList(start, minOf(start + ROUND, all.size))
            round.forEach { PrefsHelper.remove(KEY_ANSWER + it.quizId) }
            answered = 0
        }
        QuizListResult(round, answered)
    }.subscribeOn(Schedulers.io())

    companion object {
        private const val ROUND = 10
        private const val KEY_START = "puzzle_free_quiz_start"
        private const val KEY_ANSWER = "puzzle_free_quiz_answer_"

        @JvmStatic
        val instance: PuzzleQuizRepository by lazy { PuzzleQuizRepository() }
    }
}
