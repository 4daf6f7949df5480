/*
 * Serves practice rounds of ten quizzes taken in order from the loaded quiz list, with the round's
 * starting position kept in last_free_index so each round continues from the previous one.
 * observeFreeQuizzes loads the slice on the io scheduler; getQuiz, advanceFreeIndex and isFinished
 * then step through it while incrementCorrect counts right answers. Afterwards getStatus grades
 * the round, upgradeFreeLevel raises the stored level on a pass, and advanceLastFreeIndex moves
 * the stored start forward ten places or back to zero.
 */
package quiz3

import com.selravel.base.App
import com.selravel.quiz.view.entity.BibleQuiz
import logging2.Logger2
import prefs.PrefsHelper
import quiz2.BibleQuizRepository
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

object FreeQuizHelper {

    private const val TAG = "BibleQuizFree"

    // 当前免费题索引
    private var freeIndex = 0

    // 答对数量
    private var correctCount = 0

    // 免费题列表
    private var freeQuizzes: List<BibleQuiz> = emptyList()

    private fun getLastFreeIndex(): Int {
        return PrefsHelper.getInt("last_free_index", 0)
    }

    private fun emitFreeQuizzes(emitter: Subscriber<in Boolean?>) {
        // The slice must be stored before true is emitted, because getQuiz and isFinished read
        // freeQuizzes directly.
        freeQuizzes = fetchFreeQuizzes()
        Logger2.debug(
            TAG,
            "star id: ${freeQuizzes.first().id}, end id: ${freeQuizzes.last().id}"
        )
        emitter.onNext(true)
        emitter.onCompleted()
    }

    private fun fetchFreeQuizzes(): List<BibleQuiz> {
        val repository = BibleQuizRepository
        repository.init(App.mContext)
        val quizzes = repository.getLoadedQuizzes()
        val result = ArrayList<BibleQuiz>()
        var startIndex = getLastFreeIndex()
        var endIndex = startIndex + 10
        // With 95 quizzes and a stored start of 90, end 100 exceeds 95, so the round restarts at 0
        // and takes indexes 0 to 9; a start of 80 takes 80 to 89.
        if(endIndex > quizzes.size) {
            PrefsHelper.setInt("last_free_index", 0)
            startIndex = 0
            endIndex = 10
        }
        result.addAll(quizzes.subList(startIndex, endIndex))
        return result
    }

    fun advanceFreeIndex() {
        freeIndex++
    }

    fun resetFreeIndex() {
        freeIndex = 0
    }

    fun getFreeIndex(): Int = freeIndex

    fun getFreeLevel(): Int = PrefsHelper.getInt("quiz_free_level", 1)

    fun getQuiz(index: Int): BibleQuiz = freeQuizzes[index]

    fun observeFreeQuizzes(): Observable<Boolean?> {
        return Observable.create<Boolean?> { emitter ->
            emitFreeQuizzes(emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 10 right gives status_all, 6 to 9 gives status_part, anything lower gives status_fail; 7
     * right gives status_part.
     */
    fun getStatus(): String = when {
        correctCount == 10 -> "status_all"
        correctCount >= 6 -> "status_part"
        else -> "status_fail"
    }

    fun getCorrectCount(): Int = correctCount

    fun isPassed(): Boolean {
        val status = getStatus()
        // Passing therefore means at least 6 right answers.
        return status == "status_all" || status == "status_part"
    }

    fun isFinished(index: Int): Boolean = index >= freeQuizzes.size

    fun incrementCorrect() {
        correctCount++
    }

    fun resetCorrect() {
        correctCount = 0
    }

    fun upgradeFreeLevel() {
        // A pass raises the stored level by exactly one; a fail leaves it unchanged.
        if (isPassed()) {
            PrefsHelper.setInt("quiz_free_level", getFreeLevel() + 1)
        }
    }

    fun advanceLastFreeIndex() {
        val repository = BibleQuizRepository
        val quizzes = repository.getLoadedQuizzes()
        // Applies the same wrap rule as fetchFreeQuizzes: with 95 quizzes, a start of 80 stores
        // 90, and a start of 90 gives 100, which exceeds 95, so 0 is stored.
        val lastIndex = getLastFreeIndex() + 10
        if (lastIndex > quizzes.size) {
            PrefsHelper.setInt("last_free_index", 0)
        } else {
            PrefsHelper.setInt("last_free_index", lastIndex)
        }
    }
}
