/*
 * Converts quiz rounds to and from the string map carried in push extensions, where the round
 * travels as JSON under "round" next to fixed marker and routing keys.
 */
package app.quiz.notification

import com.selravel.quiz.push.PushQuizRound
import com.selravel.utils.GsonUtil

object PushQuizParser {

    fun parseRound(extension: Map<String, String>): PushQuizRound? {
        // Only maps that carry the same schema and content markers that buildExtension writes are
        // decoded.
        if (extension["schema_version"] != "2" || extension["content_type"] != "quiz") {
            return null
        }
        // Malformed JSON throws and yields null here, as does a decoded round that fails isValid.
        return runCatching {
            GsonUtil.fromJson(extension["round"], PushQuizRound::class.java).takeIf { it.isValid() }
        }.getOrNull()
    }

    fun buildExtension(pushId: String, round: PushQuizRound): Map<String, String> {
        val firstQuestion = round.firstQuestion
        return mapOf(
            "schema_version" to "2",
            "content_type" to "quiz",
            "slot_id" to pushId,
            "route" to "push_quiz",
            "push_id" to pushId,
            "push_content" to "quiz",
            "quiz_id" to firstQuestion?.quizId.orEmpty(),
            "question" to firstQuestion?.quizTitle.orEmpty(),
            "round" to GsonUtil.toJson(round),
            "push_slot" to "quiz",
            "bg_id" to "bg_push_float_quiz_1",
        )
    }
}
