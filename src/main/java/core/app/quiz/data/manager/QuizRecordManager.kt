package core.app.quiz.data.manager

import com.selravel.quiz.view.entity.BibleQuiz
import prefs.PrefsHelper

/** Counts of right and wrong quiz answers, kept in the app's prefs. */
object QuizRecordManager {
    const val KEY_RIGHT = "quiz_record_right_count"
    const val KEY_WRONG = "quiz_record_wrong_count"

    fun recordRight(count: Int, quiz: BibleQuiz?) {
        PrefsHelper.putInt(KEY_RIGHT, PrefsHelper.getInt(KEY_RIGHT, 0) + count)
    }

    fun recordWrong() {
        PrefsHelper.putInt(KEY_WRONG, PrefsHelper.getInt(KEY_WRONG, 0) + 1)
    }
}
