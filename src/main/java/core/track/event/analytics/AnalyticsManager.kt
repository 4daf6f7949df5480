package core.track.event.analytics

import com.minovex.analytics.core.Analytics

class AnalyticsManager private constructor() {
    companion object {
        private val instance = AnalyticsManager()

        @JvmStatic
        fun getInstance() = instance
    }

    /** One answered quiz: result ("right"/"wrong"), where it was answered (a numeric source) and its id. */
    fun sendQuizAnswer(result: String, source: Int, quizId: String) {
        Analytics.sendEvent("quiz_answer", "result", result, "source", source, "quiz_id", quizId)
    }

    /** A tap on the quiz card of a result screen (the screen's name). */
    fun sendQuizClick(screen: String) {
        Analytics.sendEvent("quiz_click", "screen", screen)
    }
}
