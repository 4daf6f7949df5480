/*
 * Migrates the legacy JSON list of answer indices stored in prefs under answer_list into
 * QuizAnswerRecord rows. restoreAnswers parses the list, pairs each answer with the quiz at the
 * same position in BibleQuizRepository.getOriginQuizzes, and saves the batch through saveRecords.
 * The legacy keys are removed afterwards, whether the work succeeded or threw, so later calls find
 * no answer_list and do nothing.
 */
package quiz3

import com.google.gson.reflect.TypeToken
import com.minovex.library.base.GsonUtil
import com.selravel.base.App
import com.selravel.bean.db.model.QuizAnswerRecord
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.utils.CrashlyticsUtil
import prefs.PrefsHelper
import quiz2.BibleQuizRepository

/**
 * 答题记录恢复器
 * <p>
 * 将 Prefs 中旧的 answer_list 转换为 QuizAnswerRecord 并保存。
 * 恢复成功或失败均会清理旧 Prefs 键。
 */
object AnswerListRestorer {

    /**
     * Filled by loadQuizzes from getLoadedQuizzes; the loop in restoreAnswers reads its quizzes
     * from a separate local list.
     */
    private var quizzes: List<BibleQuiz> = ArrayList()

    private val answerList = ArrayList<QuizAnswerRecord>()

    private fun loadQuizzes() {
        val repository = BibleQuizRepository
        repository.init(App.mContext)
        quizzes = repository.getLoadedQuizzes()
    }

    fun restoreAnswers() {
        if (PrefsHelper.contains("answer_list")) {
            var originalList = ArrayList<Int>()
            val jsonString = PrefsHelper.getString("answer_list", "[]")
            try {
                val gsonAnswerList =
                    GsonUtil.fromJsonType<ArrayList<Int>?>(jsonString, AnswerListType().type)
                // A null result from Gson is treated the same as an empty list.
                originalList = gsonAnswerList ?: ArrayList()
                // An empty list removes only answer_list and saves nothing; the other two legacy
                // keys stay.
                if (originalList.isEmpty()) {
                    PrefsHelper.remove("answer_list")
                    return
                }
                loadQuizzes()
                val quizzes = BibleQuizRepository.getOriginQuizzes()
                var index = 0
                val list = ArrayList<QuizAnswerRecord>()
                // Pairing is by position: for a stored list [2, 0], answer 2 goes with quizzes[0]
                // and answer 0 with quizzes[1], each marked right only when it equals that quiz's
                // rightIndex().
                for (answer in originalList) {
                    val quiz = quizzes[index]
                    val isRight = quiz.rightIndex() == answer
                    val answerString = quiz.quizAnswer
                    val rightAnswerString = quiz.rightAnswer
                    val question = quiz.quizTitle
                   list.add(
                        QuizAnswerRecord(
                            quiz.quizId,
                            answer,
                            isRight,
                            question,
                            rightAnswerString,
                            quiz.ari,
                            answerString
                        )
                    )
                    index++
                }

                BibleQuizRepository.saveRecords(list)
            } catch (e: Exception) {
                // Any exception from parsing, the loop or saving is logged and swallowed, so the
                // key cleanup below still runs.
                e.printStackTrace()
                CrashlyticsUtil.logException(e)
            }
            PrefsHelper.remove("answer_list")
            PrefsHelper.remove("error_answer_list")
            PrefsHelper.remove("right_answer_num")
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type at runtime so Gson can deserialize into
     * it.
     */
    private class AnswerListType : TypeToken<ArrayList<Int?>?>()
}
