/*
 * Keeps today's home quizzes in preferences under a stored date, so repeated calls on the same day
 * return the same list. Fresh quizzes come from DailyChallengeManager when the date changes or the
 * cache is empty or unreadable. A fresh fetch also resets the stored wrong-answer index to -1.
 * That reset makes buildAnswerChoices pick a new distractor once per day and reuse it on later
 * calls.
 */
package app.quiz.home

import quiz3.DailyChallengeManager
import com.google.gson.reflect.TypeToken
import com.selravel.quiz.view.entity.BibleQuiz
import com.selravel.utils.DateUtils
import com.selravel.utils.GsonUtil
import prefs.PrefsHelper
import app.amen.QuizPuzzleRepository

object HomeQuizManager {

    @JvmStatic
    fun getTodayQuiz(): BibleQuiz? = loadTodayQuizzes().firstOrNull()

    @JvmStatic
    fun loadTodayQuizzes(): List<BibleQuiz> {
        val today = DateUtils.getToday()
        val cachedDate = PrefsHelper.getString(KEY_HOME_QUIZ_DATE, "")
        // The cache is only used when its date matches and it parses into a non-empty list, and
        // any other case falls through to a new fetch.
        if (cachedDate == today) {
            loadCachedQuizList()?.takeIf { it.isNotEmpty() }?.let { return it }
        }

        val todayQuizzes = DailyChallengeManager.getChallengeQuizzes()
        // An empty result is not cached, so the next call tries the fetch again.
        if (todayQuizzes.isEmpty()) {
            return emptyList()
        }
        PrefsHelper.putString(KEY_HOME_QUIZ_DATE, today)
        PrefsHelper.putString(KEY_HOME_QUIZ_LIST, GsonUtil.getGson().toJson(todayQuizzes))
        PrefsHelper.putInt(KEY_HOME_QUIZ_WRONG_INDEX, -1)
        return todayQuizzes
    }

    @JvmStatic
    fun isQuizPassedToday(): Boolean {
        val today = DateUtils.getToday()
        // Counts as passed if the stored pass date is today or a puzzle already exists for today.
        return PrefsHelper.getString(KEY_HOME_QUIZ_PASSED_DATE, "") == today ||
            QuizPuzzleRepository.checkPuzzleExists(today)
    }

    @JvmStatic
    fun markQuizPassed() {
        PrefsHelper.putString(KEY_HOME_QUIZ_PASSED_DATE, DateUtils.getToday())
    }

    @JvmStatic
    fun buildAnswerChoices(quiz: BibleQuiz): List<String> {
        val options = quiz.quizAnswer ?: return emptyList()
        val rightIndex = quiz.rightIndex()
        val correctAnswer = options.getOrNull(rightIndex) ?: return emptyList()
        // For example, with four options and rightIndex 2 and nothing stored, one of 0, 1 or 3 is
        // picked; with a single option there is no wrong index and only the correct answer is
        // returned.
        val wrongIndex = pickWrongIndex(options.indices, rightIndex)
        return if (wrongIndex == null) {
            listOf(correctAnswer)
        } else {
            // The correct answer always comes first in the returned list.
            listOf(rightIndex, wrongIndex).distinct().mapNotNull { options.getOrNull(it) }
        }
    }

    // Reuses the stored wrong index while it is still valid, otherwise picks and stores a new one.
    private fun pickWrongIndex(indices: IntRange, rightIndex: Int): Int? {
        val storedWrongIndex = PrefsHelper.getInt(KEY_HOME_QUIZ_WRONG_INDEX, -1)
        if (storedWrongIndex in indices && storedWrongIndex != rightIndex) {
            return storedWrongIndex
        }

        val otherIndices = indices.filter { it != rightIndex }
        val newWrongIndex = otherIndices.randomOrNull() ?: return null
        PrefsHelper.putInt(KEY_HOME_QUIZ_WRONG_INDEX, newWrongIndex)
        return newWrongIndex
    }

    private fun loadCachedQuizList(): List<BibleQuiz>? {
        val json = PrefsHelper.getString(KEY_HOME_QUIZ_LIST, "")
        if (json.isNullOrEmpty()) return null
        // Malformed JSON becomes null here instead of throwing, and the caller then refetches.
        return runCatching {
            val type = object : TypeToken<List<BibleQuiz>>() {}.type
            GsonUtil.getGson().fromJson<List<BibleQuiz>>(json, type)
        }.getOrNull()
    }

    private const val KEY_HOME_QUIZ_DATE = "key_home_quiz_date"
    private const val KEY_HOME_QUIZ_LIST = "key_home_quiz_list"
    private const val KEY_HOME_QUIZ_PASSED_DATE = "key_home_quiz_passed_date"
    private const val KEY_HOME_QUIZ_WRONG_INDEX = "key_home_quiz_wrong_index"
}
