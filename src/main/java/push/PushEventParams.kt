package push

/**
 * Data class for push event parameters
 */
data class PushEventParams(
    val pushContent: String? = null,
    val pushSlot: String? = null,
    val quizId: String? = null,
    val source: String? = null,
    val selected: String? = null,
    val bgId: String? = null,
    val contentId: String? = null
)
