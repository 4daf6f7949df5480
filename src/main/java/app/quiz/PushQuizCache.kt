/*
 * Caches the push quiz round in memory, falls back to a JSON copy in preferences, and rebuilds the
 * round from daily challenge quizzes on refresh.
 */
package app.quiz

import com.selravel.quiz.push.PushQuizRound
import com.selravel.utils.GsonUtil
import prefs.PrefsHelper
import quiz3.DailyChallengeManager

/**
 * Keeps the current push quiz round in memory and in preferences.
 */
object PushQuizCache {
    private var cachedRound: PushQuizRound? = null

    @JvmStatic
    fun loadRound(): PushQuizRound? {
        cachedRound?.let { return it }
        val json = PrefsHelper.getString("key_push_quiz_data", "")
        if (json.isNullOrEmpty()) return null

        // Parse failures give null, and an invalid round returns null without being cached.
        return runCatching {
            val round = GsonUtil.fromJson(json, PushQuizRound::class.java)
                .takeIf { it.isValid() }
                ?: return null
            cachedRound = round
            round
        }.getOrNull()
    }

    @JvmStatic
    fun refreshRound(): PushQuizRound? {
        val quizzes = DailyChallengeManager.buildChallengeQuizzes()
        // Without exactly five quizzes or a pickable round, the previously stored round is
        // returned instead.
        if (quizzes.size != 5) {
            return loadRound()
        }
        val round = pickRound(quizzes) ?: return loadRound()
        PrefsHelper.putString("key_push_quiz_data", GsonUtil.toJson(round))
        cachedRound = round
        return round
    }
}
