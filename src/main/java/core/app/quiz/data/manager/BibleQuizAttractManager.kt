package core.app.quiz.data.manager

import android.content.Context
import com.selravel.quiz.view.entity.BibleQuiz
import io.reactivex.Observable
import prefs.PrefsHelper
import quiz2.BibleQuizRepository

/**
 * The single quiz shown on the quiz screen after a result or a push: the quiz with the requested
 * id, else the next one of the bundled quizzes in turn. An empty quiz (no id) when none is found.
 */
object BibleQuizAttractManager {
    private const val KEY_INDEX = "quiz_attract_index"

    fun getQuiz(context: Context, quizId: String): Observable<BibleQuiz> = Observable.fromCallable {
        BibleQuizRepository.init(context.applicationContext)
        val quizzes = BibleQuizRepository.getQuizzes()
        val found = if (quizId.isNotEmpty()) quizzes.firstOrNull { it.quizId == quizId } else null
        found ?: if (quizzes.isEmpty() || quizId.isNotEmpty()) BibleQuiz()
        else quizzes[PrefsHelper.getInt(KEY_INDEX, 0) % quizzes.size]
    }

    /** The shown quiz was loaded, so the next call offers the next one. */
    fun onQuizLoaded() {
        PrefsHelper.putInt(KEY_INDEX, PrefsHelper.getInt(KEY_INDEX, 0) + 1)
    }
}
