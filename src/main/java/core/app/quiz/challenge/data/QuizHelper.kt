package core.app.quiz.challenge.data

import com.selravel.base.App
import com.selravel.bean.db.model.QuizAnswerRecord
import com.selravel.quiz.view.entity.BibleQuiz
import core.app.quiz.challenge.data.free.QuizAnswer
import db2.DbManager
import prefs.PrefsHelper
import quiz2.BibleQuizRepository

/**
 * The free quiz after the day's challenge: the whole loaded quiz list, played from the quiz after
 * the last one answered right; each answer is stored as a QuizAnswerRecord.
 */
object QuizHelper {

    private const val KEY_FREE_INDEX = "challenge_free_quiz_index"

    class Session(val quizList: List<BibleQuiz>, val startIndex: Int)

    /** Starts over at 0 once the saved index has passed the end of the list. */
    fun getSession(): Session {
        BibleQuizRepository.init(App.mContext)
        val quizzes = BibleQuizRepository.getLoadedQuizzes()
        var startIndex = PrefsHelper.getInt(KEY_FREE_INDEX, 0)
        if (startIndex >= quizzes.size) {
            startIndex = 0
            PrefsHelper.setInt(KEY_FREE_INDEX, 0)
        }
        return Session(quizzes, startIndex)
    }

    fun record(answer: QuizAnswer) {
        val quiz = answer.quiz
        BibleQuizRepository.saveRecords(
            listOf(
                QuizAnswerRecord(
                    quiz.quizId, answer.selectedIndex, answer.isRight, quiz.quizTitle,
                    quiz.rightAnswer, quiz.ari, quiz.quizAnswer
                )
            )
        )
        if (answer.isRight) {
            PrefsHelper.setInt(KEY_FREE_INDEX, BibleQuizRepository.getLoadedQuizzes().indexOf(quiz) + 1)
        }
    }

    /** The option stored for the quiz, or -1 when it has no answer yet. */
    fun indexOf(quizId: String?): Int {
        if (quizId == null) return -1
        return DbManager.getDaoSession().quizAnswerRecordDao.load(quizId)?.score ?: -1
    }
}
